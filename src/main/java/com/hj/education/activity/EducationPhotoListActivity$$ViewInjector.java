/*
 * Binds the six views of the photo list screen by looking up each id through the given finder and
 * assigning it to the target's field. The list, title, delete panel, its cover, the empty
 * placeholder and the pull-to-refresh container are looked up in that order. Any missing view
 * raises IllegalStateException at that point, so earlier fields stay bound and later ones stay
 * unset. reset nulls all six fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationPhotoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationPhotoListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.lv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558650' for field 'lvPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The list view is cast to PullableListView, the list type that the pull-to-refresh container
    // drives.
    target.lvPhoto = (PullableListView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.ll_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558740' for field 'llDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llDeleteCover = (LinearLayout) view;
    view = finder.findById(source, R.id.rl_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558739' for field 'rlDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The delete cover is stored as a plain View with no cast, matching the field's declared type.
    target.rlDeleteCover = view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The refresh container is bound last, so a missing list or panel stops the binding before it.
    target.refreshLayout = (PullToRefreshLayout) view;
  }

  /**
   * Clears each field bound by inject so the target holds no view references.
   */
  public static void reset(EducationPhotoListActivity target) {
    target.lvPhoto = null;
    target.tvTopTitle = null;
    target.llDeleteCover = null;
    target.rlDeleteCover = null;
    target.llEmpty = null;
    target.refreshLayout = null;
  }
}
