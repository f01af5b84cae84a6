/*
 * Fills a contact list that mixes teacher and student rows. A section header shows above the first
 * row of each header group, and rows the ListView reports as checked get a highlight. While
 * student rows are filled, the position of the row that opens each group is recorded per header,
 * so an index bar can jump there through getPositionForSection. Which map is searched depends on
 * the type of the last item filled. The highlight reads the list's checked state, so rows must be
 * redrawn after the choice changes.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TeacherModel;
import com.hj.education.util.ImageUtil;

import java.util.HashMap;
import java.util.List;

public class EducationMessageContactListAdapter20160516 extends CommonAdapter<Object> {
	
	/**
	 * Maps a header to the position of the first student row that carries it; entries are added
	 * only as rows are drawn, so groups never drawn have no entry.
	 */
	public HashMap< String, Integer > studentInfoMap = new HashMap<>();
	public HashMap< String, Integer > teacherInfoMap = new HashMap<>();
	
	/**
	 * Last non-null item drawn; its type picks the map getPositionForSection searches.
	 */
	private Object curItemData;
	ListView listView;

	public EducationMessageContactListAdapter20160516(Context context, ListView listView) {
		super(context, R.layout.education_fragment_contact_child_list_item);
		this.listView = listView;
	}

	@Override
	public void setDatas(List<Object> dataSource) {
		super.setDatas(dataSource);
		
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, Object itemData, int position) {
		View group = viewHolder.findViewById(R.id.group);
		TextView tvHeader = (TextView) viewHolder.findViewById(R.id.tv_header);
		ImageView ivPhoto = (ImageView) viewHolder.findViewById(R.id.iv_photo);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
        ImageView ivVip = (ImageView) viewHolder.findViewById(R.id.iv_vip);

        // Hidden first so teacher rows and recycled rows never keep the badge; only a student row
        // can turn it back on.
        ivVip.setVisibility(View.GONE);

        if (itemData != null) {
			curItemData=itemData;
			
			if (itemData instanceof TeacherModel.TeacherInfo) {
				
				// Assumes the list is sorted by header; a row after one of the other type starts a new group.
				if (position == 0 || !(getDatas().get(position - 1) instanceof TeacherModel.TeacherInfo) || !((TeacherModel.TeacherInfo)itemData).header.equals(((TeacherModel.TeacherInfo)getDatas().get(position - 1)).header)) {
					tvHeader.setVisibility(View.VISIBLE);
					
				}else {
					tvHeader.setVisibility(View.GONE);
					
				}
				
				tvHeader.setText(((TeacherModel.TeacherInfo)itemData).header);
				ImageUtil.showImageHeadTeacher(ivPhoto, ImageUtil.getPath(((TeacherModel.TeacherInfo)itemData).userPhoto));
				tvName.setText(((TeacherModel.TeacherInfo)itemData).name);
				tvName.setTextColor(mContext.getResources().getColor(R.drawable.color_black_half_tras));
				
			}else if (itemData instanceof StudentModel.StudentInfo) {
				
				StudentModel.StudentInfo obj=(StudentModel.StudentInfo)itemData;
				
		   // A student row opens a group at position 0, after a row of another type, or when its
		   // header differs from the previous row's; headers A, A, B open groups at 0 and 2 and
		   // store A→0, B→2.
		   if (position == 0 || !(getDatas().get(position - 1) instanceof StudentModel.StudentInfo) || !obj.header.equals(((StudentModel.StudentInfo)getDatas().get(position - 1)).header)) {
			
			tvHeader.setVisibility(View.VISIBLE);
			studentInfoMap.put(obj.header,position );
		}else {
			tvHeader.setVisibility(View.GONE);
			
		}
				
				tvHeader.setText(obj.header);
				ImageUtil.showImageHeadStudent(ivPhoto, ImageUtil.getPath(obj.userPhoto));
				tvName.setText(obj.name);
				
				ivVip.setVisibility(obj.isVip() ? View.VISIBLE : View.GONE);
				
			}
			
			//根据ListView选中的item来设置item的背景色,选中为浅青色,否则透明
			if (listView.isItemChecked(position)) {
				// Semi-transparent fill; the else branch clears it so a recycled row does not stay
				// highlighted.
				group.setBackgroundColor(Color.parseColor("#441af2f2"));
			}else {
				group.setBackgroundDrawable(null);
			}
		}
	}
	
	/**
	 * 通过索引字母来获取当前字母的索引位置
	 * 
	 * @param key 索引字母
	 * @return 索引的位置
	 */
	public int getPositionForSection(String key) {
		
		
		// Returns -1 when the header has no recorded position; the map is chosen by the type of
		// curItemData, not by the key.
		if (curItemData instanceof TeacherModel.TeacherInfo) {
			
			
			return teacherInfoMap.get(key)!=null?teacherInfoMap.get(key):-1;
			
			
		}else {
			
			
			return studentInfoMap.get(key)!=null?studentInfoMap.get(key):-1;
		}
		
		
	}
	
	

}
