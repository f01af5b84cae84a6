/*
 * Settings screen: it inflates its layout, binds the views through ButterKnife, and fills the
 * version label from the package manager. It then handles taps on four rows in onNoDoubleClick:
 * dial, feedback, cache clearing and about. The order in onCreateView matters, because initView
 * dereferences fields that only ButterKnife.inject assigns.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationAboutUsActivity;
import com.hj.education.activity.EducationFeedbackActivity;
import com.hj.education.cache.CacheUtils;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.util.ResGCUtils;
import com.hj.education.util.ToastUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class EducationSettingFragment extends BaseFragment {

    @InjectView(R.id.tv_contact_us)
    TextView tvContactUs;
    @InjectView(R.id.tv_feedback)
    TextView tvFeedback;
    @InjectView(R.id.tv_cache_clear)
    TextView tvCacheClear;
    @InjectView(R.id.tv_about_us)
    TextView tvAboutUs;
    @InjectView(R.id.tv_app_version)
    TextView tvAppVersion;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, which is why the lint warning is suppressed, so the root's
        // layout params are not resolved against container.
        View view = inflater.inflate(R.layout.education_fragment_setting, null);
        ButterKnife.inject(this, view);
        // Must follow inject, since initView and setValue read the injected TextViews.
        initView();
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    protected void initView() {
        setValue();
        // Only the four tappable rows get this fragment as click listener, and tvAppVersion stays
        // display-only.
        tvContactUs.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvCacheClear.setOnClickListener(this);
    }

    private void setValue() {
        // The app_version resource is a format pattern and getVersion supplies its argument, which
        // is an empty string when the package lookup fails.
        tvAppVersion.setText(String.format(getActivity().getString(R.string.app_version), getVersion()));
    }

    private String getVersion() {
        String versionName;
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo packinfo;
        try {
            // Looks up the app's own package with flags 0, so no extra package data is requested.
            // On NameNotFoundException the stack trace is printed and "" is returned instead of
            // throwing.
            packinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so that getView still returns the root to release.
        ResGCUtils.ReleaseOprea(getView());
        super.onDestroyView();
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_contact_us:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. The catch turns a missing dialer activity, or any other exception,
                    // into a toast.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:0100000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("无法打开拨号界面，您的android系统可能有问题，请更新系统或更换设备。");
                }
                break;
            case R.id.tv_feedback:
                EducationFeedbackActivity.setData(getActivity());
                break;
            case R.id.tv_cache_clear:
                // The same three steps run on two named image-loader cache directories and then on
                // the app's internal files directory. Each step deletes only the direct children
                // and ignores the boolean that delete returns, so a non-empty subdirectory stays
                // in place.
                File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(),
                        "education_photo");
                if (cacheDir.isDirectory()) {
                    File[] files = cacheDir.listFiles();
                    for (File f : files) {
                        f.delete();
                    }
                }
                cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(),
                        "education_attachment");
                if (cacheDir.isDirectory()) {
                    File[] files = cacheDir.listFiles();
                    for (File f : files) {
                        f.delete();
                    }
                }

                cacheDir = getActivity().getFilesDir();
                if (cacheDir.isDirectory()) {
                    File[] files = cacheDir.listFiles();
                    for (File f : files) {
                        f.delete();
                    }
                }

                // After the files are removed, CacheUtils' own cache is cleared and the success
                // toast is shown.
                CacheUtils.clearCache();
                ToastUtil.showToast(R.string.cache_clear_ok);

                // Re-renders the version label, the only text this screen sets itself.
                setValue();
                break;
            case R.id.tv_about_us:
                // The about page opens with a fixed URL passed to the activity.
                EducationAboutUsActivity.setData(getActivity(), "http://www.learning.example/app/app_about/index.php");
                break;
            default:
                break;
        }
    }

}
