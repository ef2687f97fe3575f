/*
 * Binds the views of MainActivity's layout into its fields and attaches debounced click listeners
 * that call its handler methods. bind runs the parent binder first, so the base-class views are
 * set before this class's own. unbind clears the same fields in the same way, after the parent has
 * cleared its own.
 */
package cn.ralnefen.parking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

/**
 * T is MainActivity or a subclass of it. Views declared by the parent class are handled by the
 * base binder that this one extends.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseBackUI$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields declared in the base UI are bound before any field of this class.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes this description when the layout has no
    // view with the id. Every id listed in this method must therefore exist in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    // castView converts the view to the field's declared type. A mismatch between the layout and
    // the field type also fails, and the error quotes the same description.
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.layout_carport_distance, "field 'layoutCarportDistance'");
    target.layoutCarportDistance = finder.castView(view, R.id.layout_carport_distance, "field 'layoutCarportDistance'");
    // The field is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.topbar_common, "field 'topbar_common'");
    target.topbar_common = view;
    // A single lookup both fills the field and receives the click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // A debouncing listener drops repeat clicks that arrive before the first one has been
    // released, so a quick double tap does not run onClickAvatar twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAvatar();
        }
      });
    // etSearch acts only as a tap target. Tapping it calls onClickSearch, which switches the
    // screen to the search layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClickSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.searchkey, "field 'keyWordsView'");
    target.keyWordsView = finder.castView(view, R.id.searchkey, "field 'keyWordsView'");
    view = finder.findRequiredView(source, R.id.btn_traffic, "field 'btnTraffic'");
    target.btnTraffic = finder.castView(view, R.id.btn_traffic, "field 'btnTraffic'");
    view = finder.findRequiredView(source, R.id.btn_map_type, "field 'btnMapType'");
    target.btnMapType = finder.castView(view, R.id.btn_map_type, "field 'btnMapType'");
    view = finder.findRequiredView(source, R.id.btn_location_mode, "field 'btnLocationMode'");
    target.btnLocationMode = finder.castView(view, R.id.btn_location_mode, "field 'btnLocationMode'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.layout_parking_info, "field 'layoutParkingInfo'");
    target.layoutParkingInfo = finder.castView(view, R.id.layout_parking_info, "field 'layoutParkingInfo'");
    view = finder.findRequiredView(source, R.id.layout_park_info, "field 'layoutParkInfo'");
    target.layoutParkInfo = finder.castView(view, R.id.layout_park_info, "field 'layoutParkInfo'");
    view = finder.findRequiredView(source, R.id.tv_park_name, "field 'tvParkName'");
    target.tvParkName = finder.castView(view, R.id.tv_park_name, "field 'tvParkName'");
    view = finder.findRequiredView(source, R.id.tv_carno, "field 'tvCarno'");
    target.tvCarno = finder.castView(view, R.id.tv_carno, "field 'tvCarno'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_parking_name, "field 'tvParkingName'");
    target.tvParkingName = finder.castView(view, R.id.tv_parking_name, "field 'tvParkingName'");
    view = finder.findRequiredView(source, R.id.tv_parking_num, "field 'tvParkingNum'");
    target.tvParkingNum = finder.castView(view, R.id.tv_parking_num, "field 'tvParkingNum'");
    view = finder.findRequiredView(source, R.id.tv_parking_surplus_num, "field 'tvParkingSurplusNum'");
    target.tvParkingSurplusNum = finder.castView(view, R.id.tv_parking_surplus_num, "field 'tvParkingSurplusNum'");
    view = finder.findRequiredView(source, R.id.tv_parking_distance, "field 'tvParkingDistance'");
    target.tvParkingDistance = finder.castView(view, R.id.tv_parking_distance, "field 'tvParkingDistance'");
    view = finder.findRequiredView(source, R.id.tv_parking_addr, "field 'tvParkingAddr'");
    target.tvParkingAddr = finder.castView(view, R.id.tv_parking_addr, "field 'tvParkingAddr'");
    view = finder.findRequiredView(source, R.id.tv_parking_charge_explain, "field 'tvParkingChargeExplain'");
    target.tvParkingChargeExplain = finder.castView(view, R.id.tv_parking_charge_explain, "field 'tvParkingChargeExplain'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // This is a method-only binding, so no field is kept for it. As a result, unbind has nothing
    // to clear for this view or for the two that follow.
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClickCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCancelBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_park_info, "method 'onClickParkInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickParkInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_nav, "method 'onClickStartNav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickStartNav();
        }
      });
  }

  /**
   * Nulls every field that bind set, after the parent has cleared its own fields. The click
   * listeners stay attached to their views, and those listeners still reference target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.flMain = null;
    target.layoutSearch = null;
    target.layoutCarportDistance = null;
    target.topbar_common = null;
    target.ivAvatar = null;
    target.etSearch = null;
    target.keyWordsView = null;
    target.btnTraffic = null;
    target.btnMapType = null;
    target.btnLocationMode = null;
    target.mMapView = null;
    target.layoutParkingInfo = null;
    target.layoutParkInfo = null;
    target.tvParkName = null;
    target.tvCarno = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvParkingName = null;
    target.tvParkingNum = null;
    target.tvParkingSurplusNum = null;
    target.tvParkingDistance = null;
    target.tvParkingAddr = null;
    target.tvParkingChargeExplain = null;
    target.listview = null;
  }
}
