// Stand-in for PullToRefreshBase of Chris Banes' pull-to-refresh library
// (com.handmark.pulltorefresh.library, not served as a jar): a vertical LinearLayout holding a
// LoadingLayout header and the refreshable view. Pulling the view down from its top past a
// threshold and releasing shows the header refreshing and calls onRefresh; onRefreshComplete hides it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Lays a header above the refreshable view and turns a downward drag, started while isReadyForPull
 * holds, into a refresh. onInterceptTouchEvent arms on the first touch and takes over the gesture
 * once the finger has moved down past the touch slop. onTouchEvent then sizes the header to half
 * the drag and, on release past the threshold, sets the refreshing flag and calls the listener.
 * While that flag is set, touches pass through, until onRefreshComplete clears it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2.0f;

    private final LoadingLayout header;
    private final T refreshableView;
    private final int touchSlop;
    private final int threshold;

    private OnRefreshListener<T> onRefreshListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean refreshing;
    private boolean armed;
    private boolean dragging;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * This returns the header view itself, where the library returns an ILoadingLayout proxy.
     */
    public final LoadingLayout getLoadingLayoutProxy() {
        return header;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * The header is hidden at once, where the library scrolls it back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    protected void notifyLastItemVisible() {
        if (onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The refreshable view keeps the full height while the header shows (its bottom is clipped),
        // so showing the header never resizes it: a resized ListView drops a pending setSelection.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        refreshableView.measure(MeasureSpec.makeMeasureSpec(refreshableView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                armed = isReadyForPull();
                dragging = false;
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (armed && !dragging && ev.getY() - initialY > touchSlop && isReadyForPull()) {
                    dragging = true;
                }
                break;
            default:
                armed = false;
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float pull = (ev.getY() - initialY) / FRICTION;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                armed = isReadyForPull();
                dragging = false;
                initialY = ev.getY();
                return armed;
            case MotionEvent.ACTION_MOVE:
                if (armed && !dragging && ev.getY() - initialY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    showHeader(Math.max(0, (int) pull));
                    header.pulling(pull >= threshold);
                }
                return armed;
            case MotionEvent.ACTION_UP:
                if (dragging && pull >= threshold) {
                    startRefreshing();
                } else {
                    header.setVisibility(GONE);
                }
                armed = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                armed = false;
                dragging = false;
                return true;
            default:
                return armed;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        showHeader(LayoutParams.WRAP_CONTENT);
        header.refreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void showHeader(int height) {
        header.getLayoutParams().height = height;
        header.setVisibility(VISIBLE);
        header.requestLayout();
    }
}
