// Stand-in for the Umeng social SDK's UMImage: an image to share, from a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private int mResId;
    private String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public int getResId() {
        return mResId;
    }

    public String getUrl() {
        return mUrl;
    }
}
