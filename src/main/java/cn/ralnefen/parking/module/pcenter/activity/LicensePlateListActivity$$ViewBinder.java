/*
 * Wires LicensePlateListActivity's views to the activity. bind finds each required view in source,
 * casts it into its field and hooks the add button, while unbind clears those fields. In both
 * directions the base class handles its own views first.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

import com.welrerel.common.ui.ProgressLayout;

public class LicensePlateListActivity$$ViewBinder<T extends LicensePlateListActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // right_layout gets only a listener and no field, so the whole layout, not just rightImage, is
    // the tap target. The debouncing listener keeps a rapid repeat tap from opening the add screen
    // twice.
    view = finder.findRequiredView(source, R.id.right_layout, "method 'onClickRightImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRightImage();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are dropped; the click listener set in bind stays on its view.
    target.middleTitle = null;
    target.rightImage = null;
    target.progressLayout = null;
    target.listView = null;
  }
}
