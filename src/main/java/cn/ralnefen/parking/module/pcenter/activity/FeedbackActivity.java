/*
 * Feedback form for logged-in users. A counter shows the current text length against 200. Submit
 * rejects empty text, shows a progress dialog and sends the text through PcenterManager. The
 * FeedbackResponse event then closes the dialog and either clears the text or shows the server
 * message.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.module.pcenter.bean.FeedbackResponse;
import cn.ralnefen.parking.netmanager.PcenterManager;

import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;

public class FeedbackActivity extends BaseLoginActivity {
    @Bind(R.id.middle_title)
    TextView middleTitle;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.feedback_content)
    EditText feedbackContent;
    @Bind(R.id.tv_remain_txt_count)
    TextView tvRemain;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pcenter_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        middleTitle.setText(R.string.feedback);
        // Length and limit are passed as format arguments to remain_txt_count, starting at 0 and
        // 200.
        tvRemain.setText(getString(R.string.remain_txt_count, 0, 200));
    }

    @OnTextChanged(R.id.feedback_content)
    void onTxtChanged() {
        tvRemain.setText(getString(R.string.remain_txt_count, feedbackContent.length(), 200));
    }


    @OnClick(R.id.feedback_submit)
    void submit() {
        String content = feedbackContent.getText().toString();
        // The content is not trimmed, so text made only of spaces counts as non-empty and is sent.
        if (StringUtils.isEmpty(content)) {
            Toastor.toast(R.string.feedback_is_empty);
        } else {
            showProgressDlg();
            PcenterManager.feedBack(content);
        }
    }

    public void onEventMainThread(FeedbackResponse response) {
        closeProgressDlg();
        if (response.success()) {
            Toastor.toast(getText(R.string.feedback_success));
            // Clearing the text fires onTxtChanged, which resets the counter to 0 of 200.
            feedbackContent.setText("");
        } else {
            Toastor.toast(response.MSG);
        }
    }
}
