/*
 * Keeps the logged-in user's detail object and role codes in memory, and stores login settings in
 * the "login_prefs" preferences file. Callers reach one shared instance through getInstance, which
 * also swaps in the latest activity as the context that every preference read and write uses.
 * setUserDetail and getUserDetail keep the detail object, the CacheUtils copy and the two role
 * codes in step. The role checks read only those codes, so they report false until a detail has
 * been set or loaded.
 */
package com.hj.education.service;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.cache.CacheUtils;
import com.hj.education.model.UserModel;
import com.hj.education.util.SharedPreferencesEditor;

public class UserService {

    private BaseActivity mContext;
    /**
     * Single shared instance, built on the first getInstance call; volatile so the double-checked
     * creation in getInstance sees a fully built object.
     */
    private static volatile UserService service;
    private static final String PREFS_USER = "login_prefs";
    private static final String USER_TIME_STAMP = "user_time_stamp";
    private static final String USER_UUID = "uuid";
    private static final String USER_ACCOUNT = "user_account";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_TOKEN = "user_token_";
    private static final String USER_REMEMBER = "remember_status";
    private static final String User_Detail = "user_detail";
    private static final String IS_OPEN_JPUSH = "is_open_jpush";
    /**
     * Role codes copied from userInfo of the current detail; -1 means no user is loaded, so
     * isTeacher, isManager and isManagerSchoolLevel all return false until a detail is set or read
     * back from the cache.
     */
    private int mUserType = -1;
    private int mManagerType = -1;

    private SharedPreferencesEditor mEditor;
    private UserModel.UserDetail sUserDetail;
    public static ObjectMapper objectMapper;

    static {
        // Public mapper configured once at class load; besides the settings noted below, JSON
        // carrying fields the models lack is still read instead of failing.
        objectMapper = new ObjectMapper();
        objectMapper.configure(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // 允许单个值作为数组处理
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL); // 只序列化不为null的字段
    }

    private UserService(BaseActivity context) {
        mContext = context;
        mEditor = new SharedPreferencesEditor();
    }

    /**
     * The first call builds the service with the given context; each later call with a non-null
     * context replaces mContext, so preference calls use the most recent activity, while a null
     * context keeps the previous one.
     */
    public static synchronized UserService getInstance(BaseActivity context) {
        if (service == null) {
            synchronized (UserService.class) {
                if (service == null) {
                    service = new UserService(context);
                }
            }
        }
        if (context != null) {
            service.mContext = context;
        }
        return service;
    }

    /**
     * 保持用户信息
     */
    public void setUserDetail(UserModel.UserDetail userDetail) {
        // Writes through to the cache even when null, so clearing the user also clears the cached
        // copy; a non-null detail must carry userInfo because both role codes are read from it.
        sUserDetail = userDetail;
        CacheUtils.saveObj(User_Detail, sUserDetail);
        if (userDetail == null) {
            mUserType = -1;
            mManagerType = -1;
        } else {
            mUserType = sUserDetail.userInfo.userType;
            mManagerType = sUserDetail.userInfo.managerType;
        }
    }

    /**
     * 获取用户信息
     */
    public UserModel.UserDetail getUserDetail() {
        // Loads the cached copy lazily on the first call after a restart and restores the role
        // codes from it, so role checks work once this has run.
        if (sUserDetail == null) {
            sUserDetail = (UserModel.UserDetail) CacheUtils
                    .readObj(User_Detail);
            if (sUserDetail != null) {
                mUserType = sUserDetail.userInfo.userType;
                mManagerType = sUserDetail.userInfo.managerType;
            }
        }

        // With neither memory nor cache holding a user, the current context is passed to
        // EducationLoginActivity.setData and callers get null, so they must handle a null result.
        if (sUserDetail == null) {
            EducationLoginActivity.setData(mContext);
            return null;
        }

        return sUserDetail;
    }

    public boolean isTeacher() {
        return mUserType == 3;
    }

    public boolean isManager() {
        // Any code from 0 upward counts; for example 5 makes this true while isManagerSchoolLevel
        // is false.
        return mManagerType >= 0;
    }

    public boolean isManagerSchoolLevel() {
        // True only for codes 0 to 3: 2 gives true, 4 gives false, and the unset value -1 gives
        // false.
        return mManagerType >= 0 && mManagerType < 4;
    }

    public String getDeviceType() {
        return String.valueOf(3);
    }

    /**
     * 主要用来标识是否记住用户信息
     */
    public void saveRememberStatus(boolean remember) {
        mEditor.get(mContext, PREFS_USER)
                .putBoolean(USER_REMEMBER, remember)
                .commit();
    }

    /**
     * 是否记住用户信息
     */
    public boolean getRememberStatus() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getBoolean(USER_REMEMBER, false);
    }

    /**
     * 存储设备标识
     */
    public void saveUUID(String deviceId) {
        mEditor.get(mContext, PREFS_USER)
                .putString(USER_UUID, deviceId)
                .commit();
    }

    /**
     * 获取设备id
     */
    public String getUUID() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_UUID, null);
    }

    /**
     * 存储用户账户
     */
    public void saveAccount(String accountID) {
        mEditor.get(mContext, PREFS_USER)
                .putString(USER_ACCOUNT, accountID)
                .commit();
    }

    /**
     * 存储地区
     */
    public void saveArea(String accountID, String area) {
        // The account ID itself is the key, in the same file as the fixed keys above, so each
        // account keeps its own area; getArea returns "" for an account with none stored.
        mEditor.get(mContext, PREFS_USER)
                .putString(accountID, area)
                .commit();
    }

    /**
     * 获取存储地区
     */
    public String getArea(String accountID) {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(accountID, "");
    }

    /**
     * 获取用户账户
     */
    public String getAccount() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_ACCOUNT, "");
    }

    /**
     * 存储用户密码
     */
    public void savePassword(String password) {
        mEditor.get(mContext, PREFS_USER)
                .putString(USER_PASSWORD, password)
                .commit();
    }

    /**
     * 获取用户密码
     */
    public String getPassword() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_PASSWORD, "");
    }

    /**
     * The key is the prefix plus the account, so account "abc" is stored under "user_token_abc"
     * and each account keeps its own token.
     */
    public void saveToken(String account, String token) {
        mEditor.get(mContext, PREFS_USER)
                .putString(USER_TOKEN + account, token)
                .commit();
    }

    public String getToken(String account) {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_TOKEN + account, "");
    }


    /**
     * 存储推送标签保存时间
     */
    public void saveTagTimeStamp(long TimeStamp) {
        // The key is built from the currently saved account, so saveAccount should run first; a
        // stamp saved under one account is not seen after switching accounts, and getTagTimeStamp
        // returns 0 then.
        mEditor.get(mContext, PREFS_USER)
                .putLong(USER_TIME_STAMP + getAccount(), TimeStamp)
                .commit();
    }

    /**
     * 获取推送标签保存时间
     */
    public long getTagTimeStamp() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getLong(USER_TIME_STAMP + getAccount(), 0);
    }


    /**
     * Defaults to true, so push counts as enabled until closeJPushServce has stored false.
     */
    public boolean isOpenJPushService() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getBoolean(IS_OPEN_JPUSH, true);
    }

    public void closeJPushServce() {
        mEditor.get(mContext, PREFS_USER)
                .putBoolean(IS_OPEN_JPUSH, false)
                .commit();
    }

    public void openJPushService() {
        mEditor.get(mContext, PREFS_USER)
                .putBoolean(IS_OPEN_JPUSH, true)
                .commit();
    }


}
