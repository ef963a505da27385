/*
 * Wraps another RecyclerView adapter and adds one footer row after the inner adapter's rows once a
 * footer view or layout id is set. The inner adapter handles counts, view types, creation and
 * binding for every position below its own item count. Any position at or past that count is
 * reported as ITEM_TYPE_LOAD_MORE, is built from the footer source, and is given the full width in
 * grid and staggered layouts. Binding that footer row is what calls the load-more listener.
 * isRefreshing and refreshComplete only read or change the footer view's visibility; the footer
 * row stays in the count.
 */
package com.example.DDlibs.smarthhomedemo.adapter.base.wrapper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.adapter.base.utils.WrapperUtils;

public class LoadMoreWrapperNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type reserved for the footer row. The inner adapter must not return this value from
     * getItemViewType, or its rows would be created as footers.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    /**
     * Source of every row except the footer. Positions are passed through unchanged because the
     * footer is always last.
     */
    private RecyclerView.Adapter mInnerAdapter;
    /**
     * Either this view or mLoadMoreLayoutId being set turns the footer on. While neither is set,
     * the wrapper adds nothing to the inner adapter.
     */
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    /**
     * Used only to inflate the footer layout in setLoadMoreView(int).
     */
    private Context context;

    public LoadMoreWrapperNew(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        mInnerAdapter = adapter;
    }

    private boolean hasLoadMore() {
        return mLoadMoreView != null || mLoadMoreLayoutId != 0;
    }

    /**
     * Example: the inner adapter has 5 items and a footer is set, so the count is 6 and only
     * position 5 is the footer. Without a footer this is always false.
     */
    private boolean isShowLoadMore(int position) {
        //关于position >=getItemCount()
        //如果当前是最后一个Item的话，那么这个item应该是loadMoreItem
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // A supplied view is used before the layout id. setLoadMoreView(int) also inflates
            // into mLoadMoreView when none is set, so after either setter the view branch is
            // normally taken.
            return mLoadMoreView != null ? ViewHolder.createViewHolder(parent.getContext(), mLoadMoreView) :
                    ViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding the footer row is the signal to load more. Each time that row is bound, the
        // listener runs again, and no inner data is bound for it.
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }

        mInnerAdapter.onBindViewHolder(holder, position);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Gives a span-size rule for GridLayoutManager. The footer gets the whole span count, so
        // with 3 columns it returns 3. Other positions keep the previous lookup's size, or 1 when
        // there was no lookup.
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isShowLoadMore(position)) {
                    return layoutManager.getSpanCount();
                }
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is notified first. After that, only the footer is stretched across all
        // columns.
        mInnerAdapter.onViewAttachedToWindow(holder);
        if (isShowLoadMore(holder.getLayoutPosition())) {
            setFullSpan(holder);
        }
    }

    /**
     * Only StaggeredGridLayoutManager params are changed. With any other layout params the footer
     * is left as it is.
     */
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            params.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 inner items plus a set footer gives 11. With no footer it gives 10.
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * A null listener is ignored, so a listener that is already set cannot be cleared through this
     * method. The wrapper is returned so calls can be chained.
     */
    public LoadMoreWrapperNew setOnLoadMoreListener(OnLoadMoreListener listener) {
        if (listener != null) {
            mOnLoadMoreListener = listener;
        }
        return this;
    }


    /**
     * The same View instance is given to the footer holder.
     */
    public LoadMoreWrapperNew setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        return this;
    }

    /**
     * A view that was already set is kept. The layout is inflated only when no view exists, and
     * with a null parent, so no parent layout params are applied.
     */
    public LoadMoreWrapperNew setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        if (mLoadMoreView == null) {
            mLoadMoreView = LayoutInflater.from(context).inflate(mLoadMoreLayoutId, null);
        }
        return this;
    }
    // 判断加载更多条目是否显示
    public boolean isRefreshing() {
        // Reads mLoadMoreView directly, so a footer must have been set through one of the setters.
        return mLoadMoreView.getVisibility() == View.VISIBLE;
    }
    // 加载更多条目隐藏
    public void refreshComplete() {
        // Only the view is hidden. getItemCount still counts the footer row.
        mLoadMoreView.setVisibility(View.GONE);
    }
}
