/*
 * Drives the personal-center screen: it shows the logged-in user's avatar and phone number or a
 * login prompt, a badge with the unpaid-order count, and rows that open settings, account, orders,
 * parking info, feedback, about and a version check. Each onResume refreshes both halves: it
 * requests center info when a request token exists and fills the user section from AccountHelper.
 * The reply arrives later through onEventMainThread with a PcenterResponse and updates only the
 * badge. The fields bound from the layout are used right after super.onCreate, so binding must
 * have happened by then.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.AboutWebActivity;
import cn.ralnefen.parking.base.activity.BaseBackUI;
import cn.ralnefen.parking.model.User;
import cn.ralnefen.parking.module.pcenter.bean.PcenterResponse;
import cn.ralnefen.parking.netmanager.PcenterManager;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.ralnefen.parking.utils.ImageLoaderUtil;

import com.welrerel.common.version.AppVersionManager;
import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.utils.comn.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人中心主页面
 */
public class PcenterActivity extends BaseBackUI {

    @Bind(R.id.middle_title)
    TextView middleTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_non_payment_num)
    LinearLayout layoutNonPaymentNum;
    @Bind(R.id.tv_non_payment_num)
    TextView nonPaymentNum;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_account_management)
    TextView tvAccountManagement;
    /**
     * Set only on the logged-in path of onResume and read there immediately.
     */
    private User mUser;

    /**
     * Layout the base activity inflates; it must contain every id the binder requires.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_pcenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses middleTitle right after super.onCreate, so the layout has to be bound inside the
        // base onCreate.
        middleTitle.setText(R.string.pcenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request depends on BaseRequest.token, not on AccountHelper.isLogin, so the two
        // checks are independent.
        loadData();

        if (!AccountHelper.isLogin()) {
            // The logged-out path resets every user-dependent view, including hiding a badge a
            // previous reply may have shown.
            setInitialValue();
        } else {
            mUser = AccountHelper.getUser();

            // An empty PIC clears the image instead of leaving a previous user's avatar in place.
            if (!StringUtils.isEmpty(mUser.PIC)) {
                ImageLoader.getInstance().displayImage(mUser.PIC, ivAvatar, ImageLoaderUtil.roundavatar_options);
            } else {
                ivAvatar.setImageDrawable(null);
            }

            tvName.setText(mUser.PHONE);
            // The account-management link shows only while logged in; setInitialValue hides it
            // again.
            tvAccountManagement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // Without a token no request is sent, so no PcenterResponse arrives and the badge keeps
        // what setInitialValue or an earlier reply left.
        if (!StringUtils.isEmpty(BaseRequest.token)) {
            PcenterManager.getPcenterInfo();
        }
    }

    /*onEvent*/
    public void onEventMainThread(PcenterResponse response) {
        // The progress dialog is dismissed on any reply; on failure the badge is left unchanged.
        closeProgressDlg();
        if (response.success()) {
            nonPaymentNum.setTextSize(10);
            if (response.NUM != 0) {
                layoutNonPaymentNum.setVisibility(View.VISIBLE);
                // Counts above 99 are capped for the small badge: NUM 150 shows "99+", NUM 7 shows
                // "7".
                if (response.NUM > 99) {
                    nonPaymentNum.setText("99+");
                } else {
                    nonPaymentNum.setText("" + response.NUM);
                }
            } else {
                // Zero unpaid orders empties and hides the badge entirely.
                nonPaymentNum.setText("");
                layoutNonPaymentNum.setVisibility(View.GONE);
            }
        }
    }

    /*设置*/
    @OnClick(R.id.layout_setting)
    void onClickSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /*登录*/
    @OnClick(R.id.tv_name)
    void onClickLogin() {
        // Tapping the name opens login only when logged out; when logged in it shows the phone and
        // does nothing.
        if (!AccountHelper.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /*我的账户*/
    @OnClick({R.id.layout_account, R.id.tv_account_management})
    void onClickMyAccount() {
        Intent intent = new Intent(this, MyAccountActivity.class);
        startActivity(intent);
    }

    /*未支付*/
    @OnClick(R.id.layout_non_payment)
    void onClickNonPayment() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        // The currentPage extra is 0 here and 1 in onClickDone, the only difference between the
        // two order entries.
        intent.putExtra("currentPage", 0);
        startActivity(intent);
    }

    /*已完成*/
    @OnClick(R.id.layout_done)
    void onClickDone() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("currentPage", 1);
        startActivity(intent);
    }

    /*车场信息*/
    @OnClick(R.id.layout_park_info)
    void onClickParkInfo() {
        Intent intent = new Intent(this, ParkInfoActivity.class);
        startActivity(intent);
    }

    /*投诉与建议*/
    @OnClick(R.id.layout_feedback)
    void onClickFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /*关于我们*/
    @OnClick(R.id.layout_about_us)
    void onClickAboutUs() {
        // AboutWebActivity receives the page address and title as string extras under the keys url
        // and title.
        Bundle bundle = new Bundle();
        bundle.putString("url", getString(R.string.about_us_url));
        bundle.putString("title", getString(R.string.about_us));
        Intent intent = new Intent(this, AboutWebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*版本检查更新*/
    @OnClick(R.id.layout_version_update)
    void onClickVersionUpdating() {
        AppVersionManager.getInstance().checkVersion(true);
    }

    /**
     * 初始化界面信息
     */
    private void setInitialValue() {
        // Resets the screen to its logged-out look; onResume calls this only when AccountHelper
        // reports no login.
        tvName.setText(R.string.login_register);
        ivAvatar.setImageDrawable(null);
        nonPaymentNum.setText("");
        layoutNonPaymentNum.setVisibility(View.GONE);
        tvAccountManagement.setVisibility(View.GONE);
    }
}
