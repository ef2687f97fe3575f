/*
 * Screen for adding a licence plate, open only to logged-in users. Typing enables the add button
 * only while the trimmed input is non-empty. A tap checks for exactly 7 characters, sends the
 * request through LicensePlateManager and shows a progress dialog. The reply arrives as an
 * AddAddressResponse on the main thread. It closes the dialog and, on success, marks the account
 * as having a plate, then opens MainActivity or just finishes.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.ralnefen.parking.MainActivity;
import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.AddAddressResponse;
import cn.ralnefen.parking.netmanager.LicensePlateManager;
import cn.ralnefen.parking.utils.AccountHelper;

import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.view.EditTextEx;

public class AddPlateActivity extends BaseLoginActivity {
    @Bind(R.id.middle_title)
    TextView middleTitle;
    @Bind(R.id.btn_add)
    TextView btnAdd;
    @Bind(R.id.et_license_plate_number)
    EditTextEx etLicensePlateNumber;

    private int reason = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_plate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        middleTitle.setText(R.string.license_plate_add);
        // A missing extra leaves reason at 0; only the value 1 leads to MainActivity after a
        // successful add.
        reason = getIntent().getIntExtra("reason", 0);
    }

    @OnTextChanged(R.id.et_license_plate_number)
    void onTextChangedPhone() {
        String customerCode = etLicensePlateNumber.getText().toString().trim();
        // Whitespace-only input trims to empty, so the button stays disabled.
        if (!StringUtils.isEmpty(customerCode)) {
            btnAdd.setEnabled(true);
        } else {
            btnAdd.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_add)
    void onClickAddLicensePlate() {
        String licensePlateNumber = etLicensePlateNumber.getText().toString().trim();
        if (StringUtils.isEmpty(licensePlateNumber)) {
            Toastor.toast(R.string.license_plate_number_no_empty);
        } else if (licensePlateNumber.length() != 7) {
            Toastor.toast(R.string.license_plate_number_error);
        } else {
            LicensePlateManager.addLicensePlate(licensePlateNumber);
            showProgressDlg();
        }
    }


    public void onEventMainThread(AddAddressResponse response) {
        closeProgressDlg();
        if (response.success()) {
            AccountHelper.setUserAddCarNo(true);
            Toastor.toast(R.string.add_license_plate_success);
            if (reason == 1) {
                jumpAndFinish(MainActivity.class);
            } else {
                finish();
            }
        } else {
            // On failure the server's MSG is shown and the screen stays open for another try.
            Toastor.toast(response.MSG);
        }
    }


}
