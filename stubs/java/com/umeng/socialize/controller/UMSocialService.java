// Stand-in for the Umeng social SDK's UMSocialService: keeps the share content and image that
// were set; openShare shows nothing and shares nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

    private final SocializeConfig mConfig = new SocializeConfig();
    private String mShareContent;
    private UMImage mShareMedia;

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareMedia(UMImage media) {
        mShareMedia = media;
    }

    public UMImage getShareMedia() {
        return mShareMedia;
    }

    public void openShare(Activity activity, boolean forceShowPanel) {
    }
}
