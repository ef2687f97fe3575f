/*
 * Connects NonPaymentFragment's progressLayout and listview fields to the views with ids
 * progress_layout and listview, and clears both in unbind.
 */
package cn.ralnefen.parking.module.pcenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.ralnefen.parking.R;

import com.welrerel.common.ui.ProgressLayout;

public class NonPaymentFragment$$ViewBinder<T extends NonPaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so both views must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulling the fields drops the fragment's hold on the old views.
   */
  @Override public void unbind(T target) {
    target.progressLayout = null;
    target.listview = null;
  }
}
