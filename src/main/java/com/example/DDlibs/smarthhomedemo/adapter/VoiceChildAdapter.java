/*
 * Shows VoiceConnectChild items as rows, each with a name, a colored state dot and a pair of
 * on/off buttons. onBindViewHolder fills a row from the item at its position and resets both
 * buttons to unselected. It then installs click handlers that highlight one button of the pair and
 * report the choice with the row position to the item-click listener. Rows whose state is not "1"
 * also show a tappable layout that passes the item's name to the not-connect listener. Both
 * listeners are optional and are checked for null on each click.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.VoiceConnectChild;

import java.util.List;

public class VoiceChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VoiceConnectChild> list;
    private Context context;
    private OnItemClickListener mListener;
    private OnNotConnectListener onNotConnectListener;

    /**
     * Stores the given list reference, so later changes to that list show up on the next bind or
     * getItemCount call.
     */
    public VoiceChildAdapter(Context context, List<VoiceConnectChild> list) {
        this.context = context;
        this.list = list;

    }

    public void setOnNotConnectListener(OnNotConnectListener onNotConnectListener) {
        this.onNotConnectListener = onNotConnectListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_voice_device_switch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        VoiceConnectChild voiceConnectChild =  list.get(position);
        final String name = voiceConnectChild.getName();
        viewHolder.name.setText(name);
        // Only the exact string "1" takes the green-dot branch and hides the layout. Any other
        // value shows the red dot and the layout.
        if (voiceConnectChild.getState().equals("1")) {
            viewHolder.tag.setBackgroundResource(R.drawable.green_dot);
            viewHolder.layout.setVisibility(View.GONE);
        } else {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.tag.setBackgroundResource(R.drawable.red_dot);
        }
        viewHolder.name.getContext();

        // Both buttons start unselected on every bind. A highlight made by an earlier click is
        // dropped when the row is rebound or recycled.
        setSwitchOnUnSelected(viewHolder);
        setSwitchOffUnSelected(viewHolder);

        viewHolder.on_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // true marks the on button, and position is the value captured when this row
                    // was bound.
                    mListener.onItemClick(true, position);
                }
                // The on and off highlights are exclusive within a row: selecting one unselects
                // the other.
                setSwitchOnSelected(viewHolder);
                setSwitchOffUnSelected(viewHolder);
            }
        });
        viewHolder.off_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(false, position);
                }
                setSwitchOnUnSelected(viewHolder);
                setSwitchOffSelected(viewHolder);
            }
        });

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNotConnectListener != null) {
                   // Passes the item name read at bind time, not a position.
                   onNotConnectListener.onNotConnect( name);
                }
            }
        });
    }


    /**
     * The four helpers below set only the icon background and label color of one button. context
     * must be non-null because the colors are read from its resources.
     */
    private void setSwitchOnSelected( VoiceChildAdapter.ViewHolder viewHolder) {
        viewHolder.switch_on_icon.setBackgroundResource(R.mipmap.power_on);
        viewHolder.text_on.setTextColor(context.getResources().getColor(R.color.turn_on));
    }

    private void setSwitchOnUnSelected( VoiceChildAdapter.ViewHolder viewHolder) {
        viewHolder.switch_on_icon.setBackgroundResource(R.mipmap.power_off);
        viewHolder.text_on.setTextColor(context.getResources().getColor(R.color.second_blk_text));
    }

    private void setSwitchOffSelected(final VoiceChildAdapter.ViewHolder viewHolder) {
        viewHolder.switch_off_icon.setBackgroundResource(R.mipmap.power_click);
        viewHolder.text_off.setTextColor(context.getResources().getColor(R.color.theme_color));
    }

    private void setSwitchOffUnSelected(final VoiceChildAdapter.ViewHolder viewHolder) {
        viewHolder.switch_off_icon.setBackgroundResource(R.mipmap.power_off);
        viewHolder.text_off.setTextColor(context.getResources().getColor(R.color.second_blk_text));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tag)
        TextView tag;


        @BindView(R.id.on_view)
        View on_view;
        @BindView(R.id.layout_tag)
        View layout;
        @BindView(R.id.off_view)
        View off_view;

        @BindView(R.id.switch_on_icon)
        TextView switch_on_icon;
        @BindView(R.id.text_on)
        TextView text_on;

        @BindView(R.id.switch_off)
        TextView switch_off_icon;
        @BindView(R.id.text_off)
        TextView text_off;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * isOn is true for the on button and false for the off button. pos is the adapter position at
     * bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean isOn,int pos);
    }


    public interface OnNotConnectListener {
        void onNotConnect(String name);
    }
}
