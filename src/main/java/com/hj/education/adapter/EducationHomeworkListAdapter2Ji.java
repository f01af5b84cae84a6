/*
 * Binds one homework post per row. It shows the teacher photo and label, subject, the first ten
 * characters of submitDate and the content. It also sets an unread bold marker, a preview of the
 * first attached image with an image count, and a delete button. Images come from splitting
 * newsImg on commas, and tapping the preview opens the image pager with all of them. The delete
 * button is handled only when the host is an EducationHomeworkActivity, which decides its
 * visibility and performs the delete.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationHomeworkActivity;
import com.hj.education.activity.EducationImageViewPagerActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.HomeworkModelOneDay;
import com.hj.education.model.ImageModel;
import com.hj.education.util.ImageUtil;

import java.util.ArrayList;

public class EducationHomeworkListAdapter2Ji extends
		CommonAdapter<HomeworkModelOneDay.HomeworkDetail> {

	@SuppressLint("InflateParams")
	public EducationHomeworkListAdapter2Ji(Context context) {
		super(context, R.layout.education_activity_homework_list_item_2ji);

	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder,
			final HomeworkModelOneDay.HomeworkDetail itemData, final int position) {

		ImageView ivPhoto = viewHolder.findViewById(R.id.iv_photo);
		ImageView ivImg = viewHolder.findViewById(R.id.iv_img);
		TextView tvBannerCount = viewHolder.findViewById(R.id.tv_banner_count);
		TextView tvNickName = viewHolder.findViewById(R.id.tv_nickname);
		TextView tvKemu = viewHolder.findViewById(R.id.tv_kemu);
		TextView tvDate = viewHolder.findViewById(R.id.tv_date);
		TextView tvContent = viewHolder.findViewById(R.id.tv_content);
		TextView tvDelete = viewHolder.findViewById(R.id.tv_delete);

		if (itemData == null)
			return;

		ImageUtil.showImageHeadTeacher(ivPhoto,
				ImageUtil.getPath(itemData.userPhoto));
				//老师：
		if (itemData.isInfo == 0) {
			// isInfo 0 labels the post with its author; any other value puts a second fixed string
			// after the same prefix instead of the author.
			tvNickName.setText(
					"\u8001\u5e08:" +itemData.author);
		}else{
			tvNickName.setText(
					"\u8001\u5e08:" + "\u4fe1\u606f\u5e73\u53f0");
		}
		tvKemu.setText("\u79d1\u76ee:" + itemData.kemu);
		// submitDate must be at least ten characters long, since substring(0, 10) throws
		// otherwise.
		tvDate.setText("\u65f6\u95f4:" + itemData.submitDate.substring(0, 10));
		tvContent.setText(itemData.content);

		boolean isRead = true;
		// The post is unread when getTagsReds() contains its id as a string; the bold flag is set
		// either way so reused rows reset.
		if (getTagsReds().contains(itemData.id + "")) {
			isRead = false;
		}

		TextPaint tp = tvNickName.getPaint();
		tp.setFakeBoldText(!isRead);

		final ArrayList<ImageModel.Image> list = new ArrayList<>();

		String smallImagePaths = itemData.newsImg;

		// Each comma-separated entry becomes one image whose thumbnail and full path are the same
		// resolved path. For example "a.jpg,b.jpg" yields two images, a banner count formatted
		// with 2, and a.jpg as the preview.
		if (!TextUtils.isEmpty(smallImagePaths)) {
			String[] smalls = smallImagePaths.split(",");
			tvBannerCount.setText(String.format(mContext.getString(R.string.banner_count),smalls.length));
			int size = smalls.length;
			for (int i = 0; i < size; i++) {

				ImageModel.Image image = new ImageModel.Image();
				
				image.smallImg = ImageUtil
						.getPath(smalls[i]);
				image.img = image.smallImg;
				
				list.add(image);
			}
		} else {
			tvBannerCount.setText("");
		}

		// With no images the count text has already been cleared and showImage receives null for
		// the preview.
		if (list.size() > 0) {
			ImageUtil.showImage(ivImg, list.get(0).smallImg);
		}else{
			ImageUtil.showImage(ivImg, null);
		}

		ivPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		ivImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pager opens at position 0 with the whole list; on a post without images a
				// tap does nothing.
				if (!list.isEmpty()) {
					EducationImageViewPagerActivity.setData(
							mContext,list, 0,false,false);
				}
			}
		});

		// Outside EducationHomeworkActivity the delete view's visibility is not changed here.
		if (mContext instanceof EducationHomeworkActivity) {
			// isShowDelete receives createUserId as a string; INVISIBLE keeps the delete view's
			// space in the layout.
			if (((EducationHomeworkActivity) mContext).isShowDelete(itemData.createUserId + "")) {
				tvDelete.setVisibility(View.VISIBLE);
				tvDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// showDeleteCover receives the post id together with this row's position.
						if (mContext instanceof EducationHomeworkActivity) {
							((EducationHomeworkActivity) mContext).showDeleteCover(
									itemData.id, position);
						}
					}
				});
			} else {
				tvDelete.setVisibility(View.INVISIBLE);
			}
		}
	}
}
