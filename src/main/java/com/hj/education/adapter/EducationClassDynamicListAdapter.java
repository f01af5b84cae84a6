/*
 * Binds each class-feed post into a list row: the author's avatar and name, a relative date, the
 * text, an image grid, the like count with the likers' names, and a nested list of replies. Each
 * row's image-grid and reply adapters are taken from the row's views when present, and are tracked
 * in two lists so onDestroy can release them. Like, comment, reply and delete actions go to the
 * EducationHomeFragment given by setFragment when the context is EducationMainActivity. When the
 * context is an EducationClassDynamicListActivity, they go to that activity instead. setUserDetail
 * has to be called before a reply is tapped, because the reply handlers read
 * userDetail.userInfo.id.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationClassDynamicInfoActivity;
import com.hj.education.activity.EducationClassDynamicListActivity;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.activity.EducationPhotoListActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.fragment.EducationHomeFragment;
import com.hj.education.model.DynamicModel.Dynamic;
import com.hj.education.model.DynamicModel.ReplyInfo;
import com.hj.education.model.ImageModel.Image;
import com.hj.education.model.UserModel.UserDetail;
import com.hj.education.model.UserModel.UserInfo;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EducationClassDynamicListAdapter extends CommonAdapter<Dynamic> {

	/**
	 * Holds every image-grid adapter bound so far so onDestroy can call onDestroy on each. The
	 * contains check below stops a reused row from adding its adapter twice.
	 */
	ArrayList<EducationImageGridAdapter> listRecycle = new ArrayList<EducationImageGridAdapter>();
	/**
	 * Holds the reply-list adapters, kept and released the same way as listRecycle.
	 */
	ArrayList<EducationClassRangeForwardListAdapter> listRecycle1 = new ArrayList<EducationClassRangeForwardListAdapter>();
	/**
	 * Host fragment. It is only used when the context is EducationMainActivity and the fragment is
	 * an EducationHomeFragment; otherwise actions go to the context.
	 */
	private Fragment fragment;
	/**
	 * Current user. The reply click handlers compare each reply author's id with
	 * userDetail.userInfo.id to choose between deleting and replying.
	 */
	private UserDetail userDetail;
	
	@SuppressLint("InflateParams")
	public EducationClassDynamicListAdapter(Context context) {
		super(context, R.layout.education_activity_class_range_list_item);
	}
	
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	
	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	/**
	 * Row views may come from an earlier row, so the nested adapters are read back from gvImage
	 * and lvForward and only created when absent. The click listeners are set again on every bind
	 * so they capture this row's itemData and position.
	 */
	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final Dynamic itemData, final int position) {
		LinearLayout llRoot = (LinearLayout)viewHolder.findViewById(R.id.ll_root);
		ImageView ivPhoto = (ImageView)viewHolder.findViewById(R.id.iv_photo);
		TextView tvNickName = (TextView)viewHolder.findViewById(R.id.tv_nickname);
		TextView tvDate = (TextView)viewHolder.findViewById(R.id.tv_date);
		TextView tvContent = (TextView)viewHolder.findViewById(R.id.tv_content);
		MyGridView gvImage = (MyGridView)viewHolder.findViewById(R.id.gv_photo);
		TextView tvPraise = (TextView)viewHolder.findViewById(R.id.tv_praise);
		TextView tvEvaluation = (TextView)viewHolder.findViewById(R.id.tv_evaluation);
		ImageView ivArrow = (ImageView)viewHolder.findViewById(R.id.iv_triangle);
		LinearLayout llReply = (LinearLayout)viewHolder.findViewById(R.id.ll_reply);
		TextView tvUsers = (TextView)viewHolder.findViewById(R.id.tv_users);
		LinearLayout llUsers = (LinearLayout)viewHolder.findViewById(R.id.ll_users);
		MyListView lvForward = (MyListView)viewHolder.findViewById(R.id.lv_forward);
		TextView tvDelete = (TextView)viewHolder.findViewById(R.id.tv_delete);
		
		// A null item leaves the row's views exactly as they were found.
		if (itemData != null) {
			boolean flag = true;
			// When the post id is in getTagsReds(), flag becomes false and the nickname gets fake
			// bold. Otherwise bold is switched off explicitly, which clears it on a reused row.
			if (getTagsReds().contains(String.valueOf(itemData.dynamicInfo.id))) {
				flag = false;
			}
			TextPaint tp = tvNickName.getPaint();
			tp.setFakeBoldText(!flag);
			
			//user type 3 is a teacher
			if(itemData.author.userType==3){
				ImageUtil.showImageHeadTeacher(ivPhoto, ImageUtil.getPath(itemData.author.userPhoto));
			}else{
				ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(itemData.author.userPhoto));
			}
			tvNickName.setText(itemData.author.name);
			tvDate.setText(itemData.dynamicInfo.createDate);
			// setDate receives tvDate, the raw createDate and the current time formatted with
			// DateUtil.sdf1.
			String systemTime  = DateUtil.sdf1.format(new Date());
			DateUtil.setDate(mContext, tvDate, itemData.dynamicInfo.createDate, systemTime);
			tvContent.setText(itemData.dynamicInfo.content);
			// A null likes or replies list counts as 0.
			tvPraise.setText(itemData.likesList != null ? String.valueOf(itemData.likesList.size()) : "0");
			tvEvaluation.setText(itemData.replysList != null ? String.valueOf(itemData.replysList.size()) : "0");

			// Pairs the comma-separated thumbnail and full-size paths by index, up to the shorter
			// list. For example, "a,b,c" with "A,B" gives two images (a/A and b/B). If either
			// string is empty the list stays empty and the grid shows nothing.
			List<Image> list = new ArrayList<Image>();
			String smallImagePaths = itemData.dynamicInfo.smallImagePaths;
			String imagePaths = itemData.dynamicInfo.imagePaths;
			if (!TextUtils.isEmpty(smallImagePaths) && !TextUtils.isEmpty(imagePaths)) {
				String[] smalls = smallImagePaths.split(",");
				String[] bigs = imagePaths.split(",");
				int size = Math.min(smalls.length, bigs.length);
				for (int i = 0; i < size; i++) {
					Image image = new Image();
					image.smallImg = ImageUtil.getPath(smalls[i]);
					image.img = ImageUtil.getPath(bigs[i]);
					list.add(image);
				}
			}
			EducationImageGridAdapter gridAdapter = (EducationImageGridAdapter)gvImage.getAdapter();
			if (gridAdapter == null) {
				gridAdapter = new EducationImageGridAdapter(mContext, 3, 95);
				gvImage.setAdapter(gridAdapter);
			}
			gridAdapter.setData(list);
			gridAdapter.notifyDataSetChanged();
			// Each adapter is registered once so onDestroy can release it.
			if(!listRecycle.contains(gridAdapter)){
				listRecycle.add(gridAdapter);	
			}
			//praise
			if (itemData.likesList != null && !itemData.likesList.isEmpty()) {
				// Joins liker names with a full-width comma, so Ann then Bo gives "Ann，Bo". The
				// users row is hidden when there are no likes.
				StringBuffer sb = new StringBuffer();
				for (UserInfo userInfo : itemData.likesList) {
					sb.append(sb.length() == 0 ? userInfo.name : "，" + userInfo.name);
				}
				llUsers.setVisibility(View.VISIBLE);
				tvUsers.setText(sb.toString());
			} else {
				llUsers.setVisibility(View.GONE);
			}
			//reply
			final List<ReplyInfo> replyList = new ArrayList<ReplyInfo>();
			if (itemData.replysList != null && !itemData.replysList.isEmpty()) {
				ivArrow.setVisibility(View.VISIBLE);
				llReply.setVisibility(View.VISIBLE);
				List<String> replyIdList = new ArrayList<String>();
				StringBuffer sb = new StringBuffer();
				for (ReplyInfo replyInfo : itemData.replysList) {
					if (!replyIdList.contains(replyInfo.author.id)) {
						replyIdList.add(replyInfo.author.id);
						sb.append(sb.length() == 0 ? replyInfo.author.name : "，" + replyInfo.author.name);
					}
				}
				replyList.addAll(itemData.replysList);
			} else {
				ivArrow.setVisibility(View.GONE);
				llReply.setVisibility(View.GONE);
			}
			EducationClassRangeForwardListAdapter listAdapter = (EducationClassRangeForwardListAdapter)lvForward.getAdapter();
			if (listAdapter == null) {
				listAdapter = new EducationClassRangeForwardListAdapter(mContext);
				lvForward.setAdapter(listAdapter);
			}
			// Tapping one of your own replies opens the delete dialog. Tapping anyone else's reply
			// opens the comment editor addressed to that reply's author.
			lvForward.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if(itemData.replysList.get(position).author.id.equals(userDetail.userInfo.id)){
						showDelete(replyList, position);
					}else{
						showReply(position,itemData);
					}
				}				
			});
			// A long press only offers delete, and only on your own replies. Returning true
			// consumes the event, so the tap handler does not also fire.
			lvForward.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (itemData.replysList.get(position).author.id.equals(userDetail.userInfo.id)) {
						showDelete(replyList, position);
					}
					return true;
				}
			});
			if(!listRecycle1.contains(listAdapter)){
				listRecycle1.add(listAdapter);
			}
			listAdapter.setDatas(replyList);
			listAdapter.notifyDataSetChanged();

			// Tapping anywhere on the row opens the detail screen for this post id.
			llRoot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EducationClassDynamicInfoActivity.setData(mContext,
							String.valueOf(itemData.dynamicInfo.id), R.string.class_range_info);
				}
			});
			ivPhoto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			// The like action goes to the home fragment or to the list activity, depending on the
			// host. With any other context nothing happens.
			tvPraise.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext instanceof EducationMainActivity) {
						if(fragment != null && fragment instanceof EducationHomeFragment){
							EducationHomeFragment EducationHomeFragment = (EducationHomeFragment)fragment;
							EducationHomeFragment.praiseDynamic(itemData.dynamicInfo.id);
						}
					} else if (mContext instanceof EducationClassDynamicListActivity) {
						EducationClassDynamicListActivity activity = (EducationClassDynamicListActivity) mContext;
						activity.praiseDynamic(itemData.dynamicInfo.id);
					}
				}
			}) ;
			// Opens the comment editor for this post through the same host routing as the like
			// action.
			tvEvaluation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext instanceof EducationMainActivity) {
						if(fragment != null && fragment instanceof EducationHomeFragment){
							EducationHomeFragment EducationHomeFragment = (EducationHomeFragment)fragment;
							EducationHomeFragment.showEvaluationEditLayout(itemData.dynamicInfo.id);
						}
					} else if (mContext instanceof EducationClassDynamicListActivity) {
						EducationClassDynamicListActivity activity = (EducationClassDynamicListActivity) mContext;
						activity.showEvaluationEditLayout(itemData.dynamicInfo.id);
					}
				}
			}) ;
			// The host decides from createUserId whether the current user may delete the post.
			// INVISIBLE hides the button but keeps its layout space. The row position is passed on
			// so the host can remove that row.
			if(mContext instanceof EducationClassDynamicListActivity){
				EducationClassDynamicListActivity classDynamicListActivity = (EducationClassDynamicListActivity)mContext;
				if (classDynamicListActivity.isShowDelete(itemData.dynamicInfo.createUserId)) {
					tvDelete.setVisibility(View.VISIBLE);
					tvDelete.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mContext instanceof EducationClassDynamicListActivity){
								((EducationClassDynamicListActivity)mContext).showDeleteCover(itemData.dynamicInfo.id,position);
							}
						}
					});
				} else {
					tvDelete.setVisibility(View.INVISIBLE);
				}
			}
			// In the main activity the home fragment makes the same decision. Because the context
			// here is EducationMainActivity, a click reaches the fragment's showDeleteCover.
			if (mContext instanceof EducationMainActivity) {
				if (fragment != null && fragment instanceof EducationHomeFragment) {
					EducationHomeFragment educationHomeFragment = (EducationHomeFragment)fragment;
					if (educationHomeFragment.isShowDelete(itemData.dynamicInfo.createUserId)) {
						tvDelete.setVisibility(View.VISIBLE);
						tvDelete.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mContext instanceof EducationClassDynamicListActivity){
									((EducationClassDynamicListActivity)mContext).showDeleteCover(itemData.dynamicInfo.id,position);
								}else{
								((EducationHomeFragment)fragment).showDeleteCover(itemData.dynamicInfo.id,position);
								}
							}
						});
					} else {
						tvDelete.setVisibility(View.INVISIBLE);
					}
				}
			}
		 	// The avatar opens the author's photo list. This listener is set last, so it replaces
		 	// the empty one set earlier.
		 	ivPhoto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EducationPhotoListActivity.setData(mContext, itemData.author.id);
				}
			});
		}
	}
	/**
	 * Shows a dialog with a single delete entry. Choosing it asks the host to delete the reply at
	 * position in replyList, then dismisses the dialog.
	 */
	private void showDelete(final List<ReplyInfo> replyList, final int position) {
		String[] item = { mContext.getString(R.string.delete) };
		new AlertDialog.Builder(mContext).setItems(item, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mContext instanceof EducationMainActivity) {
					if (fragment != null && fragment instanceof EducationHomeFragment) {
						EducationHomeFragment educationHomeFragment = (EducationHomeFragment) fragment;
						educationHomeFragment.deleteReply(replyList.get(position).id);
					}
				} else if (mContext instanceof EducationClassDynamicListActivity) {
					EducationClassDynamicListActivity educationClassDynamicListActivity = (EducationClassDynamicListActivity) mContext;
					educationClassDynamicListActivity.deleteReply(replyList.get(position).id);
					}
				dialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * Opens the comment editor prefilled with the tapped reply's author name and id.
	 * Integer.parseInt throws NumberFormatException if that id is not numeric.
	 */
	private void showReply(final int position,final Dynamic itemData) {
		if(mContext instanceof EducationMainActivity){
			if(fragment != null && fragment instanceof EducationHomeFragment){
				EducationHomeFragment educationHomeFragment = (EducationHomeFragment)fragment;
				educationHomeFragment.showEvaluationEditLayout(itemData.dynamicInfo.id,itemData.replysList.get(position).author.name,Integer.parseInt(itemData.replysList.get(position).author.id));
			}
		}else if(mContext instanceof EducationClassDynamicListActivity){
			Dynamic item = itemData;
			((EducationClassDynamicListActivity)mContext).showEvaluationEditLayout(item.dynamicInfo.id, item.replysList.get(position).author.name, Integer.parseInt(item.replysList.get(position).author.id));
		}
	}
	/**
	 * Calls onDestroy on every tracked nested adapter, then clears and nulls both lists. The null
	 * checks let a second call pass without error.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		if (listRecycle1 != null) {
			for (EducationClassRangeForwardListAdapter adapter : listRecycle1) {
				adapter.onDestroy();
			}
			listRecycle1.clear();
		}
		listRecycle1 = null;
		if (listRecycle != null) {
			for (EducationImageGridAdapter adapter : listRecycle) {
				adapter.onDestroy();
			}
			listRecycle.clear();
		}
		listRecycle = null;
	}
}
