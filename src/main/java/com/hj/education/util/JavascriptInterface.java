/*
 * Lets JavaScript in a WebView open the page's images in the app's image pager. The page passes
 * every image URL as one comma-separated string plus the URL that was tapped, and openImage turns
 * them into a list and start position for EducationImageViewPagerActivity.
 */
package com.hj.education.util;

import android.content.Context;

import com.hj.education.activity.EducationImageViewPagerActivity;
import com.hj.education.model.ImageModel;

import java.util.ArrayList;

public class JavascriptInterface {
    Context context;

    /**
     * Cleared and refilled on each openImage call.
     */
    private ArrayList<ImageModel.Image> mImageList = new ArrayList<ImageModel.Image>();

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * java提供给前台调用的方法
     */
    @android.webkit.JavascriptInterface
    public void openImage(String img, String index) {
        String[] imgs = img.split(",");
        mImageList.clear();

        for (int j = 0; j < imgs.length; j++) {
            ImageModel.Image image = new ImageModel.Image();
            image.id = j + "";
            image.smallImg = imgs[j];
            image.img = image.smallImg;
            mImageList.add(image);
        }

        // Finds the tapped image by comparing URLs: with img "a,b,c" and index "b" the pager
        // starts at 1, and an index matching no entry starts it at 0.
        int current = 0;
        for (int i = 0; i < imgs.length; i++) {
            if (imgs[i].equals(index)) {
                current = i;
                break;
            }
        }

        EducationImageViewPagerActivity.setData(context, mImageList, current, false, false);
    }
}
