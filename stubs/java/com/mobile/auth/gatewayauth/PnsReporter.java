// Stand-in for Aliyun number authentication's logger switch (PhoneNumberAuthHelper.getReporter()).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {}
}
