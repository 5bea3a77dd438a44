// Stand-in for MobTech ShareSDK (cn.sharesdk.framework.Platform): a share platform; the app only names the type.
package cn.sharesdk.framework;

public class Platform {
}
