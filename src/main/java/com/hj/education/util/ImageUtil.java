/*
 * Image helpers used across the app: it sets up universal-image-loader with shared display
 * options, turns relative server image paths into full URLs for the current region, and hands out
 * temp files for camera, crop and upload work. init must run once before the show* methods, which
 * pass URLs to the loader unchanged. getPath uses Constants.isHN each time it is called, so the
 * chosen server follows the current region. decodeBitmapTofile shrinks a photo to at most about
 * MAX_UPLOAD_SIDE on its longer side and writes a JPEG into the temp directory for upload.
 */
package com.hj.education.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hj.education.R;
import com.hj.education.api.BaseApi;
import com.hj.education.app.MyApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.mime.TypedFile;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片工具：网络图片显示（universal-image-loader）、服务器图片地址、拍照/裁剪/上传用的临时文件。
 */
public class ImageUtil {
    /**
     * 上传前压缩后图片的最长边（像素）
     */
    private static final int MAX_UPLOAD_SIDE = 1280;

    /**
     * Shared loader instance; universal-image-loader refuses to display images until init has
     * given it a configuration.
     */
    public static ImageLoader loader = ImageLoader.getInstance();

    private static DisplayImageOptions sOptions;
    private static DisplayImageOptions sHeadOptions;

    /**
     * Lower thread priority keeps decoding from competing with the UI thread, one cached size per
     * image limits memory use, and the disk cache holds up to 50 MB under MD5-hashed file names.
     */
    public static void init(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(getOptions())
                .build();
        loader.init(config);
    }

    public static DisplayImageOptions getOptions() {
        if (sOptions == null) {
            sOptions = buildOptions(new SimpleBitmapDisplayer());
        }
        return sOptions;
    }

    private static DisplayImageOptions getHeadOptions() {
        if (sHeadOptions == null) {
            sHeadOptions = buildOptions(new CircleBitmapDisplayer());
        }
        return sHeadOptions;
    }

    /**
     * The same placeholder covers loading, empty URL and failure. RGB_565 uses 2 bytes per pixel
     * instead of 4 and drops alpha, and EXIF orientation is applied so camera photos appear
     * upright.
     */
    private static DisplayImageOptions buildOptions(BitmapDisplayer displayer) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();
    }

    /**
     * 显示图片，url 为空时显示默认图
     */
    public static void showImage(ImageView imageView, String url) {
        // The URL is used as given; relative server paths must go through getPath first, and a
        // null or empty URL shows the default image.
        loader.displayImage(url, imageView, getOptions());
    }

    /**
     * 老师头像（圆形）
     */
    public static void showImageHeadTeacher(ImageView imageView, String url) {
        // Teacher and student avatars use the same circular options, so both look the same.
        loader.displayImage(url, imageView, getHeadOptions());
    }

    /**
     * 学生头像（圆形）
     */
    public static void showImageHeadStudent(ImageView imageView, String url) {
        loader.displayImage(url, imageView, getHeadOptions());
    }

    /**
     * 班级动态页的横幅和班徽
     */
    public static void showImageClassDynamicBannker(ImageView imageView, String url) {
        loader.displayImage(url, imageView, getOptions());
    }

    /**
     * 服务器返回的图片地址可能是相对路径（如 /uploads/a.jpg），按当前地区补上图片服务器地址；
     * 已是完整地址（http://、file:// 等）或为空时原样返回。
     */
    public static String getPath(String path) {
        // "://" detects any scheme, so http, https, file and content URLs all pass through
        // unchanged.
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        String base = Constants.isHN ? BaseApi.RELEASE_IMG_URL_HN : BaseApi.RELEASE_IMG_URL_SC;
        // Either form ends up with a single slash: "uploads/a.jpg" and "/uploads/a.jpg" both give
        // the image base followed by "/uploads/a.jpg".
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * isLocal 为 true 时 path 是本地图片（已带 file://），原样返回
     */
    public static String getPath(String path, boolean isLocal) {
        return isLocal ? path : getPath(path);
    }

    /**
     * 拍照、裁剪、压缩用的临时目录；CacheUtils.clearImageCache 清空它
     */
    public static File getTempDir() {
        Context context = MyApplication.getInstance();
        // External cache can be unavailable, in which case the internal cache directory is used.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * 相机拍照的输出文件路径，每次一个新文件
     */
    public static String getUploadBillImage() {
        // The millisecond timestamp gives each photo a different file name, so earlier shots are
        // not overwritten.
        return new File(getTempDir(), "camera_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * 头像裁剪的输出文件，每次调用都是同一个文件
     */
    public static File getTempCropUserPhoto() {
        // One fixed name: every crop overwrites the previous result, so the caller must use it
        // before the next crop.
        return new File(getTempDir(), "crop_user_photo.jpg");
    }

    /**
     * 第 index 张图片裁剪的输出文件，同一 index 是同一个文件
     */
    public static File getTempCropUserPhoto(int index) {
        return new File(getTempDir(), "crop_" + index + ".jpg");
    }

    /**
     * 文件扩展名，不带点（如 jpg）；没有扩展名时返回空串
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, so "a.b/file" has no extension;
        // "photo.JPG" gives "jpg".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    public static TypedFile getTypedFile(String path) {
        String extension = getExtension(path);
        // Only "jpg" is mapped specially, to "image/jpeg"; any other extension is appended, so
        // "png" becomes "image/png".
        String mimeType = "jpg".equals(extension) ? "image/jpeg" : "image/" + extension;
        return new TypedFile(mimeType, new File(path));
    }

    /**
     * 把拍下的照片缩小（最长边不超过 MAX_UPLOAD_SIDE）后另存为 JPEG，用于上传。在子线程调用。
     *
     * @return 新文件；照片读不出或写入失败时为 null
     */
    public static File decodeBitmapTofile(String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the size, without allocating pixels, to choose the sample
        // size before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is missing or not a readable image leaves the size at 0 or negative, and
        // null is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles until the longer side fits; for a 4000x3000 photo, 4000 and 2000 are too big and
        // 4 gives 1000, so the image is decoded at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_UPLOAD_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File file = new File(getTempDir(), "upload_" + index + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Always re-encoded as JPEG at quality 80, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is used only inside this method, so it is recycled on every path once it
            // has been written or the write has failed.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 把大图浏览页当前显示的图片存入系统相册
     */
    public static void savePic(PhotoView photoView, Context context) {
        Drawable drawable = photoView.getDrawable();
        String uri = null;
        // Only a BitmapDrawable has a bitmap to store; any other drawable, or none, leaves uri
        // null and shows the failure toast.
        if (drawable instanceof BitmapDrawable) {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    ((BitmapDrawable) drawable).getBitmap(), "image_" + System.currentTimeMillis(), null);
        }
        ToastUtil.showToast(uri != null ? "图片已保存到相册" : "图片保存失败");
    }
}
