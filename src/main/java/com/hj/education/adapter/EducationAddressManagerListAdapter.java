/*
 * Renders each saved address with contact, phone and full address, which is the province, city,
 * district and street strings joined with no separator. The default address (isDefault == 1) gets
 * a white background, a visible check image and the address set into the item_address string and
 * parsed as HTML. Every other address gets a grey background, a hidden check image and plain text.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.AddressModel;

public class EducationAddressManagerListAdapter extends CommonAdapter<AddressModel.AddressInfo> {

    public EducationAddressManagerListAdapter(Context context) {
        super(context, R.layout.education_activity_address_manager_list_item);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, AddressModel.AddressInfo itemData, int position) {
        LinearLayout layout = viewHolder.findViewById(R.id.item_layout);
        TextView name = viewHolder.findViewById(R.id.item_name);
        TextView tel = viewHolder.findViewById(R.id.item_tel);
        TextView address = viewHolder.findViewById(R.id.item_address);
        ImageView select = viewHolder.findViewById(R.id.item_select);
        if (itemData != null) {
            name.setText(itemData.contact);
            tel.setText(itemData.tel);
            // Both branches set background, visibility and text, so a recycled row never keeps the
            // other branch's look.
            if (itemData.isDefault == 1) {
                layout.setBackgroundResource(R.drawable.layout_white_bg_with_bottom_line);
                select.setVisibility(View.VISIBLE);
                String addressFormat = mContext.getResources().getString(R.string.item_address);
                // String.format fills the resource's placeholder before Html.fromHtml parses the
                // result, so the resource can carry HTML markup around the address.
                address.setText(Html.fromHtml(String.format(addressFormat, itemData.province + itemData.city + itemData.district + itemData.address)));
            } else {
                layout.setBackgroundResource(R.drawable.layout_grey_bg_with_bottom_line);
                select.setVisibility(View.GONE);
                address.setText(itemData.province + itemData.city + itemData.district + itemData.address);
            }
        }
    }

}
