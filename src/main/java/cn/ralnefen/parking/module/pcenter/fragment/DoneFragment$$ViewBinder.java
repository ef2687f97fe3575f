/*
 * Connects DoneFragment's progressLayout and pullToRefreshListView fields to the views with ids
 * progress_layout and pull_refresh_list, and clears both again in unbind.
 */
package cn.ralnefen.parking.module.pcenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.ralnefen.parking.R;

import com.welrerel.common.ui.ProgressLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DoneFragment$$ViewBinder<T extends DoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so both ids must exist in the inflated layout
    // or binding fails at once.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullToRefreshListView'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.progressLayout = null;
    target.pullToRefreshListView = null;
  }
}
