// Stand-in for the Umeng push SDK's UmengRegistrar: the registration id is a UUID made on first
// use and kept in SharedPreferences, so it stays the same for the life of the install.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

    private static final String PREFS = "umeng_push_registrar";
    private static final String KEY_ID = "registration_id";

    public static String getRegistrationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
