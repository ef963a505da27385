/*
 * Shows LempBean entries as fixed-height rows, each with a name, an icon picked by id and a right
 * divider on even positions, and highlights the last row tapped while a listener is set. A tap
 * stores its position in seletePosition, rebinds the whole list and then hands the bean to the
 * listener. onBindViewHolder reads seletePosition on every bind to choose the grey or white
 * background, so the highlight follows the stored position, not the holder.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.LempBean;

import java.util.List;

public class LempAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LempBean> list;
    /**
     * Row height in pixels; it is cast to int for each created row, so a fraction is dropped, e.g.
     * 120.7 becomes 120.
     */
    private double itemHeight;

    public LempAdapter(List<LempBean> list, double itemHeight) {
        this.list = list;
        this.itemHeight = itemHeight;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lemp_icon)
        ImageView iv_icon;
        @BindView(R.id.lemp_name)
        TextView tv_name;
        @BindView(R.id.right_line)
        ImageView right_line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_lemp_default, viewGroup,false);
        // Inflating with the parent and attachToRoot false gives the view layout params from the
        // parent, which is why getLayoutParams is not null here.
        view.getLayoutParams().height = (int) itemHeight;
        return new ViewHolder(view);
    }

    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted before
     * the first tap.
     */
    private int seletePosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final LempBean lempBean = list.get(i);
        final int position = i;
        viewHolder.tv_name.setText(lempBean.getName());
        // Positions 0, 2, 4 show the right divider and odd positions hide it.
        if (position % 2 == 0) {
            viewHolder.right_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.right_line.setVisibility(View.GONE);
        }
        // Ids 0 to 7 each set one icon as the background; any other id sets nothing here.
        if (lempBean.getId() == 0) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_get);
        } else if (lempBean.getId() == 1) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_romantic);
        } else if (lempBean.getId() == 2) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_read);
        } else if (lempBean.getId() == 3) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_meal);
        } else if (lempBean.getId() == 4) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_passion);
        } else if (lempBean.getId() == 5) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_sleep);
        } else if (lempBean.getId() == 6) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_night);
        } else if (lempBean.getId() == 7) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_often);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, not even the highlight. seletePosition is
                // set before notifyDataSetChanged so the rebinds see the new row, and the old row
                // loses its grey because every row is rebound.
                if (mListener != null) {
                    seletePosition = position;
                    notifyDataSetChanged();
                    mListener.onItemClick(lempBean);
                }
            }
        });
        // 每当进行刷新的时候都会执行这个方法
        if (seletePosition == i) {
            holder.itemView.setBackgroundResource(R.color.colorf5f5f5);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public interface OnItemClickListener {
        void onItemClick(LempBean lempBean);
    }
}
