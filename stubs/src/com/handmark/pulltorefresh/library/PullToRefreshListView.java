// Stand-in for PullToRefreshListView of Chris Banes' pull-to-refresh library
// (com.handmark.pulltorefresh.library, not served as a jar): PullToRefreshBase around a ListView,
// which calls onLastItemVisible each time the last row comes into view (or the row count changes
// while it is in view).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private int notifiedTotal = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
                    notifiedTotal = -1;
                } else if (totalItemCount != notifiedTotal) {
                    notifiedTotal = totalItemCount;
                    notifyLastItemVisible();
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's list attributes (divider, selector...) apply to the list itself.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getAdapter() == null || listView.getAdapter().isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
