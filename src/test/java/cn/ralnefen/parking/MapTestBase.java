/*
 * Base for map tests: openMap builds a fresh main activity and waits until every park and
 * guide-board marker is drawn, and the static helpers find markers and info windows as child views
 * of the map tagged with their map objects, or tap an empty spot. children and markerAt read the
 * same tags that openMap counts.
 */
package cn.ralnefen.parking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The map screen with the server's 5 parks and 3 guide boards drawn, and ways to tap it. */
public abstract class MapTestBase extends AppTestBase {

    /**
     * Controller of the last activity openMap built; tests use it to pause and resume that screen.
     */
    protected ActivityController<MainActivity> controller;

    protected MainActivity openMap() {
        // activityList is static and outlives a test, so it is cleared before each new activity.
        MainActivity.activityList.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MapView map = controller.get().findViewById(R.id.bmapView);
        // Guide boards show at the redraw after their reply, so a late one waits for the 10 s reload.
        waitFor(() -> {
            int n = children(map, Marker.class);
            // Five markers means the parks are drawn but the guide boards are not; advancing 10 s
            // brings the reload that draws them, and 8, five parks plus three boards, ends the
            // wait.
            if (n == 5) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            }
            return n == 8;
        });
        return controller.get();
    }

    protected static int children(MapView map, Class<?> tag) {
        int n = 0;
        for (int i = 0; i < map.getChildCount(); i++) {
            // A child counts only when its tag is an instance of the class, so Marker.class counts
            // markers and InfoWindow.class counts open windows.
            n += tag.isInstance(map.getChildAt(i).getTag()) ? 1 : 0;
        }
        return n;
    }

    protected static View markerAt(MainActivity activity, double lat, double lng) {
        MapView map = activity.findViewById(R.id.bmapView);
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            // Coordinates are compared with ==, so callers must pass the exact values the server
            // sends.
            if (tag instanceof Marker && ((Marker) tag).getPosition().latitude == lat && ((Marker) tag).getPosition().longitude == lng) {
                return map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    protected static void tapMap(MainActivity activity) {
        MapView map = activity.findViewById(R.id.bmapView);
        // Taps 5 px in from the map's bottom-left corner; the tests rely on this spot having no
        // marker, so it acts as a tap on empty map.
        tap(map, 5, map.getHeight() - 5);
    }
}
