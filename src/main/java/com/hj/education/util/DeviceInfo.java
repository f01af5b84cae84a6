/*
 * Reports the default display's width in pixels using the metrics of the WindowManager passed in.
 */
package com.hj.education.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备信息。
 */
public class DeviceInfo {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidthPixels(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The width is reported for the current orientation, so it changes when the screen
        // rotates.
        return dm.widthPixels;
    }
}
