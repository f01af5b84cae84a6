/*
 * Binds one notice attachment row. It chooses an icon by attachment Type, shows the file name, and
 * shows a downloaded marker when FileUtil reports a local copy for the attachment's Id and
 * FileName.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.NewsModel;
import com.hj.education.util.FileUtil;

public class EducationNoticeAttachmentAdapter extends CommonAdapter<NewsModel.NewsDetail.Attach> {

	public EducationNoticeAttachmentAdapter(Context context) {
		super(context, R.layout.education_activity_notice_attachment_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final NewsModel.NewsDetail.Attach itemData, int position) {
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		ImageView ivPhoto = (ImageView) viewHolder.findViewById(R.id.iv_photo);
		ImageView ivDownloaded = (ImageView) viewHolder.findViewById(R.id.iv_downloaded);

		if (itemData != null) {
			// Types 1 and 2 share one icon and 3 and 4 share another; every other value, including
			// 0, gets the default icon.
			switch (itemData.Type) {
			case 1:
			case 2:
				ivPhoto.setBackgroundResource(R.drawable.icon_attachment_type_1_2);
				break;
			case 3:
			case 4:
				ivPhoto.setBackgroundResource(R.drawable.icon_attachment_type_3_4);
				break;
			default:
				ivPhoto.setBackgroundResource(R.drawable.icon_attachment_type_0);
				break;
			}
			
			// The check runs on every bind, so the marker reflects the file state at bind time.
			// INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
			// shift.
			if(FileUtil.isAttachmentExists(itemData.Id, itemData.FileName)){
				ivDownloaded.setVisibility(View.VISIBLE);
			}else{
				ivDownloaded.setVisibility(View.INVISIBLE);
			}

			tvName.setText(itemData.FileName);
		}
	}
}
