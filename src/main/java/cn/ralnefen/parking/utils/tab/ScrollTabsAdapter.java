/*
 * Supplies ScrollTabView with one view per title: a vertical LinearLayout holding a TextView and a
 * 2 dp underline. Both children carry colours that depend on the selected state. ScrollTabView
 * calls setSelected on the tab container, and ViewGroup passes that to its children. One call
 * therefore switches both the text colour and the underline.
 */
package cn.ralnefen.parking.utils.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerel.frame.utils.sys.DensityUtils;

/**
 * Builds each tab as its title over an underline. Selected, the title turns blue and the
 * underline shows.
 */
public class ScrollTabsAdapter extends TabAdapter {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final Context context;

    public ScrollTabsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText(getTitle(position));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The selected set comes first because ColorStateList takes the first matching entry, and
        // the empty set, which matches anything, supplies the grey fallback.
        title.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        int padding = DensityUtils.dip2px(16);
        title.setPadding(padding, 0, padding, 0);
        // Height 0 with weight 1 gives the title all the height left above the fixed 2 dp
        // underline.
        tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View underline = new View(context);
        StateListDrawable underlineDrawable = new StateListDrawable();
        underlineDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(COLOR_SELECTED));
        // A transparent underline instead of none keeps the 2 dp slot, so the title does not move
        // when selection changes.
        underlineDrawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        underline.setBackgroundDrawable(underlineDrawable);
        tab.addView(underline, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(2)));
        return tab;
    }
}
