/*
 * Signs a user in with a phone number and an SMS verification code. Text watchers keep the
 * get-code button enabled only while the phone field is non-blank and no countdown is running, and
 * the login button only while both fields are non-blank. Requesting a code sends it and starts a
 * 60-second countdown that disables the get-code button. Logging in posts the phone and code with
 * a callback that, on success, stores the user and token, calls uploadingCid and moves to
 * MainActivity. The REASON extra decides whether back closes the screen normally or goes to
 * MainActivity.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.ralnefen.parking.MainActivity;
import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI;
import cn.ralnefen.parking.module.pcenter.bean.CodeResponse;
import cn.ralnefen.parking.module.pcenter.bean.LoginResponse;
import cn.ralnefen.parking.netmanager.PcenterManager;
import cn.ralnefen.parking.utils.AccountHelper;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.callback.BaseCallback;
import com.welrerel.frame.net.callback.Callback;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;

public class LoginActivity extends BaseBackUI {

    /**
     * Intent extra key read in onCreate; its value is expected to be FOR_INIT or FOR_FINISH_OTHER.
     */
    public static final String REASON = "reason";
    public static final int FOR_INIT = 0;
    public static final int FOR_FINISH_OTHER = 1;

    @Bind(R.id.middle_title)
    TextView middleTitle;

    @Bind(R.id.get_password)
    TextView btnGetPwd;

    @Bind(R.id.login_phonenum)
    EditText etPhone;
    @Bind(R.id.login_password)
    EditText etPwd;

    @Bind(R.id.btn_login)
    TextView btnLogin;

    /**
     * Non-null while a countdown is running. onTextChangedPhone reads it to keep get-code
     * disabled, and onFinish sets it back to null.
     */
    protected CountDownTimer timer;
    protected String phone;

    private String mType;
    /**
     * 进入登录页的原因，默认 {@link #FOR_INIT}。
     * 为 {@link #FOR_FINISH_OTHER} 时，按返回键跳转到主页。
     */
    private int reason = FOR_INIT;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        middleTitle.setText(R.string.login);
        // A missing extra falls back to FOR_INIT, which gives the normal back behaviour.
        reason = getIntent().getIntExtra(REASON, FOR_INIT);
        mType = getIntent().getStringExtra("type");
        initViews();
    }

    private void initViews() {
        // When phone holds a value, it fills the phone field and places the cursor at the end.
        if (!StringUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    protected void startCountdown() {
        etPwd.requestFocus();
        btnGetPwd.setEnabled(false);
        // Counts down 60000 ms in 1000 ms ticks. Example: a tick with millisUntilFinished of 42700
        // shows 42, because the division truncates.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String s = getString(R.string.vcode_countdown, millisUntilFinished / 1000);
                btnGetPwd.setText(s);
            }

            @Override
            public void onFinish() {
                btnGetPwd.setText(R.string.get_vcode);
                btnGetPwd.setEnabled(true);
                // Clearing timer lets a later phone edit pass the timer == null check in
                // onTextChangedPhone.
                timer = null;
            }
        };
        timer.start();
    }

    private void loginButtonAvailable() {
        // Both fields are trimmed first, so input of only spaces counts as empty and keeps login
        // disabled.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim()) && !StringUtils.isEmpty(etPwd.getText().toString().trim())) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.login_phonenum)
    void onTextChangedPhone() {
        // Example: typing a digit while 30 s remain keeps get-code disabled, because timer is
        // still set.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim()) && timer == null) {
            btnGetPwd.setEnabled(true);
        } else {
            btnGetPwd.setEnabled(false);
        }

        loginButtonAvailable();
    }

    @OnTextChanged(R.id.login_password)
    void onTextChangedCode() {
        loginButtonAvailable();
    }

    @OnClick(R.id.get_password)
    void getVCode() {
        final String phone = etPhone.getText().toString();
        if (!StringUtils.isPhone(phone)) {
            Toastor.toast(R.string.prompt_phone);
        } else {
            // The countdown starts right after the request is sent, without waiting for the
            // CodeResponse.
            showProgressDlg();
            PcenterManager.getCode(phone);
            startCountdown();
        }
    }

    @OnClick(R.id.btn_login)
    void doLogin() {
        String phone = etPhone.getText().toString();
        String code = etPwd.getText().toString();
        // Checks run in order, phone format and then a non-empty code, and only when both pass is
        // a progress dialog shown and the request sent.
        if (!StringUtils.isPhone(phone)) {
            Toastor.toast(R.string.prompt_phone);
        } else if (StringUtils.isEmpty(code)) {
            Toastor.toast(R.string.prompt_vcode);
        } else {
            showProgressDlg();
            Callback<LoginResponse> callback = new BaseCallback<LoginResponse>() {

                @Override
                public void onResponse(LoginResponse resp) {
                    closeProgressDlg();
                    if (resp.success()) {
                        // A non-empty avatar path is prefixed with HOST_ROOT before the user is saved,
                        // so the stored PIC is a full URL.
                        if (!StringUtils.isEmpty(resp.USER.PIC)) resp.USER.PIC = NetworkManager.HOST_ROOT + resp.USER.PIC;
                        AccountHelper.save(resp.USER, resp.TOKEN);
                        PcenterManager.uploadingCid();
                        jumpAndFinish(MainActivity.class);
                    } else {
                        // On failure the server's MSG is shown and the screen stays open for
                        // another attempt.
                        Toastor.toast(resp.MSG);
                    }
                }
            };
            PcenterManager.login(phone, code, callback);
        }
    }

    /**
     * On success this only closes the dialog and moves focus to the code field. The countdown
     * started in getVCode is not touched here.
     */
    public void onEventMainThread(CodeResponse resp) {
        closeProgressDlg();
        if (resp.success()) {
            etPwd.setFocusable(true);
            etPwd.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: when opened with REASON = FOR_FINISH_OTHER, back opens MainActivity and
        // finishes this screen instead of just closing it.
        if (FOR_FINISH_OTHER == reason) {
            jumpAndFinish(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }
}
