/*
 * Fills a strip of category tabs, splitting the screen width among at most five of them. A tap on
 * a tab passes its position to the host list activity. The width computed last is kept for callers
 * through getItemWidth. The selected index is held here and applied as rows are filled.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationLifeServiceListActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.CategoryModel.CategoryInfo;

/**
 * 分类的ListView适配器
 * 
 */
public class EducationLifeServiceCategoryListAdapter extends CommonAdapter<CategoryInfo> {
	private int selectInddex;
	private int width;
	
	public EducationLifeServiceCategoryListAdapter(Context context) {
		super(context, R.layout.education_activity_life_service_category_list_item);
	}

	public void setSelectIndex(int index){
		selectInddex = index;
	}
	
	public int getSelectIndex(){
		return selectInddex;
	}
	
	/**
	 * Stays 0 until a row has been filled while the list is non-empty.
	 */
	public int getItemWidth(){
		return width;
	}
	
	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final CategoryInfo itemData, final int position) {
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvName.getLayoutParams();
		int num = getDatas().size();
		if(num > 0 ){
			// Example at 1080 px and density 3: 8 categories are capped at 5, giving (1080 - 150)
			// / 5 = 186 px each; 3 categories get 310 px each.
			if(num > 5){
				num = 5;
			}
			lp.width = (MyApplication.screenWidth - (int)(MyApplication.screenDensity * 50)) / num ;
			tvName.setLayoutParams(lp);
			width = lp.width;
		}
		
		if (itemData != null) {
			tvName.setText(itemData.name);
			tvName.setSelected(selectInddex == position);
			
			// mContext is cast to EducationLifeServiceListActivity on every tap, so the host must
			// be that activity.
			tvName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					((EducationLifeServiceListActivity)mContext).clickTypeView(position);
				}
			});
		}
	}

}
