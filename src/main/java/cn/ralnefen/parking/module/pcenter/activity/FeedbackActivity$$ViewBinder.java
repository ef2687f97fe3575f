/*
 * Binds FeedbackActivity's views and callbacks. After the parent binder runs, it fills the title,
 * right title, content and remaining-count fields from required views. The content field gets a
 * TextWatcher that calls onTxtChanged. The submit button gets a debounced click listener that
 * calls submit. unbind sets the four view fields back to null.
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

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseBackUI$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.middle_title, "field 'middleTitle'");
        target.middleTitle = finder.castView(view, R.id.middle_title, "field 'middleTitle'");
        view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
        target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
        view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent' and method 'onTxtChanged'");
        target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Every edit calls onTxtChanged, which keeps the remaining-count label in step with
            // the text length.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                target.onTxtChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {

            }
        });
        view = finder.findRequiredView(source, R.id.tv_remain_txt_count, "field 'tvRemain'");
        target.tvRemain = finder.castView(view, R.id.tv_remain_txt_count, "field 'tvRemain'");
        // The submit button is looked up only to attach the click listener; no field holds it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.feedback_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.middleTitle = null;
        target.rightTitle = null;
        target.feedbackContent = null;
        target.tvRemain = null;
    }
}
