/*
 * Base for ListView adapters. getView gets a recycled or newly inflated row through
 * ViewHolder.get, then passes the row and its item to the subclass's convert.
 */
package com.welrerel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用 layoutId 布局，由 convert 填充。The list is the caller's own, so after
 * changing it the caller calls notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDatas;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        // convert also runs on recycled rows, so it must set every child it uses, or the row keeps
        // the previous item's values.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 填充一行
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
