/*
 * Base for the app's fragments: onCreate prepares a loading dialog, the user service and the
 * shared API object for subclasses, and network changes show a toast. Clicks pass through a
 * one-second guard before reaching the subclass's onNoDoubleClick. Touches on views it listens to
 * are consumed, and on destroy the fragment unregisters itself from the event bus.
 */
package com.hj.education.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.api.ApiServices;
import com.hj.education.api.BaseApi;
import com.hj.education.event.EducationBus;
import com.hj.education.service.UserService;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetChangeObserver;
import com.hj.education.util.netstate.MNetWorkUtil;
import com.hj.education.widget.EducationLoadingDialog;

import java.util.Calendar;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
		MNetChangeObserver {

	public EducationLoadingDialog mLoadingDialog;
	public UserService mUserService;
	public BaseApi mBaseApi;
	/**
	 * Built when the fragment object is constructed, so it posts to the Looper of the thread that
	 * created the fragment.
	 */
	public Handler mHandler = new Handler();
	private long lastClickTime = 0;
	public static final int MIN_CLICK_DELAY_TIME = 1000;

	public int mPageNo = 1;
	public int mPageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    mLoadingDialog = new EducationLoadingDialog(getActivity());
	    // The host activity must be a BaseActivity, or this cast throws ClassCastException.
	    mUserService = UserService.getInstance((BaseActivity) getActivity());
	    mBaseApi = ApiServices.baseApi;
	}
	@Override
	public void onConnect(MNetWorkUtil.NetType netType) {
		ToastUtil.showToast(R.string.network_avaliable);
	}
	@Override
	public void onDisConnect() {
		ToastUtil.showToast(R.string.network_unavaliable);
	}
	protected abstract void initView();
	
	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Example: after a click at 5000 ms, one at 5800 is dropped because 800 is not over 1000.
		// A dropped click does not move lastClickTime, so a click at 6001 passes.
		if(currentTime - lastClickTime > MIN_CLICK_DELAY_TIME){
			lastClickTime = currentTime;
			onNoDoubleClick(v);
		}
	}
	public abstract void onNoDoubleClick(View v);

	@Override
	public void onDestroy() {
		super.onDestroy();
		EducationBus.bus.unregister(this);
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
