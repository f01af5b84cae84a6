/*
 * Plays one video streamed from a fixed relative path, with a standard MediaController for pause
 * and seek. Playback is started as soon as the view is set up in initView and is stopped in
 * onDestroy.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.util.ImageUtil;

/**
 * 播放服务器上的示例视频（当前地区的文件服务器 /video/sample.mp4）。
 */
public class EducationVideoActivity extends BaseActivity {

    private static final String VIDEO_PATH = "/video/sample.mp4";

    TextView tvTopTitle;
    VideoView videoView;

    public static void setData(Context context) {
        Intent intent = new Intent(context, EducationVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.education_activity_video);
        initView();
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        videoView = (VideoView) findViewById(R.id.video_view);

        tvTopTitle.setText(R.string.u_video);
        videoView.setMediaController(new MediaController(this));
        // The relative path is turned into a full location string by ImageUtil.getPath and parsed
        // as a URI. Calling start before the stream is prepared is allowed, and VideoView begins
        // playing once it is ready.
        videoView.setVideoURI(Uri.parse(ImageUtil.getPath(VIDEO_PATH)));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen is destroyed.
        videoView.stopPlayback();
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
