/*
 * Runs once at process start to set up global state: it stores itself as a static singleton,
 * records screen size and density, creates the preferences editor, initializes the API clients and
 * the image utility, and registers push handlers. Order matters, because the API interceptors get
 * the application through getInstance, so instance must be set before ApiServices.init. Static
 * helpers read and write a first-launch flag in a named preferences file.
 */
package com.hj.education.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.hj.education.api.ApiServices;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.SharedPreferencesEditor;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * @desc: application类
 */
@TargetApi(14)
public class MyApplication extends Application {
    public static MyApplication instance;

    public static float screenDensity;//屏幕密度
    public static int screenWidth;
    public static int screenHeight;

    private static final String PREFS_USER = "door_pref";
    private static final String IS_FIRST_START_APP = "is_first_start_app";//记录是否第一次启动APP

    private static SharedPreferencesEditor sEditor;

    /**
     * Holds the "Modular" extra of the latest push message that arrived or was clicked; null until
     * one comes, and overwritten by each later message.
     */
    public String ModularID = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before ApiServices.init and the static helpers, which all read instance.
        instance = this;

        // 初始化屏幕宽高和密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;
        MyApplication.screenDensity = dm.density;

        // Used by changeFirstStartApp, which therefore works only after onCreate has run.
        sEditor = new SharedPreferencesEditor();


        ApiServices.init();
        ImageUtil.init(this);


        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The default handling runs first, and the extra is recorded afterward.
                super.dealWithNotificationMessage(context, msg);
                ModularID = msg.extra.get("Modular");
            }
        };
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                ModularID = msg.extra.get("Modular");
            }
        };


        //使用完全自定义处理， 并且处理通知和消息
        PushAgent.getInstance(this).setNotificationClickHandler(notificationClickHandler);
        PushAgent.getInstance(this).setMessageHandler(messageHandler);
    }


    /**
     * 获取实例
     */
    public static MyApplication getInstance() {
        return instance;
    }

    //更改是否第一次启动app
    public static void changeFirstStartApp(boolean isFirstStartApp) {
        // commit writes to disk synchronously before it returns.
        sEditor.get(instance, PREFS_USER).putBoolean(IS_FIRST_START_APP, isFirstStartApp).commit();
    }

    //判断是否第一次启动app
    public static boolean isFirstStartApp() {
        SharedPreferences sp = SharedPreferencesEditor.getSharedPreferences(instance, PREFS_USER);
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // start until changeFirstStartApp(false) is called.
        return sp.getBoolean(IS_FIRST_START_APP, true);
    }
}
