/*
 * Lets a teacher or manager pick a grade and then one of its classes, then acts on that choice
 * according to a type code. onCreate reads the type extra, and initView attaches two lists to
 * adapters backed by mParentList and mChildList before loading grades. A successful grade reply
 * selects the first grade if none is chosen yet, then requests the classes for mGradeId. Class
 * lists are cached by grade id in mClazzMap, so a grade picked again can skip the request. A reply
 * that asks for a new login opens the login screen with request code 1, and its result reloads the
 * grades.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.EducationChooseClassListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.model.ClazzModel;
import com.hj.education.model.GradeModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationChooseGradeClazzActivity extends BaseActivity {

	/**
	 * The type extra is what chooseClazz switches on. Type 9 hands back its choice through
	 * setResult, which only reaches a caller that started this screen for a result.
	 */
	public static void setData(Context context, int type) {
		Intent intent = new Intent(context, EducationChooseGradeClazzActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	/**
	 * The fragment receives the chosen class under request code 15.
	 */
	public static void setDataForResult(Fragment context, int type) {
		Intent intent = new Intent(context.getContext(), EducationChooseGradeClazzActivity.class);
		intent.putExtra("type", type);
		context.startActivityForResult(intent, 15);
	}
	
	/**
	 * Filled by the generated injector when ButterKnife.inject runs in onCreate, which throws if
	 * the layout lacks any of these ids.
	 */
	@InjectView(R.id.ll_empty)	LinearLayout llEmpty;
	@InjectView(R.id.tv_top_title)	TextView tvTopTitle;
	@InjectView(R.id.lv_clazz)	ListView lvClazz;
	@InjectView(R.id.lv_grade)	ListView lvGrade;

	/**
	 * Each adapter holds the backing list itself, so the code changes mParentList or mChildList in
	 * place and then calls notifyDataSetChanged.
	 */
	private EducationChooseClassListAdapter mGradeAdapter;
	private EducationChooseClassListAdapter mClazzAdapter;
	
	/**
	 * The current selection. Class id and name are cleared when another grade is picked, so a
	 * class from the old grade cannot be sent along with the new one.
	 */
	private String mClazzId;
	private String mClazzName;
	private String mGradeId;
	private String mGradeName;
	private int mType;
	/**
	 * Maps a grade id to its class list and is filled by both class requests. No entry is ever
	 * removed here.
	 */
	private Map<String,List<ClazzModel.ClazzInfo>> mClazzMap = new HashMap<String,List<ClazzModel.ClazzInfo>>();
	private List<Object> mParentList = new ArrayList<Object>();
	private List<Object> mChildList = new ArrayList<Object>();
	/**
	 * One slide-in animation is shared by both lists. It is loaded before initView because the
	 * reply handlers start it.
	 */
	private Animation mTopIn;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapters are created in initView, and these checks cover a destroy that happens
		// before they exist.
		if (mGradeAdapter != null) {
			mGradeAdapter.onDestroy();
		}
		if (mClazzAdapter != null) {
			mClazzAdapter.onDestroy();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_activity_choose_grade_clazz);
		ButterKnife.inject(this);
		// The default of 0 matches no branch in chooseClazz, so tapping a class then does nothing.
		mType = getIntent().getIntExtra("type", 0);
		mTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
		initView();
	}
	
	@Override
	protected void initView() {
		tvTopTitle.setText(R.string.choose_grade_clazz);
		mGradeAdapter = new EducationChooseClassListAdapter(this, R.layout.education_activity_choose_grade_list_item);
		mGradeAdapter.setDatas(mParentList);
		lvGrade.setAdapter(mGradeAdapter);
		lvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes mParentList directly because the grade adapter shares that
				// list.
				GradeModel.GradeInfo gradeInfo = (GradeModel.GradeInfo) mParentList.get(position);
				// A different grade resets the class choice and shows cached classes or fetches
				// them. Tapping the grade that is already selected always fetches again, which
				// refreshes its cache entry.
				if (!gradeInfo.gradeId.equals(mGradeId)) {
					mGradeId = gradeInfo.gradeId;
					mGradeName = gradeInfo.gradeName;
					mClazzId = null;
					mClazzName = null;
					mGradeAdapter.setSelectIndex(position);
					mGradeAdapter.notifyDataSetChanged();
					if (mClazzMap.get(mGradeId) != null) {
						// classes of this grade are already cached
						mChildList.clear();
						mChildList.addAll(mClazzMap.get(mGradeId));
						lvClazz.setVisibility(View.VISIBLE);
						lvClazz.setAnimation(mTopIn);
						mTopIn.start();
						mClazzAdapter.notifyDataSetChanged();
						// An empty cached list still replaces the classes on screen, and then the
						// toast reports that there is no data.
						if (mClazzMap.get(mGradeId).isEmpty()) {
							ToastUtil.showToast(R.string.no_data);
						}
					} else {
						// Users who are neither teacher nor manager get no classes loaded.
						if (mUserService.isTeacher()) {
							getClazzListForTeacher();
						} else if (mUserService.isManager()) {
							getClazzListForManager();
						}
					}
				} else {
					if (mUserService.isTeacher()) {
						getClazzListForTeacher();
					} else if (mUserService.isManager()) {
						getClazzListForManager();
					}
				}
			}
		});
		mClazzAdapter = new EducationChooseClassListAdapter(this, R.layout.education_activity_choose_clazz_list_item);
		mClazzAdapter.setDatas(mChildList);
		lvClazz.setAdapter(mClazzAdapter);
		lvClazz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both class fields are taken from the same tapped row before chooseClazz routes
				// them.
				mClazzId = ((ClazzModel.ClazzInfo) mChildList.get(position)).clazzId;
				mClazzName = ((ClazzModel.ClazzInfo) mChildList.get(position)).clazzName;
				chooseClazz();
			}
		});
		getGradeList();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes back from the login screen opened on an expired session. Grades are
		// reloaded whatever the result code is.
		switch (requestCode) {
			case 1:
				getGradeList();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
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
	
	/**
	 * Routes the chosen class by mType. Type 1 opens the schedule, 3 opens class dynamics and also
	 * passes the grade, and 4, 6 and 7 open the student chooser with the type passed along. Type 5
	 * opens homework for today, and type 9 returns the class id. Any other type does nothing.
	 */
	public void chooseClazz(){
		if(1==mType){
			EducationMyScheduleActivity.setData(this, mClazzId, mClazzName);
		}else if(3==mType){
			EducationClassDynamicListActivity.setData(this, mClazzId, mGradeId, mClazzName, mGradeName);
		}else if(4==mType ||
				6==mType ||
				7==mType){
			EducationChooseStudentActivity.setData(this, mType, mClazzId);
		}else if(5==mType){
			// Only the class name is passed as the label, without the grade name.
			String gradeAndClazz = mClazzName;
			EducationHomeworkActivity.setData(this, mClazzId, DateUtil.getToday(), gradeAndClazz);
		}else if(9==mType){
			// The starting intent is reused, so its original type extra goes back to the caller
			// alongside mClazzId.
			Intent intent = getIntent();
			intent.putExtra("mClazzId", mClazzId);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * The teacher check comes first, so a user who passes both checks takes the teacher path.
	 */
	private void getGradeList() {
		if (mUserService.isTeacher()) {
			getGradeListForTeacher();
		} else if (mUserService.isManager()) {
			getGradeListForManager();
		}
	}
	
	private void getGradeListForManager() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			// The dialog is dismissed as soon as this reply arrives, and getClazzListForManager
			// opens it again for its own request.
			mLoadingDialog.show(R.string.loading);
			mBaseApi.getGradeList(
						mUserService.getUserDetail().schoolInfo.schoolId, new DataCallBack<GradeModel>() {
							@Override
							public void success(GradeModel data, Response response) {
								mLoadingDialog.dismiss();
								if (data != null) {
									if (data.isSuccess()) {
										if (data.gradeList != null && !data.gradeList.isEmpty()) {
											mParentList.clear();
											// The first grade is chosen only when nothing is
											// selected, so a reload after login keeps the earlier
											// grade. Example: with grades [A, B] and mGradeId
											// null, A becomes selected at index 0 and A's classes
											// are fetched.
											if (mGradeId == null) {
												GradeModel.GradeInfo grade = data.gradeList.get(0);
												mGradeId = grade.gradeId;
												mGradeName = grade.gradeName;
												mGradeAdapter.setSelectIndex(0);
											}
											mParentList.addAll(data.gradeList);
											lvGrade.setVisibility(View.VISIBLE);
											lvGrade.setAnimation(mTopIn);
											mTopIn.start();
											mGradeAdapter.notifyDataSetChanged();
											// A successful grade load always fetches classes for
											// mGradeId, so the class list follows the selected
											// grade.
											getClazzListForManager();
										} else {
											ToastUtil.showToast(R.string.no_data);
										}
									} else {
										ToastUtil.showToast(data.responseMessage);
										// Only this grade request checks for an expired login. The
										// class requests just show the message.
										if (data.isNeedLoginAgain()) {
											EducationLoginActivity.setDataForResult(EducationChooseGradeClazzActivity.this, 1);
										}
									}
								}
							}
							@Override
							public void failure(RetrofitError error) {
								// A failed request closes the dialog and shows a message.
								mLoadingDialog.dismiss();
								ToastUtil.showToast(R.string.network_unavaliable);
							}
						});
		}
	}
	
	private void getClazzListForManager() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.loading);
			mBaseApi.getClazzList(mGradeId,
					new DataCallBack<ClazzModel>() {
						@Override
						public void success(ClazzModel data, Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								if (data.isSuccess()) {
									// A null list shows the no-data toast but leaves the previous
									// classes on screen and caches nothing. An empty list clears
									// the classes and is cached, so picking that grade again shows
									// the toast without a new request.
									if (data.clazzList != null) {
										if (!data.clazzList.isEmpty()) {
											lvClazz.setAnimation(mTopIn);
											mTopIn.start();
											lvClazz.setVisibility(View.VISIBLE);
										} else {
											ToastUtil.showToast(R.string.no_data);
										}
										mChildList.clear();
										mChildList.addAll(data.clazzList);
										mClazzAdapter.notifyDataSetChanged();
										// The cache key is whatever mGradeId holds when the reply
										// arrives.
										mClazzMap.put(mGradeId, data.clazzList);
									} else {
										ToastUtil.showToast(R.string.no_data);
									}
								} else {
									ToastUtil.showToast(data.responseMessage);
								}
							}
						}

						@Override
						public void failure(RetrofitError error) {
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}
	
	private void getGradeListForTeacher() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mLoadingDialog.show(R.string.loading);
			mBaseApi.getTeachGradeList(
					mUserService.getToken(mUserService.getAccount()),
					new DataCallBack<GradeModel>() {
						@Override
						public void success(GradeModel data, Response response) {
							// Unlike the manager path, a successful reply leaves the dialog open
							// for the class request to dismiss. Every other branch here dismisses
							// it directly, including a null reply.
							if (data != null) {
								if (data.isSuccess()) {
									if (data.gradeList != null && !data.gradeList.isEmpty()) {
										mParentList.clear();
										if (mGradeId == null) {
											GradeModel.GradeInfo grade = data.gradeList.get(0);
											mGradeId = grade.gradeId;
											mGradeName = grade.gradeName;
											mGradeAdapter.setSelectIndex(0);
										}
										mParentList.addAll(data.gradeList);
										lvGrade.setAnimation(mTopIn);
										mTopIn.start();
										lvGrade.setVisibility(View.VISIBLE);
										mGradeAdapter.notifyDataSetChanged();
										// loading dialog stays open for the class request
										getClazzListForTeacher();
									} else {
										mLoadingDialog.dismiss();
										ToastUtil.showToast(R.string.no_data);
									}
								} else {
									 mLoadingDialog.dismiss();
									ToastUtil.showToast(data.responseMessage);
									if (data.isNeedLoginAgain()) {
										EducationLoginActivity.setDataForResult(EducationChooseGradeClazzActivity.this, 1);
									}
								}
							} else {
								mLoadingDialog.dismiss();
							}
						}

						@Override
						public void failure(RetrofitError error) {
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}
	
	private void getClazzListForTeacher() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			// Dismisses the dialog here because the grade request may have left it open before
			// chaining into this call.
			mLoadingDialog.dismiss();
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			// The dialog is shown only when it is not already open, so the call chained from the
			// grade reply keeps using the same dialog.
			if(!mLoadingDialog.isShowing()){
				mLoadingDialog.show(R.string.loading);
			}
			mBaseApi.getTeachClazzList(mUserService.getToken(mUserService.getAccount()),
					mGradeId,
					new DataCallBack<ClazzModel>() {
						@Override
						public void success(ClazzModel data, Response response) {
							mLoadingDialog.dismiss();
							if (data != null) {
								if (data.isSuccess()) {
									if (data.clazzList != null) {
										if (!data.clazzList.isEmpty()) {
											lvClazz.setAnimation(mTopIn);
											mTopIn.start();
											lvClazz.setVisibility(View.VISIBLE);
										} else {
											ToastUtil.showToast(R.string.no_data);
										}
										mChildList.clear();
										mChildList.addAll(data.clazzList);
										mClazzAdapter.notifyDataSetChanged();
										// Same caching rule as the manager path: an empty list is
										// stored and a null list is not.
										mClazzMap.put(mGradeId, data.clazzList);
									} else {
										ToastUtil.showToast(R.string.no_data);
									}
								} else {
									ToastUtil.showToast(data.responseMessage);
								}
							}
						}
						@Override
						public void failure(RetrofitError error) {
							// A failed request closes the dialog and keeps whatever classes are
							// already listed.
							mLoadingDialog.dismiss();
							ToastUtil.showToast(R.string.network_unavaliable);
						}
					});
		}
	}
}
