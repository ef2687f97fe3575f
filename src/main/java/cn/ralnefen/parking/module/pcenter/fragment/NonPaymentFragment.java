/*
 * Shows an unpaged list of orders fetched with PcenterManager.getOrderList(0, 0), each row with a
 * control that opens PayActivity for that order. loadData fires the request and shows the spinner;
 * the NonPayOrderListResponse arrives later in onEventMainThread, which replaces orderList
 * wholesale and shows content, empty or error. Reloads happen on every resume and on the
 * NONPAYMENT_ACTION broadcast, whose receiver is registered only between onStart and onStop.
 */
package cn.ralnefen.parking.module.pcenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.module.pcenter.activity.PayActivity;
import cn.ralnefen.parking.module.pcenter.bean.NonPayOrderListResponse;
import cn.ralnefen.parking.module.pcenter.bean.Order;
import cn.ralnefen.parking.netmanager.PcenterManager;

import com.welrerel.common.adapter.CommonAdapter;
import com.welrerel.common.adapter.ViewHolder;
import com.welrerel.common.ui.ProgressLayout;
import com.welrerel.frame.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NonPaymentFragment extends BaseFragment {

    /**
     * A sender must broadcast this exact action string to make the list reload.
     */
    private static final String NONPAYMENT_ACTION = "cn.ralnefen.parking.NONPAYMENT_ACTION";

    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;
    @Bind(R.id.listview)
    ListView listview;

    private CommonAdapter<Order> orderAdapter;
    /**
     * Backing list shared with orderAdapter; cleared and refilled in place on each successful
     * reply.
     */
    private List<Order> orderList = new ArrayList<>();

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("pcenter", "NonPaymentFragment");
            // Unlike the silent refresh in DoneFragment, this reload shows the loading spinner.
            loadData();
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pcenter_order_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NONPAYMENT_ACTION);
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including the return from PayActivity.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(myReceiver);
    }

    private void loadData() {
        // Both arguments are 0 and this fragment keeps no page state, so the whole list comes in
        // one reply.
        PcenterManager.getOrderList(0, 0);

        progressLayout.showLoading();
    }

    /**
     * Clears before adding on every success since there is no paging, and a null or empty Table
     * yields the empty view. On failure the old rows stay and the error view's click reruns
     * loadData.
     */
    public void onEventMainThread(NonPayOrderListResponse response) {
        if (response.success()) {
            orderList.clear();
            if (response.Table != null && !response.Table.isEmpty()) {
                orderList.addAll(response.Table);
            }
            if (orderList.isEmpty()) {
                showEmptyView();
            } else {
                progressLayout.showContent();
            }
            // Needed because the adapter reads orderList directly.
            orderAdapter.notifyDataSetChanged();
        } else {
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    private void showEmptyView() {
        progressLayout.showEmpty();
    }

    private void initView() {
        // Fills item_non_payment_order like the done list, but with the order_total_time and
        // order_total_pay strings and a pay control per row.
        orderAdapter = new CommonAdapter<Order>(getActivity(), orderList, R.layout.item_non_payment_order) {
            // item is final so the click listener below can capture it.
            @Override
            public void convert(ViewHolder holder, final Order item, int position) {
                TextView tvSN = holder.getView(R.id.tv_sn);
                tvSN.setText(getString(R.string.order_sn, item.SN));
                TextView tvParkName = holder.getView(R.id.tv_park_name);
                tvParkName.setText(getString(R.string.order_park_name, item.PARK_NAME));
                TextView tvCarNo = holder.getView(R.id.tv_carno);
                tvCarNo.setText(getString(R.string.order_car_no, item.CAR_NO));
                TextView tvInterval = holder.getView(R.id.tv_interval);
                tvInterval.setText(item.IN_TIME + "到" + item.OUT_TIME);
                TextView tvTime = holder.getView(R.id.tv_time);
                tvTime.setText(Html.fromHtml(getString(R.string.order_total_time, item.TIME)));
                TextView tvPay = holder.getView(R.id.tv_pay);
                tvPay.setText(Html.fromHtml(getString(R.string.order_total_pay, item.PAY)));
                TextView tvGoPayment = holder.getView(R.id.tv_go_payment);
                // Each bind sets a fresh listener, so a recycled row opens payment for the order
                // it now shows, not an earlier one.
                tvGoPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PayActivity gets the order's SN under key sn and its float PAY under key
                        // pay, so a reader must use those keys and getFloatExtra.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("sn", item.SN);
                        intent.putExtra("pay", item.PAY);
                        startActivity(intent);
                    }
                });

            }
        };

        listview.setAdapter(orderAdapter);
    }
}
