/*
 * Builds Retrofit REST clients for the BaseApi interface and keeps them in two static fields. init
 * must run before either field is used; it sets baseApi to the default endpoint and dnsBaseApi to
 * a separate lookup host on port 8090. switchSC and switchHN rebuild baseApi against one of two
 * endpoints and replace the shared field. Every client uses the same connection subclass, the
 * Jackson converter, the auth interceptor built from the application instance and the error
 * handler.
 */
package com.hj.education.api;

import android.os.Build;
import android.util.Log;

import com.hj.education.app.MyApplication;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class ApiServices {
    /**
     * Replaced by each switch call, so code that kept the old reference still talks to the old
     * endpoint.
     */
    public static BaseApi baseApi;
    public static BaseApi dnsBaseApi;

    public static void switchSC() {
        RestAdapter.Builder baseBuilder = new RestAdapter.Builder()
                .setEndpoint("http://region-one.service.example")
                .setClient(new MyUrlConnectionClient())
                .setConverter(new JacksonConverter())
                .setRequestInterceptor(new ApiAuthInterceptor(MyApplication.getInstance()))
                .setErrorHandler(new ApiErrorHandler());

        // With the log level at NONE, Retrofit passes no messages to this logger, so it takes
        // effect only if the level is raised.
        baseBuilder.setLogLevel(RestAdapter.LogLevel.NONE).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.e("rest", message);
            }
        });
        RestAdapter baseAdapter = baseBuilder.build();
        baseApi = baseAdapter.create(BaseApi.class);
    }

    public static void switchHN() {
        RestAdapter.Builder baseBuilder = new RestAdapter.Builder()
                .setEndpoint("http://service.example")
                .setClient(new MyUrlConnectionClient())
                .setConverter(new JacksonConverter())
                .setRequestInterceptor(new ApiAuthInterceptor(MyApplication.getInstance()))
                .setErrorHandler(new ApiErrorHandler());

        baseBuilder.setLogLevel(RestAdapter.LogLevel.NONE).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.e("rest", message);
            }
        });
        RestAdapter baseAdapter = baseBuilder.build();
        baseApi = baseAdapter.create(BaseApi.class);
    }

    public static void init() {
        // Points baseApi at the default endpoint before the lookup client is built.
        switchHN();

        RestAdapter.Builder baseBuilder1 = new RestAdapter.Builder()
                .setEndpoint("http://lookup.service.example:8090")
                .setClient(new MyUrlConnectionClient())
                .setConverter(new JacksonConverter())
                .setRequestInterceptor(new ApiAuthInterceptor(MyApplication.getInstance()))
                .setErrorHandler(new ApiErrorHandler());

        baseBuilder1.setLogLevel(RestAdapter.LogLevel.NONE).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.e("rest", message);
            }
        });
        RestAdapter baseAdapter1 = baseBuilder1.build();
        // A separate client with the same settings, used for the lookup host only.
        dnsBaseApi = baseAdapter1.create(BaseApi.class);
    }





    /**
     * Adjusts every connection Retrofit opens, before the request is written.
     */
    private static class MyUrlConnectionClient extends UrlConnectionClient {

        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            HttpURLConnection connection = super.openConnection(request);

            connection.setRequestProperty("Charset", "UTF-8");
            connection.setUseCaches(true);
            // Both Cache-Control values are appended, not replaced: max-stale is 60*60*24*30 =
            // 2,592,000 seconds (30 days) and max-age is 60*5 = 300 seconds.
            connection.addRequestProperty("Cache-Control", "max-stale=" + 60 * 60 * 24 * 30);
            connection.addRequestProperty("Cache-Control", "max-age=" + 60 * 5);

            // Turns off keep-alive for the whole process through a system property, and sets it
            // again on every connection.
            System.setProperty("http.keepAlive", "false");
            if (null != Build.VERSION.SDK && Build.VERSION.SDK_INT > 13) {//4.0以上才有效
                connection.setRequestProperty("Connection", "close");
            }
            //请求超时30秒，和读取超时30秒
            connection.setConnectTimeout(30*1000);
            connection.setReadTimeout(30 * 1000);
            return connection;
        }

    }


}
