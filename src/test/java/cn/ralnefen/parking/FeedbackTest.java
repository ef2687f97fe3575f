/*
 * Tests the feedback screen after login. An empty submit is refused with a toast, typing updates
 * the counter against the 200-character limit, and a successful submit clears the text and resets
 * the counter.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import cn.ralnefen.parking.module.pcenter.activity.FeedbackActivity;

public class FeedbackTest extends PcenterTestBase {

    @Test
    public void feedback() {
        login("13800000013");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        View root = feedback.getWindow().getDecorView();
        assertEquals("0/200", textOf(root, R.id.tv_remain_txt_count));
        clickToToast(feedback, R.id.feedback_submit, "反馈内容不能为空");

        text(feedback, R.id.feedback_content, "入口指示牌不清楚");
        // The counter counts characters: the eight Chinese characters entered give 8/200.
        assertEquals("8/200", textOf(root, R.id.tv_remain_txt_count));
        clickToToast(feedback, R.id.feedback_submit, "提交成功，感谢您的反馈");
        assertEquals("", textOf(root, R.id.feedback_content));
        assertEquals("0/200", textOf(root, R.id.tv_remain_txt_count));
    }
}
