/*
 * Binds each message of a conversation into a list row, using the "myself" layout when the author
 * id equals the id given at construction and the "other" layout otherwise. Text messages
 * (MessageType 1) show the content. Any other type shows the first comma-separated image path as a
 * thumbnail, and tapping it opens the whole set in EducationImageViewPagerActivity. Long-pressing
 * one of the user's own messages opens a one-item dialog that passes the message id to deleteReply
 * on the hosting EducationMessageSendActivity20160516. Send dates are parsed with DateUtil.sdf1
 * and shown with sdf3.
 */
package com.hj.education.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationImageViewPagerActivity;
import com.hj.education.activity.EducationMessageSendActivity20160516;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ImageModel;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.util.DateUtil;
import com.hj.education.util.ImageUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class EducationMessageSendAdapter20160516 extends CommonAdapter<MessageDetailModel.MessageDetail> {
	/**
	 * Compared with each item's author.id to pick the side a message is drawn on; equals is called
	 * on the item's id, so a null value puts every row on the other side.
	 */
	private String myselfId;

	public EducationMessageSendAdapter20160516(Context context, String myselfId) {
		super(context, R.layout.education_activity_message_send_list_item_20160516);
		this.myselfId = myselfId;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final MessageDetailModel.MessageDetail itemData, int position) {
		// Both layouts live in one row view and exactly one is made visible per bind, because a
		// recycled row keeps the visibility left by its previous item.
		View other = viewHolder.findViewById(R.id.other);
		View myself = viewHolder.findViewById(R.id.myself);
		LinearLayout llDate = (LinearLayout) viewHolder.findViewById(R.id.ll_date);
		ImageView ivPhotoMyself = (ImageView) viewHolder.findViewById(R.id.iv_photo_myself);
		ImageView ivPhotoOther = (ImageView) viewHolder.findViewById(R.id.iv_photo_other);

		ImageView ivImageOther = (ImageView) viewHolder.findViewById(R.id.iv_image_other);
		ImageView ivImageMyself = (ImageView) viewHolder.findViewById(R.id.iv_image_myself);
		TextView tvDate = (TextView) viewHolder.findViewById(R.id.tv_date);

		TextView tvIntroMyself = (TextView) viewHolder.findViewById(R.id.tv_intro_myself);
		TextView tvIntroOther = (TextView) viewHolder.findViewById(R.id.tv_intro_other);

		if (itemData != null && itemData.messageInfo != null) {
			if (itemData.author.id.equals(myselfId)) {
				ImageUtil.showImage(ivPhotoMyself, ImageUtil.getPath(itemData.author.userPhoto));
				myself.setVisibility(View.VISIBLE);
				other.setVisibility(View.GONE);

				tvIntroMyself.setText(itemData.messageInfo.content);
				// Long-pressing the user's own text message opens the delete dialog for that
				// message id.
				tvIntroMyself.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showDelete(itemData.messageInfo.id);
						return true;
					}
				});
				// The date row is right-aligned for the user's own messages and left-aligned for
				// others.
				llDate.setGravity(Gravity.RIGHT);

				// MessageType 1 is text; every other value is treated as an image message.
				if (itemData.messageInfo.MessageType == 1) {
					ivImageMyself.setVisibility(View.GONE);
					tvIntroMyself.setVisibility(View.VISIBLE);
				} else {
					ivImageMyself.setVisibility(View.VISIBLE);
					tvIntroMyself.setVisibility(View.GONE);
					// Only the first path goes to the thumbnail: with limit 2, "a.jpg,b.jpg,c.jpg"
					// splits into ["a.jpg", "b.jpg,c.jpg"], and index 0 gives "a.jpg". An empty or
					// null path is passed through unchanged, so split is never called on null.
					ImageUtil.showImage(ivImageMyself, ImageUtil.getPath(TextUtils.isEmpty(itemData.messageInfo.imagePath)
							? itemData.messageInfo.imagePath : itemData.messageInfo.imagePath.split(",", 2)[0]));
					// Builds the full gallery with one Image per comma-separated path and ids "0",
					// "1", and so on, using the same URL for the small and the full image. It is
					// final so the click listener can capture it.
					final ArrayList<ImageModel.Image> mImageList = new ArrayList<ImageModel.Image>();
					if (!TextUtils.isEmpty(itemData.messageInfo.imagePath)) {
						String[] paths = itemData.messageInfo.imagePath.split(",");
						for (int i = 0; i < paths.length; i++) {
							ImageModel.Image image = new ImageModel.Image();
							image.id = String.valueOf(i);
							image.smallImg = ImageUtil.getPath(paths[i]);
							image.img = image.smallImg;
							mImageList.add(image);
						}
					}
					ivImageMyself.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The viewer always opens at the first image, whatever the number of
							// paths.
							EducationImageViewPagerActivity.setData(mContext, mImageList, 0, false, false);
						}
					});
					
					// Image messages from the user also offer deletion on long press; messages
					// from others get no long-click handler.
					ivImageMyself.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							showDelete(itemData.messageInfo.id);
							return true;
						}
					});
				}
			} else {
				// Messages from anyone else show the other layout with that author's photo and no
				// delete action.
				myself.setVisibility(View.GONE);
				other.setVisibility(View.VISIBLE);
				ImageUtil.showImage(ivPhotoOther, ImageUtil.getPath(itemData.author.userPhoto));
				tvIntroOther.setText(itemData.messageInfo.content);
				llDate.setGravity(Gravity.LEFT);

				if (itemData.messageInfo.MessageType == 1) {
					ivImageOther.setVisibility(View.GONE);
					tvIntroOther.setVisibility(View.VISIBLE);
				} else {
					ivImageOther.setVisibility(View.VISIBLE);
					tvIntroOther.setVisibility(View.GONE);
					ImageUtil.showImage(ivImageOther, ImageUtil.getPath(TextUtils.isEmpty(itemData.messageInfo.imagePath)
							? itemData.messageInfo.imagePath : itemData.messageInfo.imagePath.split(",", 2)[0]));
					final ArrayList<ImageModel.Image> mImageList = new ArrayList<ImageModel.Image>();
					if (!TextUtils.isEmpty(itemData.messageInfo.imagePath)) {
						String[] paths = itemData.messageInfo.imagePath.split(",");
						for (int i = 0; i < paths.length; i++) {
							ImageModel.Image image = new ImageModel.Image();
							image.id = String.valueOf(i);
							image.smallImg = ImageUtil.getPath(paths[i]);
							image.img = image.smallImg;
							mImageList.add(image);
						}
					}
					ivImageOther.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							EducationImageViewPagerActivity.setData(mContext, mImageList, 0, false, false);
						}
					});
				}
			}

			try {
				// If sendDate fails to parse, the stack trace is printed and tvDate is left with
				// whatever text it had before.
				tvDate.setText(DateUtil.sdf3.format(DateUtil.sdf1.parse(itemData.messageInfo.sendDate)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a dialog with a single "delete" entry. Choosing it forwards the id to deleteReply only
	 * when the adapter's context is EducationMessageSendActivity20160516; in every case the dialog
	 * is then dismissed.
	 */
	private void showDelete(final int id) {
		String[] item = { mContext.getString(R.string.delete) };
		new AlertDialog.Builder(mContext)
				.setItems(item, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mContext instanceof EducationMessageSendActivity20160516) {
							EducationMessageSendActivity20160516 act = (EducationMessageSendActivity20160516) mContext;
							act.deleteReply(id);
						}
						dialog.dismiss();
					}
				}).show();
	}
}
