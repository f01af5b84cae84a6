/*
 * Base activity that creates a message handler, a loading dialog, the user service and the base
 * API client in onCreate. It reports resume and pause to the Umeng analytics agent. On destroy it
 * releases the view tree, leaves the event bus and dismisses the dialog. Clicks routed through
 * onClick are throttled and forwarded to the subclass's onNoDoubleClick, and network change
 * callbacks show a toast. Subclasses implement initView and onNoDoubleClick, and may override
 * handleMessage to process messages sent to mHandler.
 */
package com.hj.education.activity.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hj.education.R;
import com.hj.education.api.ApiServices;
import com.hj.education.api.BaseApi;
import com.hj.education.event.EducationBus;
import com.hj.education.service.UserService;
import com.hj.education.util.ResGCUtils;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetChangeObserver;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.EducationLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseActivity extends FragmentActivity implements MNetChangeObserver, View.OnClickListener, Handler.Callback {

    public Handler mHandler;
    public EducationLoadingDialog mLoadingDialog;
    public UserService mUserService;
    public BaseApi mBaseApi;
    /**
     * Minimum gap in milliseconds between two clicks that onClick will forward.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    //存放上次点击时间
    private long lastClickTime = 0;
    /**
     * 当前第几页
     */
    public int mPageNo = 1;
    /**
     * 每页条数
     */
    public int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is the handler's callback, so every message sent to mHandler reaches
        // handleMessage on the main thread.
        this.mHandler = new Handler(this);
        mLoadingDialog = new EducationLoadingDialog(this);
        mUserService = UserService.getInstance(this);
        mBaseApi = ApiServices.baseApi;
    }

    @Override
    protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResGCUtils.ReleaseOprea(getWindow().getDecorView());
        // Any exception from unregistering is caught and printed, so the loading dialog below is
        // still dismissed.
        try {
            EducationBus.bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLoadingDialog.dismiss();
    }

    /**
     * 监控返回按钮
     */
    @Override
    public void onBackPressed() {
        ToastUtil.cancelToast();
        super.onBackPressed();
    }

    @Override
    public void onConnect(MNetWorkUtil.NetType type) {
        ToastUtil.showToast(R.string.network_avaliable);
    }

    @Override
    public void onDisConnect() {
        ToastUtil.showToast(R.string.network_unavaliable);
    }

    /**
     * 禁止重复点击的Click
     */
    @Override
    public void onClick(View v) {
        // A click passes only when more than 1000 ms have gone by since the last accepted one. For
        // example, after an accepted click at t=5000, a click at 5800 (gap 800) or at 6000 (gap
        // 1000) is dropped, while one at 6001 passes and becomes the new lastClickTime.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void initView();

    public abstract void onNoDoubleClick(View v);

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets Handler run its own handleMessage as well; subclasses that consume
        // messages return true.
        return false;
    }
}
