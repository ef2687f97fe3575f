/*
 * Contract for a pager indicator: it listens for page changes, binds to a ViewPager, sets pages,
 * forwards changes and refreshes.
 */
package cn.ralnefen.parking.base.view.viewpager;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

	public void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	public void notifyDataSetChanged();

}
