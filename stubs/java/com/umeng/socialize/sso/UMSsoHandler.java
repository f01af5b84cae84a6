// Stand-in for the Umeng social SDK's UMSsoHandler: a share platform handler that keeps its target
// URL and title; adding it to the SDK does nothing.
package com.umeng.socialize.sso;

import android.content.Context;

public class UMSsoHandler {

    private String mTargetUrl;
    private String mTitle;

    public UMSsoHandler(Context context, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }

    public void setTargetUrl(String url) {
        mTargetUrl = url;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
