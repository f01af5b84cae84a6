/*
 * Checks for a newer app version. checkUpdate downloads and parses the update XML on a new thread,
 * then posts the result to the main looper, where onChecked compares versionCode with the
 * installed one and either shows a dialog or, for manual checks only, a toast. Confirming the
 * dialog hands the download URL to whatever app handles ACTION_VIEW, normally a browser.
 */
package com.hj.education.update;

/*
 * 更新文件（BaseApi.RELEASE_UPDATE_URL）的格式，例如：
 *
 * <?xml version="1.0" encoding="utf-8"?>
 * <update>
 *     <versionCode>2</versionCode>
 *     <versionName>1.1</versionName>
 *     <url>http://oa.school-app.example/update/education.apk</url>
 *     <description>修复已知问题，优化使用体验</description>
 * </update>
 *
 * versionCode 大于本应用的 versionCode 时提示更新；url 是安装包的下载地址。
 */

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hj.education.api.BaseApi;
import com.hj.education.util.ToastUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查新版本：读取服务器上的更新文件，版本号比本应用新时弹框提示，确定后用浏览器下载。
 */
public class UpdateManager {
    private final Context mContext;
    /**
     * Bound to the main looper so onChecked, and the dialog or toast it shows, always run on the
     * UI thread no matter which thread checkUpdate came from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 更新文件的内容
     */
    public static class UpdateInfo {
        public int versionCode;
        public String versionName;
        public String url;
        public String description;
    }

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * @param isAuto true 为自动检查：没有新版本或检查失败时不提示
     */
    public void checkUpdate(final boolean isAuto) {
        // Network I/O runs on a plain background thread, because fetch blocks for up to the
        // connect and read timeouts.
        new Thread() {
            @Override
            public void run() {
                final UpdateInfo info = fetch();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(info, isAuto);
                    }
                });
            }
        }.start();
    }

    private void onChecked(UpdateInfo info, boolean isAuto) {
        // A dialog cannot be attached to a finishing activity's window, so a result that arrives
        // after the page began to close is dropped without any message.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // A null info means the download or parse failed; in that case no dialog is shown, and a
        // manual check reports the failure.
        if (info != null && isNewer(info.versionCode, getVersionCode())) {
            showUpdateDialog(info);
        } else if (!isAuto) {
            // Auto checks stay silent; a manual check tells apart a failed download (null info)
            // from "already up to date".
            ToastUtil.showToast(info == null ? "检查更新失败" : "当前已是最新版本");
        }
    }

    /**
     * 服务器版本是否比本应用新
     */
    public static boolean isNewer(int serverVersionCode, int appVersionCode) {
        // Strictly greater: server 2 against app 1 is newer, while 2 against 2 is not, so an equal
        // version never prompts.
        return serverVersionCode > appVersionCode;
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, MAX_VALUE makes isNewer false for every server version,
            // so no dialog appears and a manual check reports "already up to date".
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 下载并解析更新文件；失败时为 null
     */
    private static UpdateInfo fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BaseApi.RELEASE_UPDATE_URL).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any reply other than 200, such as a redirect or 404, is treated as a failed check
            // and yields null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 解析更新文件（格式见本文件开头）
     */
    public static UpdateInfo parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        UpdateInfo info = new UpdateInfo();
        // Walks every event up to the end of the document; only start tags are inspected, and tags
        // are matched by name at any depth without checking the root element.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // nextText returns the element's text and moves the parser to its end tag; the text is
            // trimmed so whitespace around the number does not break parseInt.
            if ("versionCode".equals(name)) {
                info.versionCode = Integer.parseInt(parser.nextText().trim());
            } else if ("versionName".equals(name)) {
                info.versionName = parser.nextText().trim();
            } else if ("url".equals(name)) {
                info.url = parser.nextText().trim();
            } else if ("description".equals(name)) {
                info.description = parser.nextText().trim();
            }
        }
        // Tags that are absent keep their defaults, so versionCode stays 0 and the strings stay
        // null.
        return info;
    }

    private void showUpdateDialog(final UpdateInfo info) {
        // A missing versionName leaves just the "new version" title, and the description is shown
        // as the message as given.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (info.versionName == null ? "" : info.versionName))
                .setMessage(info.description)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // The URL opens in an external handler, which also does the download;
                            // with no such app installed, a toast is shown instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToast("没有可以打开下载地址的程序");
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
