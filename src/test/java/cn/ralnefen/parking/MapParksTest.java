/*
 * Checks the park and guide-board markers: tapping a park fills the info panel and enlarges only
 * that marker, tapping a guide board opens one info window, and tapping empty map closes both. The
 * second test also shows distances over a kilometre in km and follows a server reload that drops
 * parks while one of them is selected.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;

import java.time.Duration;

public class MapParksTest extends MapTestBase {

    @Test
    public void parksAndGuideBoardsShowAndTapOpensTheirPanels() {
        // One car in park 1 turns its free count into 119 of 120.
        server.carEnters("京A12345", "1", System.currentTimeMillis());
        MainActivity main = openMap();
        MapView map = main.findViewById(R.id.bmapView);
        View panel = main.findViewById(R.id.layout_parking_info);
        assertEquals(View.GONE, panel.getVisibility());

        markerAt(main, 39.91520, 116.41780).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("王府井大街地下停车场", textOf(panel, R.id.tv_parking_name));
        assertEquals("剩余车位：119", textOf(panel, R.id.tv_parking_surplus_num));
        assertEquals("总车位：120", textOf(panel, R.id.tv_parking_num));
        assertEquals("距离：642m", textOf(panel, R.id.tv_parking_distance));
        assertEquals("北京市东城区王府井大街255号", textOf(panel, R.id.tv_parking_addr));
        assertEquals("15分钟内免费，首小时10元，之后每小时5元，每日最高60元", textOf(panel, R.id.tv_parking_charge_explain));

        // This point is a guide board, not a park, so it opens one info window and does not fill
        // the panel.
        markerAt(main, 39.91800, 116.41700).performClick();
        assertEquals(1, children(map, InfoWindow.class));

        tapMap(main);
        assertEquals(0, children(map, InfoWindow.class));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void onlyTheTappedParkIsEnlargedAndFarParksShowKilometres() throws Exception {
        MainActivity main = openMap();
        // Marker objects are the tags of their child views; holding them lets the icon width be
        // read before and after taps.
        Marker near = (Marker) markerAt(main, 39.91520, 116.41780).getTag();
        Marker far = (Marker) markerAt(main, 39.91900, 116.42900).getTag();
        int width = far.getIcon().getBitmap().getWidth();
        markerAt(main, 39.91520, 116.41780).performClick();
        // The tapped marker's icon is 1.5 times the plain width, rounded: a plain width of 40
        // would give 60.
        assertEquals(Math.round(width * 1.5f), near.getIcon().getBitmap().getWidth());

        markerAt(main, 39.91900, 116.42900).performClick();
        // Selecting another park shrinks the previous one back to the plain width.
        assertEquals(width, near.getIcon().getBitmap().getWidth());
        assertEquals(Math.round(width * 1.5f), far.getIcon().getBitmap().getWidth());
        assertEquals("金宝街停车场", textOf(main.getWindow().getDecorView(), R.id.et_search));
        // This park is over 1000 m away, so its distance shows in kilometres with one decimal,
        // unlike the 642m of the near park.
        assertEquals("距离：1.7km", textOf(main.getWindow().getDecorView(), R.id.tv_parking_distance));

        tapMap(main);
        assertEquals(width, far.getIcon().getBitmap().getWidth());

        // The 10 s reload brings one park only: the tapped far park's selection goes with it.
        markerAt(main, 39.91900, 116.42900).performClick();
        // The regex removes the text from the object whose ID is 2 up to its array's closing
        // bracket, keeping only the entries before it; after the reload the map holds 4 markers,
        // one park plus the 3 guide boards.
        restartServer(data -> data.replaceFirst("(?s)\\},\\s*\\{\\s*\"ID\": 2,.*?\\}(\\s*\\])", "}$1"));
        MapView map = main.findViewById(R.id.bmapView);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return children(map, Marker.class) == 4;
        });
        // With the selected park gone from the map, a tap on empty map must still hide the panel.
        tapMap(main);
        assertEquals(View.GONE, main.findViewById(R.id.layout_parking_info).getVisibility());
    }
}
