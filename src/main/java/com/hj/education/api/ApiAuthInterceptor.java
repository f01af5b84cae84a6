/*
 * Builds a User-Agent string once, from the package name, the installed version name and the
 * Android release, and adds it as a header to every Retrofit request.
 */
package com.hj.education.api;

import android.content.pm.PackageManager;
import android.os.Build;

import com.hj.education.app.MyApplication;

import retrofit.RequestInterceptor;

/**
 * 每个请求都带上客户端标识。access_token 由 BaseApi 的每个接口自己作为参数传，这里不再添加。
 */
public class ApiAuthInterceptor implements RequestInterceptor {
    private final String mUserAgent;

    public ApiAuthInterceptor(MyApplication application) {
        // If the package lookup fails, the part after the slash is left empty and the header is
        // still sent.
        String versionName = "";
        try {
            versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mUserAgent = application.getPackageName() + "/" + versionName
                + " (Android " + Build.VERSION.RELEASE + ")";
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", mUserAgent);
    }
}
