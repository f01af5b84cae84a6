/*
 * Binds the eleven required views of the add-address form to the activity's fields, and clears
 * them again. inject finds each view by id through the Finder, casts it to the field's widget type
 * and assigns it. It throws IllegalStateException at the first missing id, so fields bound before
 * that point stay set and later ones stay null. reset nulls the same eleven fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationAddressAddActivity$$ViewInjector {
  /**
   * The lookups do not follow the field declaration order in the activity; this only affects which
   * fields are already set when a later lookup fails. Each cast assumes the layout declares the id
   * with that widget class, for example an EditText for address_detail and a TextView for
   * province.
   */
  public static void inject(ButterKnife.Finder finder, final EducationAddressAddActivity target, Object source) {
    View view;
    // The four clear icons are looked up alongside their text fields because the activity shows or
    // hides each one from its field's focus and text.
    view = finder.findById(source, R.id.mobile_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558443' for field 'ivMobileClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivMobileClear = (ImageView) view;
    view = finder.findById(source, R.id.code_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558450' for field 'ivCodeClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivCodeClear = (ImageView) view;
    view = finder.findById(source, R.id.address_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558448' for field 'edtDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtDetail = (EditText) view;
    view = finder.findById(source, R.id.mobile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558444' for field 'edtMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtMobile = (EditText) view;
    view = finder.findById(source, R.id.address_detail_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558447' for field 'ivDetailClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivDetailClear = (ImageView) view;
    view = finder.findById(source, R.id.code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558451' for field 'edtCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtCode = (EditText) view;
    // common_address is bound as a TextView because the activity uses its selected state as the
    // default-address toggle.
    view = finder.findById(source, R.id.common_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558452' for field 'tvCommonAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCommonAddress = (TextView) view;
    // province is a TextView, not an EditText; the activity fills it only from the region picker's
    // result.
    view = finder.findById(source, R.id.province);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558445' for field 'tvProvince' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvProvince = (TextView) view;
    view = finder.findById(source, R.id.consignee);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558441' for field 'edtConsignee' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtConsignee = (EditText) view;
    view = finder.findById(source, R.id.consignee_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558440' for field 'ivConsigneeClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivConsigneeClear = (ImageView) view;
    // The shared title view is bound last; a screen whose layout lacks it fails only after all
    // form views are set.
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject assigns, leaving the activity holding no view references.
   */
  public static void reset(EducationAddressAddActivity target) {
    target.ivMobileClear = null;
    target.ivCodeClear = null;
    target.edtDetail = null;
    target.edtMobile = null;
    target.ivDetailClear = null;
    target.edtCode = null;
    target.tvCommonAddress = null;
    target.tvProvince = null;
    target.edtConsignee = null;
    target.ivConsigneeClear = null;
    target.tvTopTitle = null;
  }
}
