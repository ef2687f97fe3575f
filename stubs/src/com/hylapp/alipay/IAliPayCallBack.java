// Stand-in for the com.hylapp Alipay wrapper's IAliPayCallBack (the wrapper ships no JVM jar):
// the outcomes PaymentImpl.pay reports.
package com.hylapp.alipay;

public interface IAliPayCallBack {

    void onCancel();

    void onSuccess();

    void onFail();

    void onError();
}
