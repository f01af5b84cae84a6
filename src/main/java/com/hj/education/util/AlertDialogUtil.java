/*
 * Shows a long toast with the given string resource in place of an error dialog.
 */
package com.hj.education.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示无法完成的操作（如没有可用的相机/图库/裁剪程序）。
 * 调用方传入的是 ApplicationContext，它不能承载对话框窗口，所以以长提示显示。
 */
public class AlertDialogUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
