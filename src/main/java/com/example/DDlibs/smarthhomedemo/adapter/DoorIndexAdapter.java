/*
 * Shows a fixed menu of door-lock actions whose icons and captions come from the row position, not
 * from the list contents; the list only sets how many rows exist. Each row's height is forced to
 * the itemHeight given at construction. The isOnline flag enables or disables the icons, and
 * setOnline rebinds every row so the change shows at once. Tapping an icon reports its position to
 * the registered listener.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;

import java.util.List;

public class DoorIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener;
    private Context mContext;
    private List<String> list;
    /**
     * Row height in pixels, supplied by the caller and truncated to int when a row is created,
     * e.g. 120.7 becomes 120.
     */
    private double itemHeight;
    /**
     * Starts true, so icons are enabled until setOnline(false) is called.
     */
    private boolean isOnline = true;

    public DoorIndexAdapter(Context mContext, List<String> list,double itemHeight) {
        this.mContext = mContext;
        this.list = list;
        this.itemHeight=itemHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public boolean isOnline() {
    return isOnline;
}

    public void setOnline(boolean online) {
        isOnline = online;
        // A full data-set change rebinds every visible row, so each icon's enabled state follows
        // the new flag.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_doorlock, parent, false);
        // Inflating with the parent but without attaching gives the view layout params from the
        // parent, so they can be resized here.
        view.getLayoutParams().height=(int)itemHeight;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        DoorIndexAdapter.ViewHolder viewHolder = (DoorIndexAdapter.ViewHolder) holder;
        //处理不同模式页面的图片和文字
        if (position == 0) {
            // Position 0 is the open-door entry; positions 1 to 4 are fingerprint, card, password
            // and record.
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_switch_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_open_text));
        } else if (position == 1) {
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_fingerprint_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_finger_text));
        } else if (position == 2) {
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_card_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_card_text));
        } else if (position == 3) {
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_pass_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_pass_text));
        } else if (position == 4) {
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_record_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_record_text));
        } else {
            // Every position from 5 upward shows the help entry, so a longer list repeats it.
            viewHolder.sceneImagview.setBackgroundResource(R.drawable.door_help_selctor);
            viewHolder.sceneTextview.setText(mContext.getResources().getString(R.string.door_help_text));
        }
        // Every icon but position 4, the record entry, is enabled only while online; position 4 is
        // always enabled.
        if (position!=4){
            viewHolder.sceneImagview.setEnabled(isOnline);
        } else {
            viewHolder.sceneImagview.setEnabled(true);
        }

        // 监听RecyclerView item的点击事件
        viewHolder.sceneImagview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position passed to this bind call.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the list's size is used; a null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * An inner class whose two fields are filled by the ButterKnife binding when it is
     * constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scene_imagview)
        ImageView sceneImagview;
        @BindView(R.id.scene_textview)
        TextView sceneTextview;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
