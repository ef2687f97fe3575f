/*
 * Callback that reports a tab position together with its new title string resource.
 */
package cn.ralnefen.parking.base.view.viewpager;

public interface OnTabTitleChangedListener {

    void onTabTitleChanged(int position,int titleResId);
}
