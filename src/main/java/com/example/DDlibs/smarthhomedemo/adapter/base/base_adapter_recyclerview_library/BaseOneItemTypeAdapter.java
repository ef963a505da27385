/*
 * Inflates every row from one layout id through ViewHolder.createViewHolder. Each bind passes the
 * item at the row's position to convert, which subclasses implement to fill the views.
 */
package com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 只有一种行布局的 RecyclerView 适配器：每行由 layoutId 填充，子类在 convert 里绑定数据。
 */
public abstract class BaseOneItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public BaseOneItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Called on every bind, including binds of recycled holders. It must set every view it
     * touches, or values from the previous item stay visible.
     */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so updateData(null) clears the list.
        return mDatas == null ? 0 : mDatas.size();
    }

    /** 换上新数据并刷新列表 */
    public void updateData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
}
