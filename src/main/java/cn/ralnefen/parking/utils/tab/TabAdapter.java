package cn.ralnefen.parking.utils.tab;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab titles, in the order added, and the views ScrollTabView shows for them. A tab view shows
 * itself marked while it is selected.
 */
public abstract class TabAdapter {

    private final List<String> titles = new ArrayList<String>();

    public void add(String title) {
        titles.add(title);
    }

    public int getCount() {
        return titles.size();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    public abstract View getView(int position);
}
