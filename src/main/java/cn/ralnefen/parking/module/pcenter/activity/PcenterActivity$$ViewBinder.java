/*
 * Looks up every view the personal-center screen needs through the ButterKnife finder, stores the
 * ones the activity keeps as fields, and attaches click handlers that forward to the activity's
 * methods. The superclass binder runs first in both bind and unbind, so base-class views are wired
 * before these and released before these fields are nulled. Each lookup uses findRequiredView, so
 * a layout lacking any of these ids makes bind fail instead of leaving a null field. Every
 * listener is a DebouncingOnClickListener, which ButterKnife uses to ignore rapid repeat clicks.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

public class PcenterActivity$$ViewBinder<T extends PcenterActivity> extends BaseBackUI$$ViewBinder<T> {
  /**
   * target receives the fields and click callbacks, while source is what the finder searches for
   * each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text only names this binding in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    // tv_name is both a stored field and a click target, so the same view reference gets the
    // listener below.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClickLogin'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_non_payment_num, "field 'layoutNonPaymentNum'");
    target.layoutNonPaymentNum = finder.castView(view, R.id.layout_non_payment_num, "field 'layoutNonPaymentNum'");
    view = finder.findRequiredView(source, R.id.tv_non_payment_num, "field 'nonPaymentNum'");
    target.nonPaymentNum = finder.castView(view, R.id.tv_non_payment_num, "field 'nonPaymentNum'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // onClickMyAccount is bound twice, here on the account-management text and again on
    // layout_account, so both views open the same screen.
    view = finder.findRequiredView(source, R.id.tv_account_management, "field 'tvAccountManagement' and method 'onClickMyAccount'");
    target.tvAccountManagement = finder.castView(view, R.id.tv_account_management, "field 'tvAccountManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMyAccount();
      }
    });
    // Rows bound only for clicks are not kept in fields, which is why unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onClickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account, "method 'onClickMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMyAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_non_payment, "method 'onClickNonPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNonPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_done, "method 'onClickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDone();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_park_info, "method 'onClickParkInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickParkInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'onClickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'onClickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_version_update, "method 'onClickVersionUpdating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickVersionUpdating();
      }
    });
  }

  /**
   * Only the six field references are nulled; the click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.middleTitle = null;
    target.tvName = null;
    target.layoutNonPaymentNum = null;
    target.nonPaymentNum = null;
    target.ivAvatar = null;
    target.tvAccountManagement = null;
  }
}
