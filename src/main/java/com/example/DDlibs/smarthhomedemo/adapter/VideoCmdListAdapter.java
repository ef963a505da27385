/*
 * Shows one device's commands as clickable grid items. A click sends the command string through
 * one of two paths, then updates the checked flags on the shared CmdList objects. It reports the
 * overall checked state to an OnItemClickListener and redraws every item. The list is mutated in
 * place, so the caller that passed it in sees every flag change. checkState turns each item's flag
 * and text into an icon and a text colour.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.welroLix.util.XLinkHelper;

import java.util.List;

public class VideoCmdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VideoCmdListAdapter";
    private List<CmdList> list;
    private Context context;
    /**
     * The gateway and device uids are the target of every command this adapter sends.
     */
    private String getGatewayUid;
    private String deviceUid;

    // 记录当前Item被选中的Position
    private int seletePosition = -1;
    // 记录当前Item的高度
    private double itemHeight;

    public VideoCmdListAdapter(String getGatewayUid, String deviceUid,List<CmdList> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        this.getGatewayUid = getGatewayUid;
        this.deviceUid = deviceUid;
    }

    /**
     * 监听
     */
    private OnItemClickListener mListener;

    /**
     * 当前状态 和点击更新列表
     */
    public interface OnItemClickListener {
        /**
         * state is true when any command in the list is checked after the click. list is item 0
         * when setState returned true, otherwise the clicked command.
         */
        void onItemClick(boolean state, CmdList list);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmd_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        //得到自定义ViewHolder
        final ViewHolder viewHolder = (ViewHolder) holder;
        //根据选中位置处理不同事件
        final int position = pos;
        //得到响应的类
        final CmdList cmd = list.get(position);
        //设置标题
        viewHolder.text.setText(cmd.getText());
        //设置选中
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: allgoByte=" + cmd.getCmd().getBytes());
                String motorCtrlCmd = cmd.getCmd();
                // A command such as "FE12345678" (longer than 6 characters and starting with "FE")
                // sends only its last six characters, "345678", as a voice command id. Every other
                // command is posted as bytes.
                if(motorCtrlCmd.startsWith("FE") && motorCtrlCmd.length() > 6){
                    String cmdId = motorCtrlCmd.substring(motorCtrlCmd.length() - 6);
                    AllGoUtil.getInstance().setVoiceCommand(getGatewayUid, deviceUid, cmdId);
                }else {
                    // getBytes() with no argument encodes with the platform default charset.
                    XLinkHelper.getIntance().postXLinkByteMessage(getGatewayUid, cmd.getCmd().getBytes());
                }

                // An empty command returns here before any checked flag changes, but the send
                // above has already run.
                if (TextUtils.isEmpty(cmd.getCmd())) {
                    return;
                }

                boolean state;
                // Clicking a checked item unchecks it. If that item is at position 0, every item
                // is cleared as well.
                if (cmd.getChecked() == 1) {
                    cmd.setChecked(0);
                    state = false;
                    if (position == 0) {
                        closeAll();
                    }

                } else {
                    // Clicking an unchecked item at position 1 clears every flag first, so
                    // setState starts from an all-unchecked list.
                    if (1 == position) {
                        closeAll();
                    }
                    state = setState(cmd);
                }
                if (mListener != null) {

                    if (state) {
                        mListener.onItemClick(getState(), (CmdList) list.get(0));
                    } else {
                        mListener.onItemClick(getState(), cmd);
                    }

                }
                // Refreshes everything because setState and closeAll can change the flags of items
                // other than the clicked one.
                notifyDataSetChanged();
            }
        });
        //设置图标
        checkState(viewHolder, cmd);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    // 选中同一能力下的该命令；非能力1时同时选中第一项并取消第二项
    private boolean setState(CmdList cmd) {

        boolean state = false;
        for (int j = 0; j < list.size(); j++) {
            CmdList mCmd = list.get(j);
            if (mCmd.getCapability() == cmd.getCapability()) {
                if (cmd.getCmd().equals(mCmd.getCmd())) {
                    mCmd.setChecked(1);
                } else {
                    mCmd.setChecked(0);
                }
            }

            if (cmd.getCapability() != 1) {
                if (j == 0) {
                    state = true;
                    mCmd.setChecked(1);
                } else if (1 == j) {
                    mCmd.setChecked(0);
                }
            }
        }
        return state;
    }

    /**
     * Unchecks every command in the list.
     */
    private void closeAll() {
        for (CmdList mCmd : list) {
            mCmd.setChecked(0);
        }
    }


    /**
     * Returns true as soon as one command is checked. An empty list gives false.
     */
    private boolean getState() {
        for (CmdList mCmd : list) {
            if (mCmd.getChecked() == 1) {
                return true;
            }
        }
        return false;
    }


    //设置图片和文字
    private void checkState(ViewHolder viewHolder, CmdList cmd) {
        int icon = 0;
        int textColor = R.color.second_blk_text;
        if (cmd.getChecked() == 0) {
            textColor = R.color.second_blk_text;
        } else {
            textColor = R.color.turn_on;
        }

        if (context.getResources().getString(R.string.soket_open_2).equals(cmd.getText())) {
            if (cmd.getChecked() == 0) {
                icon = R.mipmap.power_off;
            } else {
                icon = R.mipmap.power_on;
            }

        } else if (context.getResources().getString(R.string.soket_close_2).equals(cmd.getText())) {
            if (cmd.getChecked() == 0) {
                icon = R.mipmap.power_off;
            } else {
                icon = R.mipmap.power_click;
            }
            if (cmd.getChecked() == 0) {
                textColor = R.color.second_blk_text;
            } else {
                textColor = R.color.theme_focus_color;
            }

        }
        if (icon == 0) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(icon);
        }

        viewHolder.text.setTextColor(context.getResources().getColor(textColor));
    }

    /**
     * ButterKnife fills icon and text in the constructor. Both ids must exist in the cmd_item
     * layout, or binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
