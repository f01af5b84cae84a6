/*
 * Keeps one app-wide Toast created with the application context, so a new message replaces the
 * text on screen rather than queuing another toast; cancelToast drops it so the next call builds a
 * fresh one.
 */
package com.hj.education.util;

import android.widget.Toast;

import com.hj.education.app.MyApplication;

/**
 * 全局只保留一个 Toast，新的提示替换正在显示的提示。只在主线程调用。
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showToast(int resId) {
        showToast(MyApplication.getInstance().getString(resId));
    }

    public static void showToast(String message) {
        if (sToast == null) {
            sToast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
        } else {
            // Reusing the Toast updates the text shown and resets its timer instead of stacking a
            // second toast.
            sToast.setText(message);
        }
        sToast.show();
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            // Reset to null after cancelling so the next showToast builds a new Toast instead of
            // showing the cancelled one again.
            sToast = null;
        }
    }
}
