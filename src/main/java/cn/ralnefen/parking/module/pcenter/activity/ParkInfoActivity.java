/*
 * Lists the user's current parking sessions and updates each row's elapsed time and running charge
 * once a second. Each resume requests the data again, and a successful reply replaces the list and
 * starts one MyTimer per new SN, kept in mMyTimers. A timer's background ticks pass through its
 * Handler to the main thread. There they add one second to the session's SPAN_TIME and rewrite the
 * row views the adapter last handed to that timer. onStop cancels and drops every timer, so timing
 * restarts from the next reply.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.ParkInfo;
import cn.ralnefen.parking.module.pcenter.bean.ParkInfoResponse;
import cn.ralnefen.parking.netmanager.PcenterManager;

import com.welrerel.common.adapter.CommonAdapter;
import com.welrerel.common.adapter.ViewHolder;
import com.welrerel.common.ui.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ParkInfoActivity extends BaseLoginActivity {

    @Bind(R.id.middle_title)
    TextView middleTitle;

    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;

    @Bind(R.id.listview)
    ListView listview;

    private List<ParkInfo> mDatas = new ArrayList<>();
    private CommonAdapter<ParkInfo> adapter;
    /**
     * Keyed by SN, with at most one timer per session.
     */
    private Map<String,MyTimer> mMyTimers = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_pcenter_park_info;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        middleTitle.setText(R.string.park_info);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here pairs with onStop clearing the timers, so coming back to the screen
        // rebuilds them from fresh data.
        loadData();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        clearMyTimer();
    }

    private void initView(){
        adapter = new CommonAdapter<ParkInfo>(this,mDatas, R.layout.item_park_info) {
            @Override
            public void convert(ViewHolder holder, ParkInfo item, int position) {
                TextView tvParkName = holder.getView(R.id.tv_park_name);
                tvParkName.setText(item.PARK_NAME);

                TextView tvCarNo = holder.getView(R.id.tv_carno);
                tvCarNo.setText(getString(R.string.order_car_no,item.CAR_NO));

                TextView tvStartTime = holder.getView(R.id.tv_start_time);
                tvStartTime.setText(getString(R.string.enter_parking_time,item.IN_TIME));

                TextView tvTime = holder.getView(R.id.tv_time);
                // Tags record which session a recycled row now shows; a timer writes only to views
                // whose tag still equals its own SN.
                tvTime.setTag(item.SN);

                TextView tvPay = holder.getView(R.id.tv_pay);
                tvPay.setTag(item.SN);

                // Between onStop and the next reply there are no timers.
                MyTimer myTimer = mMyTimers.get(item.SN);
                if (myTimer != null) myTimer.setTextView(tvTime,tvPay);
            }
        };
        listview.setAdapter(adapter);
    }

    private void loadData(){
        PcenterManager.getParkInfo(null);
    }

    /**
     * Closes the progress dialog whatever the result. On success the list is cleared even when
     * Table is null or empty, so the empty view replaces stale rows.
     */
    public void onEventMainThread(ParkInfoResponse response) {
        closeProgressDlg();
        if (response.success()){
            mDatas.clear();
            if (response.Table != null && !response.Table.isEmpty()){
                mDatas.addAll(response.Table);
                int size = mDatas.size();
                for (int i=0;i<size;i++){
                    ParkInfo parkInfo = mDatas.get(i);
                    // An SN that already has a timer keeps it along with its earlier ParkInfo
                    // object; a duplicate SN in one reply gets no second timer.
                    if (!mMyTimers.containsKey(parkInfo.SN)) {
                        MyTimer myTimer = new MyTimer(parkInfo);
                        myTimer.start();
                        mMyTimers.put(parkInfo.SN,myTimer);
                    }
                }
            }

            if (mDatas.isEmpty()){
                progressLayout.showEmpty();
            }else {
                progressLayout.showContent();
            }
            adapter.notifyDataSetChanged();
        }else {
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
    }

    /**
     * The Handler is bound to the thread that builds the MyTimer, the main thread in
     * onEventMainThread, so view updates leave the Timer thread.
     */
    class MyTimer{
        ParkInfo parkInfo;
        TextView tvTime,tvPay;
        Timer timer = new Timer();

        public MyTimer(ParkInfo parkInfo){
            this.parkInfo = parkInfo;
        }

        public void setTextView(TextView tvTime,TextView tvPay){
            this.tvTime = tvTime;
            this.tvPay = tvPay;
        }

        public void start(){
            // The first tick runs at once, then one every 1000 ms until clearMyTimer cancels the
            // Timer.
            timer.schedule(task, 0, 1000);
        }

        Handler handler = new Handler() { // 通过handler接受并处理消息
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (null != tvTime && tvTime.getTag().equals(parkInfo.SN)) {
                    // SPAN_TIME advances only while tvTime shows this session, and the charge
                    // below is computed from that same counter.
                    parkInfo.SPAN_TIME = parkInfo.SPAN_TIME + 1;
                    tvTime.setText(Html.fromHtml(getString(R.string.already_park_time,getSpanTime(parkInfo.SPAN_TIME))));
                }
                if (null != tvPay && tvPay.getTag().equals(parkInfo.SN)) {
                    tvPay.setText(Html.fromHtml(getString(R.string.park_charge,getParkCost(parkInfo,parkInfo.SPAN_TIME))));
                }
            };
        };

        TimerTask task = new TimerTask() { // 定义任务
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message); // 发送消息
            }
        };
    }

    /**
     * Formats seconds as optional days with the day unit, optional hours, then minutes and
     * seconds, with no zero padding. For example, 90061 s gives 1 day, 3661/3600 = 1 hour, 61/60 =
     * 1 minute and 1 second, so 1, the unit, then 1:1:1; 59 s gives 0:59.
     */
    private String getSpanTime(long second) {
        StringBuilder sb = new StringBuilder();
        if (second >= 24*60*60) //1d
        {
            long days = second / (24*60*60);
            sb.append(days);
            sb.append("天");
        }

        if (second >= 60*60) //1h
        {
            long h = second % (24*60*60) / (60*60);
            sb.append(h);
            sb.append(":");

        }

        long m = second % (60*60) / 60;
        sb.append(m);
        sb.append(":");
        long s = second % 60;
        sb.append(s);

        return sb.toString();
    }

    /**
     * Free up to FREE_TIME, FIRST_FEE up to one hour, then n counts whole hours beyond the first.
     * With n = 0 it adds one ADD_FEE without comparing to MAX_FEE. Otherwise it charges FIRST_FEE
     * + (n+1)*ADD_FEE, replaced by MAX_FEE once that reaches it. For example, FIRST_FEE 5, ADD_FEE
     * 2, MAX_FEE 20 and 9000 s give n = 1 and 5 + 2*2 = 9.
     */
    private String getParkCost(ParkInfo parkInfo,long second){
        StringBuilder sb = new StringBuilder();
        if (second <= parkInfo.FREE_TIME){
            sb.append("免费");
        } else if (second <= 60*60){
            sb.append(parkInfo.FIRST_FEE);
            sb.append("元");
        } else {
            int n = (int) ((second - 60*60)/(60*60));
            if (n == 0){
                sb.append(parkInfo.FIRST_FEE+parkInfo.ADD_FEE);
            }else {
                if (parkInfo.FIRST_FEE+(n+1)*parkInfo.ADD_FEE >= parkInfo.MAX_FEE){
                    sb.append(parkInfo.MAX_FEE);
                }else {
                    sb.append(parkInfo.FIRST_FEE+parkInfo.ADD_FEE*(n+1));
                }
            }
            sb.append("元");
        }

        return sb.toString();

    }

    /**
     * Cancelling stops further ticks; clearing the map lets the next reply create a fresh timer
     * for every session.
     */
    public void clearMyTimer() {
        for (MyTimer myTimer:mMyTimers.values()) {
            myTimer.timer.cancel();
            myTimer.timer = null;
        }
        mMyTimers.clear();
    }
}
