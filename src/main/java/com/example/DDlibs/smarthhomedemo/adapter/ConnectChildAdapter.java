/*
 * Shows voice-connection child devices, each with a name, a status dot, a connect-method title,
 * collapsible help text, and connected and not-connected buttons. The state string on each
 * VoiceConnectChild drives the dot and button styling through setChecked. Taps on the buttons
 * write the new state back onto the bean before reporting it, with the row position, to the
 * listener. The help section opens and closes locally without touching the data.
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

public  class ConnectChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mListener;



    public interface OnItemClickListener {
        void onItemClick(String current,int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private List<VoiceConnectChild> list;

    public ConnectChildAdapter(List<VoiceConnectChild> mList){
        list = mList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_voice_childs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final VoiceConnectChild voiceConnectChild= list.get(position);
        // The context comes from a bound view, so the adapter reads resources without keeping a
        // context of its own.
        Context context= viewHolder.way_name.getContext();
        String deviceName=voiceConnectChild.getName();
        // The help text puts the raw name in place of ##, before the renaming below, so it never
        // shows the tv substitute.
        viewHolder.help_content.setText(context.getResources().getString(R.string.connect_step)
                .replace("##",voiceConnectChild.getName()));
        // A name equal to the tv string is replaced by tv_dev_box before it fills the
        // connect-method format.
        if (deviceName.equals(context.getResources().getString(R.string.tv))){
            deviceName=context.getResources().getString(R.string.tv_dev_box);
        }
        String mway=String.format(context.getResources().getString(R.string.connect_method),deviceName);
        viewHolder.way_name.setText(mway);
        // Row 1's name label always shows tv_dev_box whatever its name, while the title above
        // changed only a tv name.
        if (position==1){
            deviceName=context.getResources().getString(R.string.tv_dev_box);
        }
        viewHolder.name.setText(deviceName);
        // Any state other than "1", including "0", renders as not connected; getState must be
        // non-null here.
        if (voiceConnectChild.getState().equals("1")){
            setChecked(true,viewHolder);
        }else {
            setChecked(false,viewHolder);
        }
        viewHolder.layout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether help is open is kept only in the view's visibility, not in the bean.
                if (viewHolder.help_content.getVisibility()==View.VISIBLE){
                    viewHolder.help_content.setVisibility(View.GONE);
                    viewHolder.arrow.setBackgroundResource(R.mipmap.right_arrow_gray);
                }else {
                    viewHolder.help_content.setVisibility(View.VISIBLE);
                    viewHolder.arrow.setBackgroundResource(R.mipmap.down_arrow);
                }
            }
        });
        viewHolder.has_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button for the current state does nothing, so the listener fires
                // only on an actual change.
                if (voiceConnectChild.getState().equals("1"))return;
                voiceConnectChild.setState("1");
                setChecked(true,viewHolder);
                if (mListener!=null){
                    // The reported position is the one captured when this row was bound.
                    mListener.onItemClick("1",position);
                }

            }
        });
        viewHolder.no_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceConnectChild.getState().equals("0"))return;
                voiceConnectChild.setState("0");
                setChecked(false,viewHolder);
                if (mListener!=null){
                    mListener.onItemClick("0",position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * true gives the red-theme button with white text and a green dot, false the gray button with
     * secondary text and a red dot. Only has_connect and the dot are restyled; no_connect keeps
     * its layout styling in both states.
     */
    private void setChecked(boolean newAdd,ViewHolder holder){
        if (newAdd){
            holder.has_connect.setBackgroundResource(R.drawable.general_red_theme_corner20_selector);
            holder.has_connect.setTextColor(holder.tag.getContext().getResources().getColor(R.color.white));
            holder.tag.setBackgroundResource(R.drawable.green_dot);
        }else {
            holder.has_connect.setBackgroundResource(R.drawable.general_gray_btn_selector);
            holder.has_connect.setTextColor(holder.tag.getContext().getResources().getColor(R.color.second_blk_text));
            holder.tag.setBackgroundResource(R.drawable.red_dot);
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.layout_help)
        View layout_help;
        @BindView(R.id.way_name)
        TextView way_name;
        @BindView(R.id.help_content)
        TextView help_content;
        @BindView(R.id.has_connect)
        TextView has_connect;
        @BindView(R.id.no_connect)
        TextView no_connect;
        @BindView(R.id.arrow)
        TextView arrow;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
