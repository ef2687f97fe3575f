/*
 * Binds AddPlateActivity's views and callbacks. bind first lets the parent binder handle the base
 * class's fields. It then looks up each required view by id and casts it into the target's field.
 * It attaches a debounced click listener on the add button that calls onClickAddLicensePlate, and
 * a TextWatcher on the plate field that calls onTextChangedPhone. unbind sets those three fields
 * back to null.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI$$ViewBinder;

import com.welrerel.frame.view.EditTextEx;

public class AddPlateActivity$$ViewBinder<T extends AddPlateActivity> extends BaseBackUI$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
        target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
        // findRequiredView fails with the given description if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClickAddLicensePlate'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        // Debounced, so a rapid second tap does not fire another add request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddLicensePlate();
            }
        });
        view = finder.findRequiredView(source, R.id.et_license_plate_number, "field 'etLicensePlateNumber' and method 'onTextChangedPhone'");
        target.etLicensePlateNumber = finder.castView(view, R.id.et_license_plate_number, "field 'etLicensePlateNumber'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards to the activity; the before and after hooks are empty,
            // so the handler runs once per edit.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTextChangedPhone();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {

            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.middleTitle = null;
        target.btnAdd = null;
        target.etLicensePlateNumber = null;
    }
}
