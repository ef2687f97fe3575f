/*
 * Connects ParkInfoActivity's title, progress layout and list to its layout. bind runs the base
 * binder, then finds each required view by id and casts it into its field. unbind clears the base
 * fields and then these three, so the activity stops holding the views.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

import com.welrerel.common.ui.ProgressLayout;

public class ParkInfoActivity$$ViewBinder<T extends cn.ralnefen.parking.module.pcenter.activity.ParkInfoActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView fails, naming the field, if the view with this id is not a ListView.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.middleTitle = null;
    target.progressLayout = null;
    target.listview = null;
  }
}
