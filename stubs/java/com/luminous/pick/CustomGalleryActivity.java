// Stand-in for the multi-pick gallery library's picker screen (action
// "luminous.ACTION_MULTIPLE_PICK1"): lists the device's images (MediaStore.Images, newest first)
// with check marks, allows up to extra "max" minus extra "cur" of them, and on "完成" returns
// RESULT_OK with the chosen file paths in the String[] extra "all_path". Back returns nothing.
package com.luminous.pick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class CustomGalleryActivity extends Activity {

    private final ArrayList<String> mPaths = new ArrayList<String>();
    private ListView mListView;
    private Button mBtnDone;
    private int mLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLimit = getIntent().getIntExtra("max", 1) - getIntent().getIntExtra("cur", 0);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setPadding(32, 32, 32, 32);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows an image's file path as text, while the library's picker shows image
        // thumbnails in a grid.
        mListView.setAdapter(new GalleryAdapter(this, mPaths));
        mListView.setEmptyView(empty);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView.getCheckedItemCount() > mLimit) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(CustomGalleryActivity.this, "最多选择" + Math.max(mLimit, 0) + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateDone();
            }
        });
        mBtnDone = new Button(this);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mBtnDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mPaths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateDone() {
        mBtnDone.setText("完成(" + mListView.getCheckedItemCount() + "/" + Math.max(mLimit, 0) + ")");
    }

    private void done() {
        ArrayList<String> chosen = new ArrayList<String>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mPaths.size(); i++) {
            if (checked.get(i)) {
                chosen.add(mPaths.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra("all_path", chosen.toArray(new String[chosen.size()]));
        setResult(RESULT_OK, data);
        finish();
    }
}
