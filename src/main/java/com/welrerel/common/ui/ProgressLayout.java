package com.welrerel.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Wraps content declared in the layout and switches it with a loading, empty or error view. Those
 * three are built in code on first use, so the layout only declares the content. Content shows
 * until one of the show methods is called.
 */
public class ProgressLayout extends RelativeLayout {

    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载中
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStateView(loadingView);
        }
        switchTo(loadingView);
    }

    /**
     * 显示内容（布局中声明的子控件）
     */
    public void showContent() {
        switchTo(null);
    }

    /**
     * 暂无数据
     */
    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createTextView("暂无数据");
            addStateView(emptyView);
        }
        switchTo(emptyView);
    }

    /**
     * 加载失败，点击文字时执行 listener（通常是重新加载）
     */
    public void showError(OnClickListener listener) {
        if (errorView == null) {
            errorView = createTextView("加载失败，点击重试");
            addStateView(errorView);
        }
        errorView.setOnClickListener(listener);
        switchTo(errorView);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void addStateView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    /**
     * Shows only the given state view, or the content children when it is null.
     */
    private void switchTo(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility(child == stateView || (stateView == null && !isState) ? VISIBLE : GONE);
        }
    }
}
