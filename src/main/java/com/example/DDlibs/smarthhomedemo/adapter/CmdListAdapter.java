/*
 * Presents a scene's commands as toggle rows whose checked flags live on the CmdList objects
 * themselves, with rows 0 and 1 given fixed roles. A tap changes flags through closeAll and
 * setState, then reports to the listener whether any row is now checked. It copies the flags it
 * changed into SceneIndexActivity.cmdMap under cmd plus gateway id, and redraws the whole list.
 * checkState turns each row's flag into a text color and, for the two socket rows, an icon.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.device.scene.SceneIndexActivity;

import java.util.List;

public class CmdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mListener;
    private Context context;
    private double itemHeight;
    private int seletePosition=-1;

    public interface OnItemClickListener {
        void onItemClick(boolean isChecked,CmdList cmdList);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    private List<CmdList> list;

    public CmdListAdapter(List<CmdList> mList, Context context){
        list = mList;
        this.context=context;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmd_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CmdList cmd= list.get(position);
        viewHolder.text.setText(cmd.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with no command string ignore taps and change no state.
                if (TextUtils.isEmpty(cmd.getCmd()))return;
                boolean isChecked;
                // Unchecking row 0 clears every row; unchecking any other row clears only that
                // row.
                if (cmd.getChecked()==1){
                    cmd.setChecked(0);
                    isChecked=false;
                    if (position==0){
                        closeAll();
                    }
                }else {
                    // closeAll runs before setState, so the only rows left checked are those
                    // setState picks.
                    if (1==position){
                        closeAll();
                    }
                    isChecked=setState(cmd);
                }
                if (mListener!=null){
                    // When setState forced row 0 on, the listener receives row 0 instead of the
                    // tapped row.
                    if (isChecked){
                        mListener.onItemClick(getState(),list.get(0));
                    }else {
                        mListener.onItemClick(getState(),cmd);
                    }
                }
                if (SceneIndexActivity.cmdMap!=null){
                    SceneIndexActivity.cmdMap.put(cmd.getCmd()+cmd.getGateway_id(),cmd.getChecked());
                }
                // The whole list is redrawn because closeAll and setState can change rows other
                // than the tapped one.
                notifyDataSetChanged();
            }
        });
        checkState(viewHolder,cmd);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Makes current the only checked row among rows with a matching capability, like a radio
     * group. When current's capability is not 1, it also checks row 0, unchecks row 1 and returns
     * true, otherwise false. Tapping a capability-2 row at index 3 checks row 3, unchecks other
     * capability-2 rows, then checks row 0 and unchecks row 1.
     */
    private boolean setState(CmdList current){
        boolean hasOther=false;
        for (int i=0;i<list.size();i++){
            CmdList cmd=list.get(i);
            if (cmd.getCapability()==current.getCapability()){
                // current.getCmd() is non-empty here, because the click handler returns early on
                // an empty cmd.
                if (current.getCmd().equals(cmd.getCmd())){
                    cmd.setChecked(1);
                }else {
                    cmd.setChecked(0);
                }
            }
            // Runs after the capability step, so for row 0 and row 1 this forced value is the one
            // that stands.
            if (current.getCapability()!=1){
                if (i==0){
                    cmd.setChecked(1);
                    hasOther=true;
                }else if (1==i){
                    cmd.setChecked(0);
                }
            }
            // Every row's final flag is stored, whether or not it changed.
            if (SceneIndexActivity.cmdMap!=null){
                SceneIndexActivity.cmdMap.put(cmd.getCmd()+cmd.getGateway_id(),cmd.getChecked());
            }
        }
       return hasOther;
    }

    private void closeAll(){
        for (CmdList cmdList:list){
            cmdList.setChecked(0);
            if (SceneIndexActivity.cmdMap!=null){
                SceneIndexActivity.cmdMap.put(cmdList.getCmd()+cmdList.getGateway_id(),cmdList.getChecked());
            }
        }
    }

    /**
     * True when at least one row is checked; an empty list gives false.
     */
    private boolean getState(){
        for (CmdList cmd:list){
            if (cmd.getChecked()==1)return true;
        }
        return false;
    }

    private void checkState(ViewHolder holder,CmdList cmd){
       // Unchecked rows use the secondary text color and checked rows the turn-on color, unless
       // the close row overrides it below.
       int color= cmd.getChecked()==0 ?R.color.second_blk_text:R.color.turn_on;
       int imageRes=0;
       // The socket rows are recognized by their display text, matched against localized strings,
       // not by position.
       if (context.getResources().getString(R.string.soket_open_2).equals(cmd.getText())){
           imageRes=cmd.getChecked()==0? R.mipmap.power_off:R.mipmap.power_on;
       }else if (context.getResources().getString(R.string.soket_close_2).equals(cmd.getText())){
           imageRes=cmd.getChecked()==0?R.mipmap.power_off:R.mipmap.power_click;
           color=cmd.getChecked()==0?R.color.second_blk_text:R.color.theme_focus_color;
       }
       // An imageRes of 0 means the row has no socket icon, so the icon view is hidden.
       if (imageRes==0){
           holder.icon.setVisibility(View.GONE);
       }else {
           holder.icon.setVisibility(View.VISIBLE);
           holder.icon.setImageResource(imageRes);
       }
       holder.text.setTextColor(context.getResources().getColor(color));
    }
    class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text)
            TextView text;
            @BindView(R.id.icon)
            ImageView icon;
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
    }
}
