/*
 * Connects LoginActivity's layout to its fields and handlers. The get-code and login buttons get
 * debounced click listeners, and the phone and code inputs get text watchers. bind runs the base
 * binder first, and unbind clears the five fields after the base unbind.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
    // One lookup serves both the btnGetPwd field and its getVCode click handler.
    view = finder.findRequiredView(source, R.id.get_password, "field 'btnGetPwd' and method 'getVCode'");
    target.btnGetPwd = finder.castView(view, R.id.get_password, "field 'btnGetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVCode();
      }
    });
    // The view is cast to TextView to reach addTextChangedListener. Only onTextChanged is
    // forwarded, so onTextChangedPhone runs on every edit, including text set from code.
    view = finder.findRequiredView(source, R.id.login_phonenum, "field 'etPhone' and method 'onTextChangedPhone'");
    target.etPhone = finder.castView(view, R.id.login_phonenum, "field 'etPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhone();
      }

      // beforeTextChanged and afterTextChanged stay empty because only the on-change callback is
      // bound.
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // The code input is wired the same way and calls onTextChangedCode on each change.
    view = finder.findRequiredView(source, R.id.login_password, "field 'etPwd' and method 'onTextChangedCode'");
    target.etPwd = finder.castView(view, R.id.login_password, "field 'etPwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Login button: its field and its doLogin click handler share this single lookup.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The listeners and watchers stay attached to their views; only the field references are
    // cleared.
    target.middleTitle = null;
    target.btnGetPwd = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
  }
}
