// Stand-in for the Umeng social SDK's WeChat share handler (see UMSsoHandler); also keeps whether
// it shares to friends' circle.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean mToCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
    }

    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    public boolean isToCircle() {
        return mToCircle;
    }
}
