/*
 * Pays for one parking order given by the sn and amount in the intent; onCreate closes the screen
 * when either is missing. Otherwise it shows the amount, makes the two checkboxes act as one
 * choice and requests the order's payment data, whose reply fills mOrderInfo and mPrivatekey.
 * Tapping pay does nothing until both are set, then runs the checked method. The alipay path hands
 * both strings to PaymentImpl and finishes only on its success code. The weixinpay path fetches
 * its own parameters, then either returns to the unpaid orders page or starts the payment and
 * finishes.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.utils.Constant;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.PayResponse;
import cn.ralnefen.parking.module.pcenter.bean.WXPayResponse;
import cn.ralnefen.parking.netmanager.PcenterManager;

import com.welrerel.frame.net.callback.BaseCallback;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.hylapp.alipay.IAliPayCallBack;
import com.hylapp.alipay.PaymentImpl;
import com.hylapp.wxpay.WXPaymentImpl;

public class PayActivity extends BaseLoginActivity {
    @Bind(R.id.middle_title)
    TextView middleTitle;

    @Bind(R.id.tv_order_need_payment_money)
    TextView orderNeedPaymentMoney;

    @Bind(R.id.rb_alipay)
    CheckBox alipay;

    @Bind(R.id.rb_weixinpay)
    CheckBox weixinpay;

    /**
     * Read once from the intent; a missing extra reads as 0, which onCreate treats as no order.
     */
    private float payAmount;
    private String sn;

    /**
     * Both start null and are set only by a successful PayResponse; onClickGoPayment checks them
     * before anything else.
     */
    private String mPrivatekey,mOrderInfo;


    @Override
    public int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        middleTitle.setText(R.string.title_order_pay);
        sn = getIntent().getStringExtra("sn");
        payAmount = getIntent().getFloatExtra("pay",0);
        // finish does not stop onCreate, so the else branch is what keeps listeners and loading
        // from running for a missing order.
        if (StringUtils.isEmpty(sn) || payAmount == 0) {
            finish();
        }
        else {
            orderNeedPaymentMoney.setText(Html.fromHtml(getString(R.string.order_need_payment_money,payAmount)));
            alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // setChecked calls a listener only when the state changes, so the nested calls
                    // between the two listeners stop once one box is checked and the other
                    // cleared.
                    weixinpay.setChecked(false);
                    alipay.setChecked(isChecked);
                }
            });
            weixinpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    alipay.setChecked(false);
                    weixinpay.setChecked(isChecked);
                }
            });
            loadData();
            initView();
        }
    }

    private void loadData(){
        // onEventMainThread(PayResponse) closes this dialog.
        showProgressDlg();
        PcenterManager.getPayInfo(sn);
    }

    private void initView(){

    }

    @OnClick(R.id.tv_go_payment)
    void onClickGoPayment() {
        if (StringUtils.isEmpty(mOrderInfo) || StringUtils.isEmpty(mPrivatekey)){
            return;
        }
        if (payAmount == 0){
            Toastor.toast(R.string.order_need_payment_money_fail);
            return;
        } else if (alipay.isChecked() || weixinpay.isChecked()) {
            if (alipay.isChecked()) {
                PaymentImpl alipayment = new PaymentImpl(this, new IAliPayCallBack() {
                    @Override
                    public void onCancel() {
                        // Each outcome passes its own status string, and orderRepayStatus acts
                        // only on the one from onSuccess.
                        orderRepayStatus(sn, Constant.PAYMENT_ALIPAY, "6001");
                    }

                    @Override
                    public void onSuccess() {
                        orderRepayStatus(sn, Constant.PAYMENT_ALIPAY, "9000");
                    }

                    @Override
                    public void onFail() {
                        orderRepayStatus(sn, Constant.PAYMENT_ALIPAY, "4000");
                    }

                    @Override
                    public void onError() {
                        orderRepayStatus(sn, Constant.PAYMENT_ALIPAY, "6002");
                    }
                });
                alipayment.pay(alipayment.getPayInfo(mOrderInfo, mPrivatekey));
            } else if (weixinpay.isChecked()) {
                // Stops with a message when the package is not installed, before any dialog or
                // request.
                if (!SystemUtils.isAppInstalled("com.tencent.mm")) {
                    Toastor.toast(R.string.weixin_not_install);
                    return;
                }

                showProgressDlg();
                PcenterManager.getWXPayInfo(new BaseCallback<WXPayResponse>() {
                    @Override
                    public void onResponse(WXPayResponse response) {
                        closeProgressDlg();
                        // A failed reply sends the user to MyOrderActivity on page 0, its unpaid
                        // tab, and closes this screen.
                        if (!response.success()) {
                            Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                            intent.putExtra("currentPage",0);
                            jumpAndFinish(intent);
                            return;
                        }

                        // An empty appid leaves the screen open with nothing more done; any other
                        // value, null included, goes on to start the payment and finish.
                        if (!"".equals(response.appid)) {
                            Toastor.toast(response.appid + "," +
                                    response.partnerid + "," +
                                    response.noncestr + "," +
                                    response.timestamp + "," +
                                    response.prepayid + "," +
                                    response.sign);
                            Toastor.toast("很抱歉，该App未在微信开放平台提交审核，无法调用微信支付");
                            WXPaymentImpl wxpayment = new WXPaymentImpl(PayActivity.this);
                            wxpayment.onPay(response.appid, response.partnerid, response.noncestr, response.timestamp, response.prepayid, response.sign);
                            finish();
                        }
                    }
                });
            }
        }else {
            Toastor.toast(R.string.select_payment);
        }
    }

    private void orderRepayStatus(String orderNo,String paymethod,String payStatus){
        // Closes the activity only for status 9000; every other status leaves the pay screen open.
        if (payStatus.equals("9000")) {
            finish();
        }
    }

    public void onEventMainThread(PayResponse response) {
        closeProgressDlg();
        if(response.success()){
            // Both fields arrive Base64 encoded and are turned into text with the platform default
            // charset.
            mOrderInfo = new String(Base64.decode(response.ORDERINFO,Base64.DEFAULT));
            Log.i("PayDebug","mOrderInfo = " + mOrderInfo);
            mPrivatekey = new String(Base64.decode(response.PRIVATEKEY, Base64.DEFAULT));
        }else {
            // On failure both fields stay as they were, so if they were never set the pay button
            // keeps doing nothing.
            Toastor.toast(response.MSG);
        }
    }
}
