/*
 * Robolectric tests of the shared dialogs and input controls, hosted in a bare Activity with no
 * server. The dialog test drives the confirm, tips, input and dial dialogs through their buttons
 * and records listener calls in clicks. It uses the paused main looper's clock to time the tips
 * dialog's auto-dismiss. The controls test checks that the clearing edits show their clear control
 * only while there is text and empty the field when it is used. It also checks that the corner
 * badge caps its drawn number at a maximum that can be changed.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerel.common.dialog.ConfirmDialog;
import com.welrerel.common.dialog.DialDialog;
import com.welrerel.common.dialog.InputDialog;
import com.welrerel.common.dialog.TipsDialog;
import com.welrerel.common.widget.CornerNumberView;
import com.welrerel.frame.view.ClearEditText;
import com.welrerel.frame.view.EditTextEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndControlsTest {

    /**
     * A new plain Activity for each test instance serves as the dialogs' context and as the host
     * for EditTextEx's layout.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private DialogInterface.OnClickListener record(String name) {
        // Records the listener name joined with the button code; for example, ok with
        // BUTTON_POSITIVE (-1) gives ok-1.
        return (dialog, which) -> clicks.add(name + which);
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmTipsInputAndDialDialogs() {
        ConfirmDialog confirm = new ConfirmDialog.Builder(activity).setPositiveButton(record("ok")).create();
        // An empty message leaves the dialog hidden.
        confirm.show("");
        assertFalse(confirm.isShowing());
        confirm.show("确定要退出登录吗？", "退出");
        assertTrue(confirm.isShowing());
        assertEquals("确定要退出登录吗？", text(confirm, R.id.tv_confirm_msg));
        assertEquals("退出", text(confirm, R.id.btn_confirm));
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(List.of("ok" + DialogInterface.BUTTON_POSITIVE), clicks);
        // Cancel only dismisses and adds nothing to clicks; this is why the input dialog's result
        // below is at index 1.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());

        TipsDialog tips = TipsDialog.createDialog(activity);
        tips.showTips("提示", "保存成功", true, 0);
        assertEquals("提示", text(tips, R.id.tv_dialog_title));
        assertEquals("保存成功", text(tips, R.id.tv_dialog_message));
        // With delay 0 the tips dialog still auto-dismisses: it is showing at 1900 ms and gone by
        // 2100 ms, so the default is about 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(tips.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(tips.isShowing());
        // false hides the title, and 500 sets the dismiss delay, which the check at 600 ms
        // confirms.
        tips.showTips("提示", "无标题", false, 500);
        assertEquals(View.GONE, tips.findViewById(R.id.tv_dialog_title).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(tips.isShowing());

        InputDialog input = new InputDialog.Builder(activity).setPositiveButton(
                (dialog, which) -> clicks.add(((InputDialog) dialog).getInputString())).create();
        input.show("修改昵称", "请输入昵称");
        assertEquals("修改昵称", text(input, R.id.tv_dialog_title));
        EditText field = input.findViewById(R.id.et_dialog_input);
        assertEquals("请输入昵称", field.getHint().toString());
        field.setText("老王");
        input.findViewById(R.id.btn_confirm).performClick();
        // Index 1 because the confirm dialog's click is at index 0; the listener reads the field
        // through getInputString.
        assertEquals("老王", clicks.get(1));
        input.findViewById(R.id.btn_cancel).performClick();
        assertFalse(input.isShowing());
        // Showing again with an empty title hides the title view and clears the text left from the
        // previous use.
        input.show("", "");
        assertEquals(View.GONE, input.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals("", field.getText().toString());

        DialDialog dial = DialDialog.createDialog(activity);
        dial.showPhone("010-65120001");
        assertEquals("010-65120001", text(dial, R.id.tv_dialog_phone));
        // Cancel dismisses without starting anything; confirm dismisses and starts an ACTION_CALL
        // to a tel: URI built from the shown number.
        dial.findViewById(R.id.btn_cancel_dial).performClick();
        assertFalse(dial.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dial.showPhone("010-65120001");
        dial.findViewById(R.id.btn_confirm_dial).performClick();
        assertFalse(dial.isShowing());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-65120001", call.getDataString());
    }

    @Test
    public void clearingEditsAndCornerNumber() {
        ClearEditText clear = new ClearEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.xBtnRes, "@drawable/btn_location_mode").build());
        // Child 1 is the clear button and child 0 the edit field; the attribute supplies only the
        // button's drawable.
        View xBtn = clear.getChildAt(1);
        assertEquals(View.GONE, xBtn.getVisibility());
        ((EditText) clear.getChildAt(0)).setText("京A12345");
        assertEquals(View.VISIBLE, xBtn.getVisibility());
        xBtn.performClick();
        assertEquals("", clear.getText().toString());
        assertEquals(View.GONE, xBtn.getVisibility());

        EditTextEx ex = new EditTextEx(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconClear, "@drawable/btn_location_mode").build());
        // A 400x80 layout gives the view a real width, so a touch at width minus 2 lands on the
        // clear icon at the right edge.
        activity.setContentView(ex, new ViewGroup.LayoutParams(400, 80));
        shadowOf(Looper.getMainLooper()).idle();
        ex.requestFocus();
        // Index 2 is the right compound drawable, which holds the clear icon only while the field
        // has text.
        assertNull(ex.getCompoundDrawables()[2]);
        ex.setText("京A12345");
        assertNotNull(ex.getCompoundDrawables()[2]);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP near the left edge leaves the text alone; the one at the right edge below
        // clears it.
        ex.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 40, 0));
        assertEquals("京A12345", ex.getText().toString());
        ex.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, ex.getWidth() - 2, 40, 0));
        assertEquals("", ex.getText().toString());
        assertNull(ex.getCompoundDrawables()[2]);

        CornerNumberView badge = new CornerNumberView(activity);
        // The default maximum is 99: 100 is drawn as 99+ and 99 as itself; after setMaxNumber(9),
        // 10 becomes 9+.
        assertEquals("99+", drawn(badge, 100));
        assertEquals("99", drawn(badge, 99));
        badge.setMaxNumber(9);
        assertEquals("9+", drawn(badge, 10));
    }

    /** The text the view draws for the number. */
    private static String drawn(CornerNumberView view, int number) {
        view.setNumber(number);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        StringBuilder text = new StringBuilder();
        // Measure and layout give the view a size before draw. The Canvas subclass collects each
        // drawText string instead of painting it, so the result is the concatenation of everything
        // drawn as text.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }
        });
        return text.toString();
    }
}
