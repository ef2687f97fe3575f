package cn.ralnefen.parking.base.view.viewpager;

/**
 * Supplies an icon for each page to an indicator. index runs from 0 to getCount() - 1.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
