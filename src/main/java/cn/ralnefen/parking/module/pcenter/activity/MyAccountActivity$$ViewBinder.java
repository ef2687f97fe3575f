/*
 * Binds MyAccountActivity's title, avatar image and phone text to its fields. It routes taps on
 * the avatar row, the plate-management row and the logout row to their handlers through debounced
 * listeners. bind runs the base binder first, and unbind clears the three fields after the base
 * unbind.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    // avatar_layout, license_plate_management and logout get only listeners; no field holds these
    // views.
    view = finder.findRequiredView(source, R.id.avatar_layout, "method 'onClickAvatarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatarLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.license_plate_management, "method 'onClickLicensePlateManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLicensePlateManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'onClickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The click listeners set in bind remain on their views after unbind.
    target.middleTitle = null;
    target.ivAvatar = null;
    target.phone = null;
  }
}
