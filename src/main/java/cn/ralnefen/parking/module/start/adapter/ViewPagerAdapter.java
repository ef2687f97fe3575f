/*
 * Builds the guide's image pages and its dot indicator together. The constructor adds one dot per
 * image id to layout_dots and selects the first dot. The pager creates each image view when its
 * page is needed and removes it when the page is dropped. Nothing here listens to the pager, so
 * the caller keeps the dots in step by calling moveCursorTo on each page change.
 */
package cn.ralnefen.parking.module.start.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralnefen.parking.R;

import com.welrerel.frame.utils.sys.DensityUtils;

/**
 * Guide pages: one full-screen image per id, and a row of dots in the guide layout's layout_dots
 * with the current page's dot selected.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final int[] imageIds;
    private final Context context;
    private final LinearLayout dotsLayout;

    public ViewPagerAdapter(int[] imageIds, View guideLayout, Context context) {
        this.imageIds = imageIds;
        this.context = context;
        dotsLayout = guideLayout.findViewById(R.id.layout_dots);
        // Dots are 8 dp across with 4 dp on each side, so neighbouring dots sit 8 dp apart; they
        // are appended after whatever layout_dots already holds.
        int size = DensityUtils.dip2px(8);
        int margin = DensityUtils.dip2px(4);
        for (int i = 0; i < imageIds.length; i++) {
            View dot = new View(context);
            dot.setBackgroundDrawable(createDotDrawable());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, params);
        }
        // Selecting page 0's dot matches the pager's starting page before any page change is
        // reported.
        moveCursorTo(0);
    }

    /**
     * White for the current page, translucent black for the others.
     */
    private StateListDrawable createDotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, createOval(0xFFFFFFFF));
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // every state, so this fallback must come after the selected entry or every dot would stay
        // translucent.
        drawable.addState(new int[]{}, createOval(0x80000000));
        return drawable;
    }

    private GradientDrawable createOval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    /**
     * Marks the dot of the given page and unmarks the rest.
     */
    public void moveCursorTo(int page) {
        // Walks the dots actually present, so a page outside the range leaves every dot
        // unselected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == page);
        }
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageIds[position]);
        // With MATCH_PARENT both ways and CENTER_CROP, the image fills the page and its edges are
        // cropped rather than letterboxed.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returned the ImageView itself as the page key, the same
        // identity isViewFromObject compares.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
