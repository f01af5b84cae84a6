/*
 * Lists main footprint types for publishing, each row showing the MainType label above a grid of
 * its SubTypeList names. Tapping a name puts it into the result Intent as typeName, sets RESULT_OK
 * and finishes the host. The host must be a BaseActivity for the cast to succeed.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.FootPrintTypePublishSubModel;
import com.hj.education.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EducationFootPrintTypePublishSubListAdapter extends
		CommonAdapter<FootPrintTypePublishSubModel.FootPrintTypePublishSub> {

	@SuppressLint("InflateParams")
	public EducationFootPrintTypePublishSubListAdapter(Context context) {
		super(context,
				R.layout.education_activity_foot_print_type_publish_sub_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder,
			FootPrintTypePublishSubModel.FootPrintTypePublishSub itemData,
			int position) {

		TextView tvContent = viewHolder.findViewById(R.id.tv_content);
		MyGridView gvImage = viewHolder.findViewById(R.id.gv_photo);

		if (itemData == null)
			return;

		tvContent.setText(itemData.MainType);

		// SubTypeList must not be null, since isEmpty is called on it just below.
		final List<String> list = new ArrayList<>();
		// With an empty SubTypeList, a grid without an adapter is left untouched.
		if (!itemData.SubTypeList.isEmpty() || gvImage.getAdapter() != null) {
			// A grid that already has an adapter still receives an empty list, so names from a
			// previously bound row are cleared.
			for (String string : itemData.SubTypeList) {
				list.add(string);
			};
			
			EducationFootPrintTypeGridAdapter mAdapter = (EducationFootPrintTypeGridAdapter) gvImage
					.getAdapter();

			// The adapter is created only once per grid view. Later binds replace the list
			// and the listener.
			if (mAdapter == null) {
				mAdapter = new EducationFootPrintTypeGridAdapter(mContext);
				gvImage.setAdapter(mAdapter);
			}
				// The listener is replaced on every bind because it closes over this bind's list;
				// keeping the first one would return names from whichever row first used this grid
				// view.
				gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						BaseActivity activity=(BaseActivity)mContext;
						Intent data=new Intent();
						// arg2 is the tapped cell's position, which indexes the same list given to
						// the grid adapter.
						data.putExtra("typeName", list.get(arg2));
						activity.setResult(Activity.RESULT_OK,data);
						activity.finish();
					}
				});

			mAdapter.setDatas(list);
			mAdapter.notifyDataSetChanged();
		}

	}
}
