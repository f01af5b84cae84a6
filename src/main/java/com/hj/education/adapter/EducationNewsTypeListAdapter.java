/*
 * Lays out news categories as equal-width tabs, highlights the tab at the stored selection index
 * and forwards taps to EducationNewsListActivity.clickTypeView with that tab's position. The width
 * computed while binding is kept so callers can read it through getItemWidth.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationNewsListActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.NewsTypeModel;

public class EducationNewsTypeListAdapter extends CommonAdapter<NewsTypeModel.NewsType> {
	/**
	 * Read at bind time to select the matching tab, so a change made through setSelectIndex shows
	 * only when rows are bound again.
	 */
	private int selectInddex;
	/**
	 * Last tab width set in fillItemData; it stays 0 until a row has been bound while the list is
	 * non-empty.
	 */
	private int width;

	public EducationNewsTypeListAdapter(Context context) {
		super(context, R.layout.education_activity_news_type_list_item);
	}

	public void setSelectIndex(int index) {
		selectInddex = index;
	}

	public int getSelectIndex() {
		return selectInddex;
	}

	public int getItemWidth() {
		return width;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final NewsTypeModel.NewsType itemData, final int position) {
		final TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvName.getLayoutParams();
		int size = getDatas().size();
		if (size > 0) {
			// at most five tabs share the screen width
			if (size > 5) {
				size = 5;
			}
			// For example, a screenWidth of 1080 with 3 types gives 360 each. With 8 types the
			// size is capped at 5, giving 216, so the tabs beyond the fifth extend past the
			// screen.
			lp.width = MyApplication.screenWidth / size;
			tvName.setLayoutParams(lp);
			width = lp.width;
		}
		
		if (itemData != null) {
			tvName.setText(itemData.name);
			
			tvName.setSelected(selectInddex == position);
			
			// The click handler casts mContext to EducationNewsListActivity without a check, so
			// the adapter must be created with that activity as its context.
			tvName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((EducationNewsListActivity)mContext).clickTypeView(position);
				}
			});
		}
	}

}
