/*
 * Shows the user's license plates in a list, with a delete icon per row and an add button in the
 * title bar. onCreate sets up the title and builds the adapter over mData, and every onResume
 * calls loadData. The LicensePlateListResponse handled in onEventMainThread refills mData in place
 * and switches progressLayout to its empty, content or error-with-retry state. Because the adapter
 * holds the same mData list, that list is cleared and refilled rather than replaced. Tapping a
 * row's delete icon records the row in mDelPosition, then asks for confirmation before the delete
 * request is sent with that row's plate number.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.LicensePlate;
import cn.ralnefen.parking.module.pcenter.bean.LicensePlateListResponse;
import cn.ralnefen.parking.netmanager.LicensePlateManager;

import com.welrerel.common.adapter.CommonAdapter;
import com.welrerel.common.adapter.ViewHolder;
import com.welrerel.common.ui.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/** 车牌号码列表页
 * */
public class LicensePlateListActivity extends BaseLoginActivity {



    @Bind(R.id.middle_title)
    TextView middleTitle;
    @Bind(R.id.right_image)
    ImageView rightImage;

    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;

    @Bind(R.id.listview)
    public ListView listView;

    /**
     * Shared with the adapter: assigning a new list here instead of mutating this one would leave
     * the adapter showing the old list.
     */
    private List<LicensePlate> mData = new ArrayList<>();


    /**
     * Index of the row chosen for deletion, with -1 meaning none. The row's click handler writes
     * it before delPlate reads it.
     */
    private int mDelPosition = -1;
    private CommonAdapter<LicensePlate> adapter;

    private boolean selectAddress;
    private boolean isGroupon;

    @Override
    public int getContentViewId() {
        return R.layout.activity_license_plate_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        middleTitle.setText(R.string.license_plate_management);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.mipmap.add);


        initPlateListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddPlateActivity opened by the add
        // button, so the list is fetched again each time the screen comes back.
        loadData();
    }

    private void loadData() {
        progressLayout.showLoading();
        LicensePlateManager.getLicensePlateNumberList();
    }

    /**
     * Every response first closes any progress dialog, such as the one a delete opens. On success,
     * mData is cleared, Table is copied in when present and the adapter is notified. Example: a
     * success with Table null leaves mData empty and shows the empty state.
     */
    public void onEventMainThread(LicensePlateListResponse response) {
        closeProgressDlg();
        if (response.success()) {
            if (mData != null && !mData.isEmpty()) {
                mData.clear();
            }
            if (response.Table != null) {
                mData.addAll(response.Table);
            }
            if (mData.isEmpty()) {
                progressLayout.showEmpty();
            } else {
                progressLayout.showContent();
            }
            adapter.notifyDataSetChanged();
        } else {
            // On failure mData keeps its old rows, and the error view's retry calls loadData
            // again.
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    private void initPlateListView() {

        adapter = new CommonAdapter<LicensePlate>(this,mData,R.layout.item_license_plate) {
            @Override
            public void convert(ViewHolder holder, LicensePlate item, final int position) {

                TextView tvName = holder.getView(R.id.tv_name);
               tvName.setText(item.CAR_NO);
                // position is final and captured each time the row is bound, so the listener
                // deletes the index the view was last bound to.
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelPosition=position;
                        delPlate();
                    }
                });
            }
        };

        listView.setAdapter(adapter);
    }


    @OnClick(R.id.right_layout)
    void onClickRightImage() {
        jump(AddPlateActivity.class);
    }


    private void delPlate() {
        // The dialog title formats this row's plate number into del_license_plate_title, so
        // mDelPosition must already be a valid index into mData.
        showConfirmDialog(getString(R.string.del_license_plate_title,mData.get(mDelPosition).CAR_NO), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeConfirmDialog();
                // Only confirming sends the delete, and the request carries the plate number
                // rather than the list index.
                if (mDelPosition != -1)
                {
                    showProgressDlg();
                    LicensePlateManager.delLicensePlate(mData.get(mDelPosition).CAR_NO);
                }

            }
        });
    }


}
