// Stand-in for the header of Chris Banes' pull-to-refresh library
// (com.handmark.pulltorefresh.library, not served as a jar): the header above the refreshable view,
// which shows the pull state and the last-updated label, and is what getLoadingLayoutProxy() returns.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends LinearLayout {

    private final TextView stateText;
    private final TextView lastUpdatedText;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        stateText = new TextView(context);
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(GONE);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lastUpdatedText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedText.setText(label);
        lastUpdatedText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    void pulling(boolean pastThreshold) {
        stateText.setText(pastThreshold ? "松开刷新" : "下拉刷新");
    }

    void refreshing() {
        stateText.setText("正在刷新...");
    }
}
