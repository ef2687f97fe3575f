/*
 * Exercises the map screen's place search. Tapping the search box swaps the map for the search
 * layout, and typing fills a suggestion list with name, district and distance. Picking a row fills
 * the parking-info panel, marks the place and centres the map on it, while cancel or back return
 * to the map. A second test checks the rows returned for 广场 and that the farther 北京站 result reads
 * in kilometres, where near ones read in metres.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends MapTestBase {

    @Test
    public void typingSuggestsAndPickingMarksThePlace() {
        MainActivity main = openMap();
        View root = main.getWindow().getDecorView();
        ListView list = main.findViewById(R.id.listview);
        click(main, R.id.et_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_main).getVisibility());

        text(main, R.id.searchkey, "王府井");
        // Suggestions are delivered through the main looper, so idling it fills the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        // getView builds the row straight from the adapter, so its texts can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王府井百货大楼", textOf(row, R.id.tv_name));
        assertEquals("东城区", textOf(row, R.id.tv_address));
        assertEquals("666m", textOf(row, R.id.tv_distance));

        // Picking the first row closes search, puts the name in the search box and fills the
        // parking-info panel. For a searched place the carport-distance row stays hidden.
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.layout_search).getVisibility());
        assertEquals("王府井百货大楼", textOf(root, R.id.et_search));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_parking_info).getVisibility());
        assertEquals("王府井百货大楼", textOf(root, R.id.tv_parking_name));
        assertEquals("北京市东城区王府井大街255号", textOf(root, R.id.tv_parking_addr));
        assertEquals(View.GONE, main.findViewById(R.id.layout_carport_distance).getVisibility());
        markerAt(main, 39.91640, 116.41780);
        // The map centre must sit on the picked place's latitude to within 1e-9.
        assertEquals(39.91640, ((MapView) main.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-9);

        click(main, R.id.et_search);
        text(main, R.id.searchkey, "北京");
        // Cancel closes the search layout and also empties the typed key.
        click(main, R.id.cancel_btn);
        assertEquals(View.GONE, main.findViewById(R.id.layout_search).getVisibility());
        assertEquals("", textOf(root, R.id.searchkey));

        click(main, R.id.et_search);
        // Back while searching only closes the search layout: the activity keeps running and no
        // toast is shown.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.layout_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_main).getVisibility());
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suggestionsKeepToTheFixCityAndFarOnesShowKilometres() {
        MainActivity main = openMap();
        ListView list = main.findViewById(R.id.listview);
        click(main, R.id.et_search);
        text(main, R.id.searchkey, "广场");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("东方广场", textOf(list.getAdapter().getView(0, null, list), R.id.tv_name));
        assertEquals("天安门广场", textOf(list.getAdapter().getView(1, null, list), R.id.tv_name));

        text(main, R.id.searchkey, "北京站");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.1km", textOf(list.getAdapter().getView(0, null, list), R.id.tv_distance));
        // Clearing the key empties the list at once, with no looper idle in between.
        text(main, R.id.searchkey, "");
        assertEquals(0, list.getAdapter().getCount());
    }
}
