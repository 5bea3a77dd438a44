// Stand-in for MobTech ShareSDK's OnekeyShare: without ShareSDK, show() opens Android's own share sheet with the
// title, text and link. The outcome of that sheet is not known, so the callback is not called.
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title, titleUrl, text, url;

    public void disableSSOWhenAuthorize() {}

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    /**
     * Images, site and comment are dropped here, unlike OnekeyShare, which passes them to the
     * chosen platform. Only title, text and link reach the share sheet.
     */
    public void setImagePath(String path) {}

    public void setImageArray(String[] paths) {}

    public void setImageUrl(String imageUrl) {}

    public void setUrl(String url) { this.url = url; }

    public void setSiteUrl(String siteUrl) {}

    public void setComment(String comment) {}

    public void setSite(String site) {}

    public void setCallback(PlatformActionListener listener) {}

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (text != null) body.append(text);
        String link = url != null ? url : titleUrl;
        if (link != null) body.append(body.length() > 0 ? "\n" : "").append(link);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body.toString());
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w("OnekeyShare", "no share target", e);
        }
    }
}
