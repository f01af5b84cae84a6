/*
 * Keeps notice attachments in a local "attachment" directory and opens them with outside apps.
 * downloadFile fetches a file only once: the local name depends only on the attachment id and file
 * name, so a later call finds it and returns at once. The download goes to a temp file that is
 * renamed only when complete. openFile picks a MIME type from the extension and lets the system
 * choose a viewer.
 */
package com.hj.education.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.hj.education.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通知附件：每个附件只下载一次，存到本地 attachment 目录，再用系统程序打开。
 */
public class FileUtil {

    private static File getAttachmentDir() {
        Context context = MyApplication.getInstance();
        // External app storage can be unavailable, in which case this returns null and the
        // internal files directory is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "attachment");
        dir.mkdirs();
        return dir;
    }

    /**
     * 附件在本地的文件：附件 id 加文件名，不同附件同名时不会互相覆盖
     */
    private static File getAttachmentFile(String id, String name) {
        // Example: id "12" and name "a.pdf" give "12_a.pdf", so two attachments both called
        // "a.pdf" stay apart.
        return new File(getAttachmentDir(), id + "_" + name);
    }

    /**
     * 附件是否已下载
     */
    public static boolean isAttachmentExists(String id, String name) {
        return getAttachmentFile(id, name).exists();
    }

    /**
     * 下载附件（已下载过则直接返回本地文件）。在子线程调用。
     *
     * @param url 附件地址，相对路径按 ImageUtil.getPath 补全
     * @return 本地文件；下载失败时为 null
     */
    public static File downloadFile(String url, String id, String name) {
        File file = getAttachmentFile(id, name);
        if (file.exists()) {
            return file;
        }
        // 先写临时文件，下载完整后才改名，中断的下载不会被当作已下载
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Relative server paths are completed by ImageUtil.getPath, using the image server of
            // the current region.
            connection = (HttpURLConnection) new URL(ImageUtil.getPath(url)).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Any reply other than 200 returns null before the temp file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing here flushes every byte before the rename; out is then set to null so the
            // finally block does not close it a second time.
            out.close();
            out = null;
            // A failed rename returns null, and the temp file is deleted in the finally block.
            return temp.renameTo(file) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every path: after a successful rename the temp file no longer exists, and
            // after a failure the partial file is removed so the next call starts fresh.
            temp.delete();
        }
    }

    /**
     * 按扩展名用能打开它的程序打开文件
     */
    public static void openFile(File file, Context context) {
        String extension = ImageUtil.getExtension(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        // Needed because the caller may pass a non-Activity context, such as the application, from
        // which startActivity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开此文件的程序");
        }
    }

    /**
     * Closes and ignores IOException, so cleanup in a finally block cannot hide the real result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
