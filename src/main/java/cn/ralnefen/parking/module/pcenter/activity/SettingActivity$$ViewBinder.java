/*
 * Wires the settings screen: after the base binder runs, it stores the title and cache-size text
 * views on the target and makes the clear-cache row call onClickLayoutClearCache through a
 * debouncing click listener. Every view is required, so a missing id fails bind, and unbind nulls
 * the two fields after the base class's unbind.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.clear_cache_number, "field 'clearCacheNumber'");
    target.clearCacheNumber = finder.castView(view, R.id.clear_cache_number, "field 'clearCacheNumber'");
    // The clear-cache row is click-only, so it has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "method 'onClickLayoutClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLayoutClearCache();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.middleTitle = null;
    target.clearCacheNumber = null;
  }
}
