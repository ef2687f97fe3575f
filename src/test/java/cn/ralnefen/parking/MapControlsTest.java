/*
 * Drives the map screen's controls in one pass: after openMap the camera and location data sit on
 * the first fix, a manual pan must survive later main-looper time, and the traffic, map-type and
 * location-mode buttons each switch between two states. All steps run on one activity, so each
 * check starts from the state the step before it left.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MapControlsTest extends MapTestBase {

    @Test
    public void trafficMapTypeLocationModeAndFirstFix() {
        MainActivity main = openMap();
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        MapStatus status = map.getMapStatus();
        // The first fix centres the camera at 39.9147, 116.4103 with zoom 14, and the same fix is
        // drawn as the location data.
        assertEquals(39.9147, status.target.latitude, 1e-9);
        assertEquals(116.4103, status.target.longitude, 1e-9);
        assertEquals(14.0f, status.zoom, 0);
        assertEquals(39.9147, map.getLocationData().latitude, 1e-9);

        LatLng panned = new LatLng(39.93, 116.42);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(panned));
        // Six seconds of main-looper time pass, so any later location update would have had time
        // to move the camera back; the pan must still hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(panned.latitude, map.getMapStatus().target.latitude, 1e-9);

        // Each press flips traffic and toasts the new state, so the second press brings the map
        // back to its starting state.
        main.findViewById(R.id.btn_traffic).performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals("实时路况已开启", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_traffic).performClick();
        assertFalse(map.isTrafficEnabled());
        assertEquals("实时路况已关闭", ShadowToast.getTextOfLatestToast());

        // The map type alternates between satellite and normal on each press.
        main.findViewById(R.id.btn_map_type).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        main.findViewById(R.id.btn_map_type).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());

        // No location configuration exists until the mode button is first pressed, and that press
        // also recentres on the fix, undoing the pan.
        assertNull(map.getLocationConfigeration());
        main.findViewById(R.id.btn_location_mode).performClick();
        assertEquals(39.9147, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(MyLocationConfiguration.LocationMode.FOLLOWING, map.getLocationConfigeration().locationMode);
        // The second press of the mode button goes from following back to normal.
        main.findViewById(R.id.btn_location_mode).performClick();
        assertEquals(MyLocationConfiguration.LocationMode.NORMAL, map.getLocationConfigeration().locationMode);
    }
}
