/*
 * Builds a notice from a title, body text and picked images, lets managers choose a class, grade
 * or the whole school as its target, and publishes it. submit checks the network and that there is
 * text or an image. It then either uploads the images one at a time through uploadImage,
 * collecting server paths in mServerPathList, or goes straight to publishDynamic. publishDynamic
 * joins the paths, picks the target id and calls publishNotice; on success it posts
 * AddDynamicEvent and finishes one second later. The image lists, mContent, mImageIndex and the
 * dialog are inherited from BaseGralleryActivity.
 */
package com.hj.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity;
import com.hj.education.callback.DataCallBack;
import com.hj.education.event.EducationBus;
import com.hj.education.event.EducationEvent;
import com.hj.education.model.DataModel;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;
import com.hj.education.util.ToastUtil;
import com.hj.education.util.netstate.MNetWorkUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 通知发布
 */
public class EducationNoticePublishActivity20160516 extends
		BaseGralleryActivity {

	@InjectView(R.id.tv_right)
	TextView tvTopRight;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.tv_send_all)
	TextView tvSendAll;
	@InjectView(R.id.edt_title)
	TextView edtTitle;
	/**
	 * Hold the values passed in by setData until the chooser's result under request code 14
	 * replaces them.
	 */
	private String mClazzId;
	private String mGradeId;
	private String mClazzName;
	private String mGradeName;

	public static void setData(Context context, String mClazzId,
			String mGradeId, String mClazzName, String mGradeName) {
		Intent intent = new Intent(context,
				EducationNoticePublishActivity20160516.class);
		intent.putExtra("mClazzId", mClazzId);
		intent.putExtra("mGradeId", mGradeId);
		intent.putExtra("mClazzName", mClazzName);
		intent.putExtra("mGradeName", mGradeName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras leave these fields null.
		mClazzId = getIntent().getStringExtra("mClazzId");
		mGradeId = getIntent().getStringExtra("mGradeId");
		mClazzName = getIntent().getStringExtra("mClazzName");
		mGradeName = getIntent().getStringExtra("mGradeName");
		setContentView(R.layout.education_activity_notice_publish);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		tvTopTitle.setText("发布通知公告");
		tvTopRight.setText(R.string.publish);
		tvTopRight.setVisibility(View.VISIBLE);
		// Only managers publish notices, and they choose the target class/grade in the chooser.
		if (!mUserService.isManager()) {
			// Without the chooser, a non-manager can only send to the target passed in through
			// setData; with none, publishDynamic rejects the send.
			tvSendAll.setVisibility(View.GONE);
		}
	}

	@Override
	public int getMax() {
		// Caps the base picker at three images.
		return 3;
	}

	/**
	 * 上传图片
	 */
	private void uploadImage() {
		// Reuses an open dialog so successive uploads update one dialog; the number shown is
		// mImageIndex + 1, e.g. 1 for the first image.
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.setText(String.format(
					getResources().getString(R.string.upload_image_str),
					mImageIndex + 1));
		} else {
			mLoadingDialog.show(String.format(
					getResources().getString(R.string.upload_image_str),
					mImageIndex + 1));
		}
		// Pairs the extension from mImageList with the typed file at the same index; submit builds
		// mTypedFileList from mImageList in order, so the indexes line up.
		mBaseApi.uploadImageNotice(mUserService.getToken(mUserService
				.getAccount()), mImageList.get(mImageIndex).extension,
				mTypedFileList.get(mImageIndex), new DataCallBack<DataModel>(){

					@Override
					public void success(DataModel data,
							Response response) {
						// Null data only closes the dialog, ending the chain without a message.
						if (data == null) {
							mLoadingDialog.dismiss();
						} else
							if (data.isSuccess()) {
								// 图片 保存到 mServerPathList
								if (!TextUtils.isEmpty(data.data)) {
									// Empty returned paths are skipped, so the joined list can
									// hold fewer entries than there are images.
									mServerPathList.add(data.data);
								}
								// 判断 是不是最后 一个 图片
								if (mImageIndex < mTypedFileList.size() - 1) {
									// Recurses from the callback until the last index: with 3
									// files, indexes 0, 1 and 2 upload in turn, and publishDynamic
									// runs after index 2 succeeds.
									mImageIndex++;
									// 如果不是最后一张图片继续上传
									uploadImage();
								} else {
									//上传全部完成 发表动态
									EducationNoticePublishActivity20160516.this
											.publishDynamic();
								}
								String temp = EducationNoticePublishActivity20160516.this.getEdtContent().getText().toString();
								EducationNoticePublishActivity20160516.this.getEdtContent().setText(temp);
							} else {
								// A failed result stops the chain; the paths gathered so far stay
								// in mServerPathList until the next submit clears them.
								mLoadingDialog.dismiss();
								ToastUtil.showToast(data.responseMessage);
							}
					}
					@Override
					public void failure(RetrofitError error) {
						mLoadingDialog.dismiss();
						ToastUtil.showToast(R.string.network_unavaliable);
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 14:
			if (resultCode == RESULT_OK) {
				mClazzId  = data.getStringExtra("mClazzId");
				mGradeId  = data.getStringExtra("mGradeId");
				mClazzName  = data.getStringExtra("mClazzName");
				mGradeName  = data.getStringExtra("mGradeName");
				if (TextUtils.isEmpty(mClazzName)) {
					// Empty names become "", so the label never shows null and the later equals
					// call on mGradeName does not meet a null.
					mClazzName = "";
				}
				if (TextUtils.isEmpty(mGradeName)) {
					mGradeName = "";
				}
				tvSendAll.setText(getString(R.string.choose_grade_clazz) + "  " +mGradeName + mClazzName);
			}
			break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 发表动态
	 */
	private void publishDynamic() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.setText(R.string.uploading);
		} else {
			mLoadingDialog.show(R.string.uploading);
		}
		// Joins the paths with commas, e.g. a, b, c gives "a,b,c"; with no images the string stays
		// empty.
		StringBuffer sb = new StringBuffer();
		if (!mServerPathList.isEmpty()) {
			for (String string : mServerPathList) {
				if (sb.length() != 0) {
					string = "," + string;
				}
				sb.append(string);
			}
		}
		// 发给年级中的所有班级
		if (!TextUtils.isEmpty(mClazzId) || !TextUtils.isEmpty(mGradeName)) {
		}else {
			// Reached only when both mClazzId and mGradeName are empty; the dialog opened above is
			// closed before returning.
			ToastUtil.showToast("无效的班级和年级");
			mLoadingDialog.dismiss();
			return;
		}
		// A chosen class targets the class id; otherwise grade name "全校" targets the school id and
		// any other grade name targets the grade id.
		String gradeOrClazzId = null;
		if (TextUtils.isEmpty(mClazzId)) {
			if (mGradeName.equals("全校")) {
				// Needs getUserDetail().schoolInfo to be present whenever the whole-school grade
				// name is chosen.
				gradeOrClazzId = mUserService.getUserDetail().schoolInfo.schoolId;
			}else {
				gradeOrClazzId = mGradeId;
			}
		}else {
			gradeOrClazzId = mClazzId;
		}
		
		// The title is trimmed here; mContent was already read and trimmed by submit before any
		// upload.
		mBaseApi.publishNotice(mUserService.getToken(mUserService.getAccount()),
				edtTitle.getText().toString().trim(), sb.toString(), mContent, gradeOrClazzId,
				new DataCallBack<DataModel>() {
					@Override
					public void success(DataModel dataModel,
							Response response) {
						mLoadingDialog.dismiss();
						if (dataModel != null) {
							ToastUtil.showToast(dataModel.responseMessage);
							if (dataModel.isSuccess()) {
								EducationBus.bus
										.post(new EducationEvent.AddDynamicEvent());
								// Waits one second before cancelling the toast and finishing, so
								// the success message is shown briefly.
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ToastUtil.cancelToast();
										finish();
									}
								}, 1000);
							} else if (dataModel.isNeedLoginAgain()) {
								EducationLoginActivity.setDataForResult(
										EducationNoticePublishActivity20160516.this,
										1);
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

	@Override
	public void onNoDoubleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			submit();
			break;
		case R.id.tv_send_all:
			EducationChooseGradeClazzActivityNew20151211
					.setDataForResult(this);
			break;

		default:
			break;
		}
		// The base handler also receives every click, after this switch.
		super.onNoDoubleClick(v);
	}

	private void submit() {
		if (!MNetWorkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_unavaliable);
		} else {
			mContent = getEdtContent().getText().toString().trim();
			// Rejects only when both text and images are empty; a title alone is not enough.
			if (TextUtils.isEmpty(mContent) && mImageList.isEmpty()) {
				ToastUtil.showToast(R.string.publish_dynamic_content_message);
				return;
			}
			if (!mImageList.isEmpty()) {
				// Resets the upload state so a retry starts from the first image with no stale
				// paths.
				mImageIndex = 0;
				mServerPathList.clear();
				mTypedFileList.clear();
				for (ImageModel.Image image : mImageList) {
					mTypedFileList.add(ImageUtil
							.getTypedFile(image.localPath));
				}
				uploadImage();
			}else {
				// Drops paths left by an earlier failed upload so none are sent with a text-only
				// notice.
				mServerPathList.clear();
				publishDynamic();
			}
		}
	}
}
