/*
 * Connects MyOrderActivity's three view fields to its layout. bind lets the base binder fill the
 * inherited views first, then finds the title, pager and tab strip by id and casts each into its
 * field. unbind clears the base fields first and then these three.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;
import cn.ralnefen.parking.utils.tab.ScrollTabView;

public class MyOrderActivity$$ViewBinder<T extends cn.ralnefen.parking.module.pcenter.activity.MyOrderActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id,
    // so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.collect_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.collect_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.collect_tab_container, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.collect_tab_container, "field 'mTabView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.middleTitle = null;
    target.mViewPager = null;
    target.mTabView = null;
  }
}
