/*
 * Drives the plate screens of the personal centre through Robolectric. A new account's list ends
 * on its empty state. A plate is then added on the add screen, which also exercises the clear icon
 * and the length check, and is listed and deleted after a confirmation. Further tests check that a
 * plate bound to one account is refused for another, and that an account without plates is sent
 * from the main screen to the add screen. Each test logs in with phone numbers of its own, so
 * plates bound in one test can't show up in another test's list.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.ralnefen.parking.module.pcenter.activity.AddPlateActivity;
import cn.ralnefen.parking.module.pcenter.activity.LicensePlateListActivity;
import cn.ralnefen.parking.module.pcenter.activity.MyAccountActivity;

public class PlatesTest extends PcenterTestBase {

    @Test
    public void addListDelete() {
        login("13800000010");
        LicensePlateListActivity list = open(LicensePlateListActivity.class);
        ViewGroup states = list.findViewById(R.id.progress_layout);
        // A new account has no plates, so the state layout must come to show its empty-data text.
        waitFor(() -> showsEmpty(states));

        click(list, R.id.right_layout);
        // The title bar's right button must start the add screen, and that same intent is then
        // used to open it.
        Intent intent = nextStarted();
        assertEquals(AddPlateActivity.class.getName(), target(intent));
        AddPlateActivity add = open(AddPlateActivity.class, intent).get();
        // The add button starts out disabled and stays disabled for blank input: three spaces
        // don't enable it.
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        EditText plate = add.findViewById(R.id.et_license_plate_number);
        plate.requestFocus();
        text(add, R.id.et_license_plate_number, "   ");
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        // While the field has focus and text its clear icon shows; a tap on the icon empties the field.
        assertNotNull(plate.getCompoundDrawables()[2]);
        // The tap lands half the right compound padding in from the right edge, which is inside
        // the clear icon; once the field is empty the icon is removed.
        tap(plate, plate.getWidth() - plate.getCompoundPaddingRight() / 2, plate.getHeight() / 2);
        assertEquals("", plate.getText().toString());
        assertNull(plate.getCompoundDrawables()[2]);
        text(add, R.id.et_license_plate_number, "京A1234");
        // This toast is longer than ParkingServer's 车牌号格式不正确, so the six-character plate is
        // refused by the screen's own check. The seven-character plate that follows is accepted
        // and closes the screen.
        clickToToast(add, R.id.btn_add, "车牌号格式不正确，请输入7位车牌号");
        text(add, R.id.et_license_plate_number, "京A12345");
        clickToToast(add, R.id.btn_add, "添加车牌成功");
        assertTrue(add.isFinishing());

        // A new list screen is opened so the plate has to come back from the server rather than
        // from the first list.
        list = open(LicensePlateListActivity.class);
        ListView shown = list.listView;
        waitFor(() -> shown.getVisibility() == View.VISIBLE && shown.getAdapter().getCount() == 1);
        // Robolectric doesn't lay out ListView rows by itself; populateItems builds them so that
        // getChildAt(0) exists.
        shadowOf(shown).populateItems();
        assertEquals("京A12345", textOf(shown.getChildAt(0), R.id.tv_name));
        shown.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The delete icon asks for confirmation and names the plate in the question. After the
        // confirmation the adapter must drop to zero rows and the empty text must return.
        confirm("确定删除车牌京A12345吗？");
        ViewGroup after = list.findViewById(R.id.progress_layout);
        waitFor(() -> showsEmpty(after) && shown.getAdapter().getCount() == 0);
    }

    /**
     * Returns true when any visible TextView child of the state layout reads 暂无数据. Hidden children
     * and views of other kinds are skipped, so a loading view on top doesn't count.
     */
    private static boolean showsEmpty(ViewGroup states) {
        for (int i = 0; i < states.getChildCount(); i++) {
            View child = states.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView
                    && "暂无数据".equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void plateOfAnotherUserRefused() {
        login("13800000020");
        AddPlateActivity add = open(AddPlateActivity.class);
        text(add, R.id.et_license_plate_number, "京B12345");
        clickToToast(add, R.id.btn_add, "添加车牌成功");
        // A second account that adds the same plate gets ParkingServer's 该车牌号已被绑定, because addCar
        // searches the plates of every owner. The add screen then stays open.
        login("13800000030");
        add = open(AddPlateActivity.class);
        text(add, R.id.et_license_plate_number, "京B12345");
        clickToToast(add, R.id.btn_add, "该车牌号已被绑定");
        assertFalse(add.isFinishing());
    }

    @Test
    public void newLoginWithoutPlateIsAskedForOne() {
        login("13800000040");
        MyAccountActivity account = open(MyAccountActivity.class);
        click(account, R.id.logout);
        confirm("确定要退出登录吗？");
        // Confirming the logout dialog must finish the account screen.
        waitFor(account::isFinishing);

        login("13800000050");
        MainActivity main = open(MainActivity.class);
        // 13800000050 has no plate, so the main screen asks for one. Confirming starts the add
        // screen and finishes the main screen.
        confirm("您还没有添加车牌，添加车牌后才能查看停车信息");
        assertEquals(AddPlateActivity.class.getName(), target(nextStarted()));
        assertTrue(main.isFinishing());
    }
}
