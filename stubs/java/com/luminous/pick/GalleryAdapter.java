// Stand-in for the multi-pick gallery library's GalleryAdapter: the picker's list of image paths
// (one check-mark row each), and curPickNum, the number of images the calling screen holds.
package com.luminous.pick;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<String> {

    public static int curPickNum = 0;

    public GalleryAdapter(Context context, List<String> paths) {
        super(context, android.R.layout.simple_list_item_multiple_choice, paths);
    }
}
