/*
 * Shows socket types as single-select rows, each with a name, an icon and a check mark on the
 * selected position. mSelectPosition is shared by binding, both selectItem overloads and
 * getSelectItem. A selection change notifies the old row and the new row, so only those rebind.
 * addItems appends a batch and then a built "other" entry, which binding recognises by name and
 * shows with a bundled image. A row click passes the current adapter position to the listener.
 */
package com.example.DDlibs.smarthhomedemo.adapter.expand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SocketBean;

import java.util.ArrayList;
import java.util.List;

public class ExAddSocketAdapter extends RecyclerView.Adapter<ExAddSocketAdapter.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's list, so the adapter and the caller
     * share one list. addItems then needs that list to be mutable.
     */
    private List<SocketBean> mSocketBeanList = new ArrayList<>();
    /**
     * -1 means nothing is selected, and binding then shows no check mark.
     */
    private int mSelectPosition = -1;//当前选中的
    /**
     * Used to read string resources for the "other" entry, both when it is built and when it is
     * matched.
     */
    private Context mContext;

    public ExAddSocketAdapter(List<SocketBean> socketEntityList, int selectPosition, Context context) {
        mContext = context;
        mSocketBeanList = socketEntityList;
        mSelectPosition = selectPosition;
    }

    @Override
    public ExAddSocketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_add_socket,
                parent, false);

        return new ExAddSocketAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExAddSocketAdapter.ViewHolder holder, int position) {
        SocketBean socketBean = mSocketBeanList.get(position);
        // Only the row whose position equals mSelectPosition shows the check mark. Every other row
        // hides it, because holders are reused.
        if (position == mSelectPosition) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        holder.tvDeviceName.setText(socketBean.getType_name());
        // A row whose type name equals the "other" string gets the bundled image instead of its
        // own icon. This is the entry that addItems appends.
        if (socketBean.getType_name().equals(mContext.getString(R.string.ali_device_name_other))) {
            Glide.with(holder.ivIcon.getContext()).load(R.mipmap.product_other).into(holder.ivIcon);
        } else {
            Glide.with(holder.ivIcon.getContext()).load(socketBean.getIcon()).into(holder.ivIcon);
        }
        // The click reads getAdapterPosition when it happens, not the bound position, so it stays
        // correct after inserts. It can be RecyclerView.NO_POSITION while an update is pending.
        holder.layoutAddSocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSocketBeanList == null ? 0 : mSocketBeanList.size();
    }

    public void addItems(List<SocketBean> socketEntityList) {
        // Example: 4 existing rows plus a batch of 3 and the extra "other" entry gives 8. The
        // insert is reported as starting at 4 with a length of 4. Each call appends another
        // "other" entry.
        int oldDataSize = getItemCount();
        mSocketBeanList.addAll(socketEntityList);
        SocketBean obj = new SocketBean();
        obj.setAli_genie_code("outlet");
        obj.setType_name(mContext.getString(R.string.ali_device_name_other));
        obj.setType_desc(mContext.getString(R.string.ali_device_name_def));
        mSocketBeanList.add(obj);
        notifyItemRangeInserted(oldDataSize, getItemCount() - oldDataSize);
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.img_device_icon)
        ImageView ivIcon;
        @BindView(R.id.text_device_name)
        TextView tvDeviceName;
        @BindView(R.id.layout_add_socket)
        RelativeLayout layoutAddSocket;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Every match moves the selection, so with duplicate names the last match wins. Example:
     * matches at 2 and 5 with an old selection of 0 notify 0, then 2, then 2 again, then 5, and
     * the final selection is 5. If nothing matches, nothing changes.
     */
    public void selectItem(String type_name) {

        for (int i = 0; i < mSocketBeanList.size(); i++) {
            if (mSocketBeanList.get(i).getType_name().equals(type_name)) {
                if (mSelectPosition >= 0 && mSelectPosition < mSocketBeanList.size() && mSelectPosition != i) {
                    notifyItemChanged(mSelectPosition);
                }
                mSelectPosition = i;
                notifyItemChanged(i);
            }
        }
    }

    public void selectItem(int selectPosition) {
        // The previous and new rows are notified. The new value is not range-checked here.
        if (mSelectPosition >= 0 && mSelectPosition < mSocketBeanList.size() && mSelectPosition != selectPosition) {
            notifyItemChanged(mSelectPosition);
        }
        mSelectPosition = selectPosition;
        notifyItemChanged(selectPosition);
    }

    /**
     * Returns null when nothing is selected or the stored position is past the end of the list.
     */
    public SocketBean getSelectItem() {
        if (mSelectPosition >= 0 && mSelectPosition < mSocketBeanList.size()) {
            return mSocketBeanList.get(mSelectPosition);
        }
        return null;
    }
}
