// Stand-in for the com.hylapp Alipay wrapper's PaymentImpl (the wrapper ships no JVM jar).
// getPayInfo signs the order info with the given Base64 PKCS#8 RSA key (SHA256withRSA) and appends
// the Base64 signature, URL-encoded, as a sign= parameter. There is no billing here: pay takes no
// payment and answers unpaid through onFail on the main thread.
package com.hylapp.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PaymentImpl {

    private final IAliPayCallBack callBack;

    public PaymentImpl(Activity activity, IAliPayCallBack callBack) {
        this.callBack = callBack;
    }

    public String getPayInfo(String orderInfo, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(orderInfo.getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return orderInfo + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            Log.e("PaymentImpl", "cannot sign the order info", e);
            return null;
        }
    }

    public void pay(String payInfo) {
        Log.i("PaymentImpl", "no payment taken for " + payInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail();
            }
        });
    }
}
