/*
 * Fills the activity's view fields with the views found for their resource ids, and can clear them
 * again. inject looks up each id through the given finder in source. If a view is absent it throws
 * at once with an IllegalStateException that names the field. Otherwise it casts the view to the
 * field's type and stores it on target. reset sets the same twenty fields back to null. The
 * activity calls inject right after setContentView, so every id looked up here must exist in that
 * layout.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

public class EducationClassDynamicInfoActivity$$ViewInjector {
  /**
   * Every field goes through the same steps: find, check for null, cast, assign, with view reused
   * as a scratch variable. The first missing id throws and ends the method. Fields bound before it
   * stay set, and the rest keep whatever they held before. If a view's class does not match the
   * field's declared type, the cast fails with a ClassCastException instead of the
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final EducationClassDynamicInfoActivity target, Object source) {
    View view;
    // Each error message carries the numeric id and the field name, so a failure points straight
    // at the layout entry and the field to check.
    view = finder.findById(source, R.id.ll_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558740" + "' for field 'llDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The activity slides this panel in and out with its bottom animations. It must be a
    // LinearLayout or the cast fails.
    target.llDeleteCover = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_nickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558473" + "' for field 'tvNickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNickName = (TextView) view;
    view = finder.findById(source, R.id.iv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558468" + "' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivPhoto = (ImageView) view;
    view = finder.findById(source, R.id.gv_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558475" + "' for field 'gvImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvImage = (MyGridView) view;
    view = finder.findById(source, R.id.scroll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558425" + "' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (PullableScrollView) view;
    view = finder.findById(source, R.id.tv_users);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558481" + "' for field 'tvUsers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUsers = (TextView) view;
    view = finder.findById(source, R.id.tv_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558478" + "' for field 'tvEvaluation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEvaluation = (TextView) view;
    view = finder.findById(source, R.id.tv_praise);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558477" + "' for field 'tvPraise' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPraise = (TextView) view;
    view = finder.findById(source, R.id.ll_reply);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558479" + "' for field 'llReply' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llReply = (LinearLayout) view;
    view = finder.findById(source, R.id.ll_users);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558480" + "' for field 'llUsers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llUsers = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558472" + "' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
    // The id lv_forward is bound to the field lvMessage, so searching for one name will not find
    // the other. The view must be a MyListView.
    view = finder.findById(source, R.id.lv_forward);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558482" + "' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvMessage = (MyListView) view;
    view = finder.findById(source, R.id.ll_evaluation_root);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558746" + "' for field 'llEvaRoot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaRoot = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558474" + "' for field 'tvContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvContent = (TextView) view;
    view = finder.findById(source, R.id.edt_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558519" + "' for field 'edtEva' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtEva = (EditText) view;
    view = finder.findById(source, R.id.tv_delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558476" + "' for field 'tvDelete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDelete = (TextView) view;
    view = finder.findById(source, R.id.rl_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558739" + "' for field 'rlDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rlDeleteCover is declared as a plain View, so there is no cast and any view class in the
    // layout is accepted.
    target.rlDeleteCover = view;
    view = finder.findById(source, R.id.ll_evaluation_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558517" + "' for field 'llEvaEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaEdit = (LinearLayout) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558407" + "' for field 'refreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The activity registers itself as this layout's refresh listener and reports each load result
    // through it, so this must be a PullToRefreshLayout.
    target.refreshLayout = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Clears each field that inject assigns. After this runs, any code in target that reads these
   * fields without a null check throws a NullPointerException, so reset belongs after the views
   * are no longer used. A field added to inject needs a matching line here.
   */
  public static void reset(EducationClassDynamicInfoActivity target) {
    target.llDeleteCover = null;
    target.tvNickName = null;
    target.ivPhoto = null;
    target.gvImage = null;
    target.scrollView = null;
    target.tvUsers = null;
    target.tvEvaluation = null;
    target.tvPraise = null;
    target.llReply = null;
    target.llUsers = null;
    target.tvDate = null;
    target.lvMessage = null;
    target.llEvaRoot = null;
    target.tvContent = null;
    target.edtEva = null;
    target.tvDelete = null;
    target.rlDeleteCover = null;
    target.llEvaEdit = null;
    target.refreshLayout = null;
    target.tvTopTitle = null;
  }
}
