/*
 * Renders area names as a single-choice list in which the row at mSelectPosition shows a check
 * icon and the others hide it. The initial selection comes from the constructor. Taps move it
 * through selectItem, which asks the RecyclerView to redraw only the old and new rows, and
 * getSelectItem reads it back. The caller's list is held by reference, and the add methods append
 * to it and announce the inserted range.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;

import java.util.ArrayList;
import java.util.List;

public class BottomListFragmentAdapter extends RecyclerView.Adapter<BottomListFragmentAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<ExListBean.AreaBean> mList = new ArrayList<>();

    /**
     * -1 means nothing is selected; any index outside the list makes getSelectItem return null.
     */
    private int mSelectPosition = -1;




    public BottomListFragmentAdapter(List<ExListBean.AreaBean> mList,int selectPositiono) {
        // The list is assigned, not copied, so addItems and addItem change the caller's list and
        // need it to be non-null.
        this.mList = mList;
        this.mSelectPosition = selectPositiono;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_switch_control_obj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ExListBean.AreaBean data = mList.get(position);
         holder.tvDeviceName.setText(data.getArea());
        holder.layoutControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap changes the selection only when a listener is set. getAdapterPosition is
                // read at tap time, so the index stays correct after inserts above this row.
                if(mOnItemClickListener != null) {
                    selectItem(holder.getAdapterPosition());
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        // Both branches set visibility because a recycled holder may still show the icon from an
        // earlier row.
        if(position == mSelectPosition){
            holder.ivIconSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivIconSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void addItems(List<ExListBean.AreaBean> list) {
        // Captured before addAll so the range starts at the first new row; 3 existing items plus 2
        // new gives the range (3, 2).
        int positionStart = getItemCount();
        mList.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    public void addItem(ExListBean.AreaBean data) {
        mList.add(data);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * The row at position and the previously selected row are redrawn.
     */
    public void selectItem(int position){
        int oldPosition = mSelectPosition;
        mSelectPosition = position;
        // The old row is redrawn only if it was a real, different row; reselecting the same row
        // notifies it once.
        if(oldPosition >= 0 && oldPosition != position){
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(position);
    }


    public void selectItem(String pos){
        // Each area equal to pos is selected in turn, so with duplicates the last match wins. No
        // match leaves the selection unchanged, and each area must be non-null.
        for(int i=0;i<mList.size();i++ )
        if(mList.get(i).getArea().equals(pos)){
            selectItem(i);
        }
    }

    public ExListBean.AreaBean getSelectItem(){
        if(mSelectPosition >= 0 && mSelectPosition < mList.size()){
            return mList.get(mSelectPosition);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_select)
        ImageView ivIconSelect;
        @BindView(R.id.text_device_name)
        TextView tvDeviceName;
        @BindView(R.id.layout_control)
        RelativeLayout layoutControl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
