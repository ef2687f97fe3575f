// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView. It draws no map tiles, only a
// plain background. Markers and the info window are child views placed by a linear projection
// around the map status (target at the centre, zoom as in web maps: 256 * 2^zoom dp round the
// world); a tap on a marker goes to the OnMarkerClickListener, a tap elsewhere to onMapClick.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;

    private final BaiduMap map;
    private final int touchSlop;
    private ImageView infoWindowView;
    private boolean loaded;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /**
     * Only the child views are removed; the Baidu MapView's onDestroy also releases the map it
     * renders.
     */
    public void onDestroy() {
        removeAll();
    }

    /** The stand-in map shows no zoom controls. */
    public void setZoomControlsPosition(Point point) {
    }

    /** The info window stays on top. */
    void addMarker(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(marker.getIcon().getBitmap());
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        marker.view = view;
        addView(view, infoWindowView == null ? -1 : indexOfChild(infoWindowView), new Anchor(marker.getPosition(), 0));
    }

    void showInfoWindow(final InfoWindow infoWindow) {
        hideInfoWindow();
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(infoWindow.bitmap.getBitmap());
        view.setTag(infoWindow);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoWindow.listener.onInfoWindowClick();
            }
        });
        infoWindowView = view;
        addView(view, new Anchor(infoWindow.position, infoWindow.yOffset));
    }

    void hideInfoWindow() {
        if (infoWindowView != null) {
            removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    void removeAll() {
        removeAllViews();
        infoWindowView = null;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    private Point toScreen(LatLng point) {
        LatLng target = map.getMapStatus().target;
        double k = pixelsPerDegree();
        double x = getWidth() / 2.0 + (point.longitude - target.longitude) * k;
        // Latitude is scaled by 1/cos of the centre's latitude alone, so points far from the
        // centre land off where Baidu's Mercator map draws them.
        double y = getHeight() / 2.0 - (point.latitude - target.latitude) * k / Math.cos(Math.toRadians(target.latitude));
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng target = map.getMapStatus().target;
        double k = pixelsPerDegree();
        double latitude = target.latitude - (y - getHeight() / 2.0) * Math.cos(Math.toRadians(target.latitude)) / k;
        double longitude = target.longitude + (x - getWidth() / 2.0) / k;
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
    }

    /** A child's bottom centre sits on its point, raised or lowered by its offset. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Anchor anchor = (Anchor) child.getLayoutParams();
            Point p = toScreen(anchor.position);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = p.x - width / 2;
            int bottom = p.y + anchor.yOffset;
            child.layout(left, bottom - height, left + width, bottom);
        }
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps count: drags and pinches leave the map status as it is, unlike the Baidu map,
        // which pans and zooms under them.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    map.mapClicked(fromScreen(event.getX(), event.getY()));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static class Anchor extends ViewGroup.LayoutParams {
        final LatLng position;
        final int yOffset;

        Anchor(LatLng position, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.position = position;
            this.yOffset = yOffset;
        }
    }
}
