/*
 * Checks that starting navigation needs a chosen park, opens the guidance screen with the route's
 * start and end, and opens no second guidance screen while one is alive. Once that screen is
 * backed out and destroyed, the button opens guidance again.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.ralnefen.parking.module.home.activity.BNavigatorActivity;

public class NavigationTest extends MapTestBase {

    @Test
    public void startNavigationToTheChosenParkOpensGuidanceOnce() {
        MainActivity main = openMap();
        click(main, R.id.tv_start_nav);
        // With no park tapped, the button starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        markerAt(main, 39.91050, 116.41820).performClick();
        click(main, R.id.tv_start_nav);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), intent.getComponent().getClassName());
        // The start node travels in the intent as a serializable extra under the key MainActivity
        // defines.
        BNRoutePlanNode start = (BNRoutePlanNode) intent.getSerializableExtra(MainActivity.ROUTE_PLAN_NODE);
        assertEquals("北京市东城区王府井大街", start.getName());

        ActivityController<BNavigatorActivity> navi = Robolectric.buildActivity(BNavigatorActivity.class, intent).setup();
        String guidance = ((TextView) ((ViewGroup) navi.get().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        // The end is the tapped park's coordinates printed with six decimals: 39.9105 becomes
        // 39.910500.
        assertEquals("正在导航\n\n起点：北京市东城区王府井大街\n终点：39.910500, 116.418200", guidance);
        click(main, R.id.tv_start_nav);
        // A second press while guidance is open starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        navi.get().onBackPressed();
        assertTrue(navi.get().isFinishing());
        navi.pause().stop().destroy();
        click(main, R.id.tv_start_nav);
        assertEquals(BNavigatorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
