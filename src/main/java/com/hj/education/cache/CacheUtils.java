/*
 * Stores objects with Java serialization, one file per key in an obj_cache folder under the app's
 * files directory. Writes go to a key.tmp file first, and that file is renamed onto the real name
 * only after a complete write. Any read failure yields null instead of an exception. clearCache
 * empties the object folder, and clearImageCache empties ImageUtil's temp folder.
 */
package com.hj.education.cache;

import com.hj.education.app.MyApplication;
import com.hj.education.util.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象缓存：每个 key 一个序列化文件，放在应用的 files 目录下，重启后仍在。
 */
public class CacheUtils {
    private static final String DIR_NAME = "obj_cache";

    private static File getCacheDir() {
        File dir = new File(MyApplication.getInstance().getFilesDir(), DIR_NAME);
        // mkdirs runs on every access and its result is ignored, so the folder is recreated if it
        // was deleted.
        dir.mkdirs();
        return dir;
    }

    /**
     * 保存对象（须可序列化）；obj 为 null 时删除该 key
     */
    public static void saveObj(String key, Object obj) {
        // The key is used directly as the file name, so it must be a valid file name without path
        // separators.
        File file = new File(getCacheDir(), key);
        if (obj == null) {
            file.delete();
            return;
        }
        File temp = new File(getCacheDir(), key + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(temp));
            out.writeObject(obj);
            out.close();
            // Setting the stream to null after a successful close stops the finally block from
            // closing it a second time.
            out = null;
            // 写完再替换，写到一半失败时旧的缓存还在
            if (!temp.renameTo(file)) {
                // If the rename fails, the new data is thrown away.
                temp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取对象；没有缓存或读不出时为 null
     */
    public static Object readObj(String key) {
        File file = new File(getCacheDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 删除所有对象缓存
     */
    public static void clearCache() {
        deleteFiles(getCacheDir());
    }

    /**
     * 删除拍照、裁剪、压缩留下的临时图片
     */
    public static void clearImageCache() {
        deleteFiles(ImageUtil.getTempDir());
    }

    private static void deleteFiles(File dir) {
        // listFiles returns null when the folder is missing or unreadable. Only direct entries are
        // deleted, and a subfolder that is not empty stays.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
