/*
 * Fills single-choice rows of invoice types, each with the type text and a radio button that
 * cannot be clicked. The button's check state comes from the item's data. The last row replaces
 * the radio mark with an add icon.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.InvoiceTypeModel.InvoiceType;

/**
 * 发票样式适配器
 *
 */
public class EducationInvoiceTypeListAdapter extends CommonAdapter<InvoiceType> {

	public EducationInvoiceTypeListAdapter(Context context) {
		super(context, R.layout.simple_list_item_single_choice);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, InvoiceType itemData, int position) {
		RadioButton radioBtn = (RadioButton) viewHolder.findViewById(R.id.radio_btn);
		TextView text = (TextView) viewHolder.findViewById(R.id.text);
		viewHolder.findViewById(R.id.layout);
		
		// Taps on the button itself are ignored, so its state changes only through this method.
		radioBtn.setClickable(false);
		if (itemData != null) {
			if(position == getDatas().size()-1){
				radioBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				radioBtn.setBackgroundResource(android.R.drawable.ic_menu_add);
			}else {
				radioBtn.setButtonDrawable(R.drawable.selector_radio_buttom);
				radioBtn.setBackgroundDrawable(null);
			}
				
			// Only the item whose id is 1 shows as checked; every other row is unchecked
			// explicitly, so a recycled row does not keep an old check.
			if(itemData.id == 1){
				radioBtn.setChecked(true);
			}else {
				radioBtn.setChecked(false);
			}
			text.setText(itemData.Type);
		}
	}

}
