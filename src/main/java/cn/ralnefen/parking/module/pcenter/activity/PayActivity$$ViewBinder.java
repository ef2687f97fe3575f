/*
 * Connects PayActivity's title, amount text and two payment checkboxes to its layout, and routes
 * taps on the pay button to onClickGoPayment. bind runs the base binder first. unbind clears the
 * base fields and then the four view fields.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

public class PayActivity$$ViewBinder<T extends cn.ralnefen.parking.module.pcenter.activity.PayActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_need_payment_money, "field 'orderNeedPaymentMoney'");
    target.orderNeedPaymentMoney = finder.castView(view, R.id.tv_order_need_payment_money, "field 'orderNeedPaymentMoney'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.rb_alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.rb_weixinpay, "field 'weixinpay'");
    target.weixinpay = finder.castView(view, R.id.rb_weixinpay, "field 'weixinpay'");
    // The pay button gets no field; it is looked up only to attach the listener, and it must still
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_go_payment, "method 'onClickGoPayment'");
    // DebouncingOnClickListener ignores further taps until the main thread has run once more after
    // the first, so a quick double tap calls onClickGoPayment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoPayment();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.middleTitle = null;
    target.orderNeedPaymentMoney = null;
    target.alipay = null;
    target.weixinpay = null;
  }
}
