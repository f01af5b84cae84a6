/*
 * Opens a named SharedPreferences file in private mode, either for reading or as an editor; edits
 * persist only after the caller commits them.
 */
package com.hj.education.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的读写入口：get 返回编辑器（调用方 put 后 commit），getSharedPreferences 用于读取。
 */
public class SharedPreferencesEditor {

    /**
     * An instance method, unlike its static partner, so callers need an object to get an editor.
     */
    public SharedPreferences.Editor get(Context context, String name) {
        return getSharedPreferences(context, name).edit();
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
