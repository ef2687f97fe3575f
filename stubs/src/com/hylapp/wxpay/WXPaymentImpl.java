// Stand-in for the com.hylapp WeChat Pay wrapper's WXPaymentImpl (the wrapper ships no JVM jar).
// There is no billing here: onPay takes no payment.
package com.hylapp.wxpay;

import android.app.Activity;
import android.util.Log;

public class WXPaymentImpl {

    public WXPaymentImpl(Activity activity) {
    }

    public void onPay(String appId, String partnerId, String nonceStr, String timeStamp,
                      String prepayId, String sign) {
        Log.i("WXPaymentImpl", "no payment taken for prepay id " + prepayId);
    }
}
