/*
 * Three share helpers. The first opens a general share sheet built with the ShareSDK one-key share
 * UI. The second sends a file straight to a WeChat chat through the WeChat OpenSDK. The third
 * offers a local file through the system chooser. When the general share has no image URL, it uses
 * the app icon, copied from assets into the cache directory.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.FileIOUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtils {

    public static String getFilePath(Context context) {
        // Copies the bundled icon into the cache dir on every call, overwriting the last copy. The
        // path is returned even if the copy failed, so the file may not exist.
        String filePath = context.getCacheDir() + "/ic_launcher.png";
        InputStream is;
        try {
            is = context.getAssets().open("ic_launcher.png",0);
            FileIOUtils.writeFileFromIS(filePath,is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filePath;
    }

    public static void share(AppCompatActivity act, String appName, String title, String text,
                             String commentText, String url, String imageUrl, PlatformActionListener listener){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        if(!TextUtils.isEmpty(title)) {
            oks.setTitle(title);
        }
        // titleUrl QQ和QQ空间跳转链接
        if(!TextUtils.isEmpty(url)) {
            // One url fills three fields: the title link here, then the link and the site link set
            // below.
            oks.setTitleUrl(url);
        }
        // text是分享文本，所有平台都需要这个字段
        if(!TextUtils.isEmpty(text)) {
            oks.setText(text);
        }
        // 没有图片url时使用本地图标，否则使用网络图片
        try {
            // Without a remote image, both a local path and a one-element image array are set. Any
            // exception in this block is only logged, and the share sheet still opens.
            if (TextUtils.isEmpty(imageUrl)) {
                oks.setImagePath(getFilePath(act));
                String[] imgArr = {getFilePath(act)};
                oks.setImageArray(imgArr);
            } else {
                oks.setImageUrl(imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // url仅在微信（包括好友和朋友圈）中使用
        if(!TextUtils.isEmpty(url)) {
            oks.setUrl(url);
        }

        // siteUrl是分享此内容的网站地址
        if(!TextUtils.isEmpty(url)) {
            oks.setSiteUrl(url);
        }

        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        if(!TextUtils.isEmpty(commentText)) {
            oks.setComment(commentText);
        }

        // site是分享此内容的网站名称，仅在QQ空间使用
        if(!TextUtils.isEmpty(appName)) {
            oks.setSite(appName);
        }

        if(listener != null) {
            // 配置分享回调
            oks.setCallback(listener);
        }
        // 启动分享GUI
        oks.show(act);
    }

    /**
     * 微信分享文件（例如PDF档、 Word档、 Excel档等）
     */
    public static void shareWechatFile(AppCompatActivity activity, String  filePath){
        // The message gets both the path and the file bytes. The bytes are read fully into memory,
        // so a large file costs its whole size.
        WXFileObject fileObj = new WXFileObject(filePath);
        // fileData is filled from the file contents.
        fileObj.fileData = FileIOUtils.readFile2BytesByStream(filePath);
        WXMediaMessage msg = new WXMediaMessage(
                fileObj);

        msg.title = "事故车企业授权书";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());// 用于唯一
        req.message = msg;
        // WXSceneSession sends to a single chat, not to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
// 发送请求
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);
    }

    public static void shareFile(AppCompatActivity activity, String filePath){
// 1. 初始化
        File file = new File(filePath);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (!file.exists()) {
            ToastUtils.show("文件不存在！");
        } else {
            Uri uri;
            if (currentapiVersion >= 24) {
                uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.welvivia.guoshuoapp.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

// 2. 创建Action
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            // 此处可发送多种文件
            textIntent.setType("*/*");
            textIntent.putExtra(Intent.EXTRA_STREAM, uri);
// 3. 启动Action
            activity.startActivity(Intent.createChooser(textIntent, "委托授权书"));
        }
    }

    /**
     * 获得文件的MimeType
     */
    private static String getMimeType(String filePath) {
        String mime = "*/*";
        if (filePath != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                return mime;
            } catch (IllegalArgumentException e) {
                return mime;
            } catch (RuntimeException e) {
                return mime;
            }
        }
        return mime;
    }
}
