/*
 * Shows a paged, pull-to-refresh list of orders fetched through PcenterManager.getOrderList with a
 * second argument of 1. loadData only fires the request; the reply arrives later as a
 * DoneOrderListResponse in onEventMainThread, which merges it into orderList and switches
 * progressLayout between loading, content, empty and error. mPage is the page to fetch: resume,
 * pull-down and the DONEPAYMENT_ACTION broadcast reset it to 1, which makes the reply replace the
 * list, while reaching the last row increments it so the reply is appended. The broadcast receiver
 * is registered only between onStart and onStop.
 */
package cn.ralnefen.parking.module.pcenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.module.pcenter.bean.DoneOrderListResponse;
import cn.ralnefen.parking.module.pcenter.bean.Order;
import cn.ralnefen.parking.netmanager.PcenterManager;

import com.welrerel.common.adapter.CommonAdapter;
import com.welrerel.common.adapter.ViewHolder;
import com.welrerel.common.ui.ProgressLayout;
import com.welrerel.frame.fragment.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DoneFragment extends BaseFragment {

    /**
     * A sender must broadcast this exact action string to trigger the silent reload below.
     */
    private static final String DONEPAYMENT_ACTION = "cn.ralnefen.parking.DONEPAYMENT_ACTION";

    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullToRefreshListView;

    private CommonAdapter<Order> orderAdapter;
    /**
     * Backing list shared with orderAdapter, so it is changed in place and never reassigned.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Page to request next; 1 makes the reply replace orderList instead of appending to it.
     */
    private int mPage = 1;
    /**
     * Total from the last successful reply's NUM; paging stops once orderList holds this many
     * rows.
     */
    private int mOrderSum = 0;

    /**
     * Refreshes on the DONEPAYMENT_ACTION broadcast without the spinner, from page 1.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("pcenter", "DonePaymentFragment");
            mPage = 1;
            loadData(false);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pcenter_done_order_list;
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
        filter.addAction(DONEPAYMENT_ACTION);
        // Registration here must stay paired with the unregister in onStop; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume from page 1, which clears the list, so no page is appended twice.
        mPage = 1;
        loadData(true);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Matches the onStart registration, so broadcasts are only handled while the fragment is
        // started.
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Sends the request only; rows change later in onEventMainThread. The spinner is shown for
     * resume and retry, and skipped for broadcast, pull-down and paging loads.
     */
    private void loadData(boolean isShowLoading) {
        PcenterManager.getOrderList(mPage, 1);

        if (isShowLoading) {
            progressLayout.showLoading();
        }
    }

    /**
     * On success NUM becomes the paging total, page 1 clears the list first and later pages
     * append. Example: NUM 25 and 10 rows per reply give 10, then 20, then 25 rows as the last row
     * is reached.
     */
    public void onEventMainThread(DoneOrderListResponse response) {
        if (response.success()) {

            mOrderSum = response.NUM;
            if (mPage == 1) {
                orderList.clear();
            }
            // A null or empty Table adds nothing, so an empty first page ends in the empty view.
            if (response.Table != null && !response.Table.isEmpty()) {
                orderList.addAll(response.Table);
            }
            if (orderList.isEmpty()) {
                showEmptyView();
            } else {
                progressLayout.showContent();
            }
            // Needed after each successful change, because the adapter reads orderList directly.
            orderAdapter.notifyDataSetChanged();
        } else {
            // On failure the rows stay as they are, and the retry click reloads the current mPage
            // with the spinner.
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(true);
                }
            });
        }

        // Runs on both outcomes so a pull-down indicator is dismissed whether the reply succeeded
        // or not.
        pullToRefreshListView.onRefreshComplete();
    }

    private void showEmptyView() {
        progressLayout.showEmpty();
    }

    private void initView() {
        // Pull-down stamps the current abbreviated date and time as the last-updated label, then
        // reloads from page 1 without the spinner.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mPage = 1;
                loadData(false);
            }
        });

        pullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Asks for another page only while fewer rows are held than NUM reported; e.g. 20
                // held of 25 requests the next page, 25 of 25 does nothing.
                if (orderList.size() < mOrderSum) {
                    mPage++;
                    loadData(false);
                }
            }
        });

        // Fills item_done_order for each Order: SN, park name and plate through format strings,
        // IN_TIME and OUT_TIME joined by a fixed character, and TIME and PAY through the
        // done-order strings.
        orderAdapter = new CommonAdapter<Order>(getActivity(), orderList, R.layout.item_done_order) {
            @Override
            public void convert(ViewHolder holder, Order item, int position) {
                TextView tvSN = holder.getView(R.id.tv_sn);
                tvSN.setText(getString(R.string.order_sn, item.SN));
                TextView tvParkName = holder.getView(R.id.tv_park_name);
                tvParkName.setText(getString(R.string.order_park_name, item.PARK_NAME));
                TextView tvCarNo = holder.getView(R.id.tv_carno);
                tvCarNo.setText(getString(R.string.order_car_no, item.CAR_NO));
                TextView tvInterval = holder.getView(R.id.tv_interval);
                tvInterval.setText(item.IN_TIME + "到" + item.OUT_TIME);
                TextView tvTime = holder.getView(R.id.tv_time);
                // Html.fromHtml renders the markup held in the formatted string instead of showing
                // it as text.
                tvTime.setText(Html.fromHtml(getString(R.string.order_total_done_time, item.TIME)));
                TextView tvPay = holder.getView(R.id.tv_pay);
                tvPay.setText(Html.fromHtml(getString(R.string.order_total_done_pay, item.PAY)));
            }
        };

        pullToRefreshListView.setAdapter(orderAdapter);
    }
}
