/*
 * Shows one card per gateway. Each element of the outer list is a list whose first entry is the
 * gateway itself and whose other entries are its security devices. An optional header view takes
 * position 0 and shifts every data index down by one. Binding a card fills the title, device count
 * and status, builds a nested non-scrolling device list with SecurityAdapter, and styles the open
 * and close buttons from the writable entries' states. Changes go to one OnItemClickListener as a
 * JSON array of SecurityState objects.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;
import com.example.DDlibs.smarthhomedemo.bean.SecurityState;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.example.DDlibs.smarthhomedemo.utils.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GateWaySecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GateWayAdapter";
    /**
     * Aggregate switch states returned by getStates; onBindViewHolder maps each one to a button
     * style.
     */
    private static final int SWITCH_MIX = 0;
    private static final int SWITCH_ALL_OPEN = 1;
    private static final int SWITCH_ALL_CLOSE = 2;
    /**
     * Returned only for position 0, and only while a header view is set.
     */
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    private boolean isGrid;
    private Context context;
    /**
     * Each inner list holds the gateway entry at index 0 followed by its devices; an inner list
     * must not be empty, since binding reads index 0.
     */
    private List<List<SecurityDevice>> mDatas;
    private View mHeaderView;
    private OnItemClickListener mListener;
    /**
     * Spacing value, converted with dip2px in the constructor and passed unconverted to
     * SpaceItemDecoration in onBindViewHolder.
     */
    private int space = 1;//间隔


    private RecyclerViewSpacesItemDecoration decoration;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it appear once the adapter
     * is notified.
     */
    public GateWaySecurityAdapter(List<List<SecurityDevice>> list, Context context) {
        this.mDatas = list;
        this.context = context;
        HashMap<String, Integer> groupMap = new HashMap<String, Integer>();
        groupMap.put("top_decoration", DensityUtil.dip2px(context, space));
        groupMap.put("right_decoration", DensityUtil.dip2px(context, space));
        groupMap.put("left_decoration", DensityUtil.dip2px(context, space));
        groupMap.put("bottom_decoration", DensityUtil.dip2px(context, space));
        decoration = new RecyclerViewSpacesItemDecoration(groupMap);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Notifies an insertion at 0 because the header adds a row ahead of the data, which
     * getItemCount and getRealPosition account for.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Data rows are inflated from gateway_security_list; the header row uses the header view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so the header view is wrapped in an empty anonymous
        // subclass that onBindViewHolder never binds.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gateway_security_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Converts the adapter position to a data index by dropping the header row, e.g. position
        // 3 with a header reads mDatas.get(2).
        final int pos = getRealPosition(holder);
        final List<SecurityDevice> data = mDatas.get(pos);
        if (holder instanceof Holder) {
            Holder gatewayHolder = (Holder) holder;
            // Index 0 is the gateway; its name, uid and status feed the card title and the status
            // text.
            final SecurityDevice deviceBean = data.get(0);
            String gateway_name = deviceBean.getDevice_name();
            // The switch buttons appear only when at least one entry is writable, counting the
            // gateway entry too.
            boolean enable = getEnable(data);
            if (enable) {
                gatewayHolder.switchView.setVisibility(View.VISIBLE);
                int state = getStates(data);
                switch (state) {
                    case SWITCH_MIX:
                        setMix(gatewayHolder);
                        break;
                    case SWITCH_ALL_OPEN:
                        setOpen(gatewayHolder);
                        break;
                    case SWITCH_ALL_CLOSE:
                        setClose(gatewayHolder);
                        break;
                }
            } else {
                gatewayHolder.switchView.setVisibility(View.GONE);
            }
            // The count excludes the gateway entry, so an inner list of 4 shows 3.
            gatewayHolder.deviceNum.setText(String.format(context.getResources().getString(R.string.security_device_num), data.size() - 1));
            // subList is a view backed by data, so the nested adapter reads the devices without a
            // copy.
            final List<SecurityDevice> thisList = data.subList(1, data.size());//第一个数据不显示，因为是网关信息
            String gateway_uid = deviceBean.getGateway_uid();
            // Appends the last four characters of the gateway uid, e.g. name Hall with uid
            // abcdef1234 becomes Hall[1234]; a uid shorter than four characters throws.
            gateway_name = gateway_name + "[" + gateway_uid.substring(gateway_uid.length() - 4) + "]";
            gatewayHolder.deviceName.setText(gateway_name);
            // A new nested adapter is created on every bind, so the device list always matches the
            // current data entry.
            SecurityAdapter adapter = new SecurityAdapter(thisList, context);
            adapter.setOnItemClickListener(new SecurityAdapter.OnItemClickListener() {

                @Override
                public void onStateChange(int type1, SecurityDevice device) {
                    if (mListener != null) {
                        // A single-device change sends the card's data index, the requested type
                        // and a one-element JSON array.
                        SecurityState securityState = new SecurityState(device.getDevice_id(), type1);
                        List<SecurityState> list = new ArrayList<>();
                        list.add(securityState);
                        mListener.onItemClick(pos, type1, JSON.toJSONString(list));
                    }
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滚动
                    return false;
                }
            };
            // Holders are recycled, so the decoration is added only on the first bind; adding it
            // on every bind would stack the spacing.
            if (gatewayHolder.recyclerView.getItemDecorationCount() == 0)
                gatewayHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(space));
            gatewayHolder.recyclerView.setLayoutManager(manager);
            gatewayHolder.recyclerView.setAdapter(adapter);
            getAralmStatues(gatewayHolder, deviceBean);
            gatewayHolder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The open button sends position -1, type 0 and every writable entry of
                        // the card, including the gateway entry.
                        mListener.onItemClick(-1, 0, getJson(data, 0));
                    }
                }
            });
            gatewayHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The close button sends the same bulk request with type 1.
                        mListener.onItemClick(-1, 1, getJson(data, 1));
                    }
                }
            });
        }
    }

    /**
     * Neither button is highlighted: both get transparent backgrounds and help-text colored
     * labels.
     */
    private void setMix(Holder gatewayHolder) {
        gatewayHolder.open.setBackgroundResource(R.color.transpant);
        gatewayHolder.close.setBackgroundResource(R.color.transpant);
        gatewayHolder.open.setTextColor(context.getResources().getColor(R.color.helptext_color));
        gatewayHolder.close.setTextColor(context.getResources().getColor(R.color.helptext_color));
    }

    /**
     * Highlights open with its selector background and white text, and resets close.
     */
    private void setOpen(Holder gatewayHolder) {
        gatewayHolder.open.setBackgroundResource(R.drawable.open_selector);
        gatewayHolder.close.setBackgroundResource(R.color.transpant);
        gatewayHolder.open.setTextColor(context.getResources().getColor(R.color.white));
        gatewayHolder.close.setTextColor(context.getResources().getColor(R.color.helptext_color));
    }

    private void setClose(Holder gatewayHolder) {
        gatewayHolder.close.setBackgroundResource(R.drawable.close_selector);
        gatewayHolder.open.setBackgroundResource(R.color.transpant);
        gatewayHolder.open.setTextColor(context.getResources().getColor(R.color.helptext_color));
        gatewayHolder.close.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Builds a SecurityState with the given type for each writable entry and serializes the list;
     * with no writable entries the result is an empty JSON array.
     */
    private String getJson(List<SecurityDevice> list, int type1) {
        List<SecurityState> states = new ArrayList<>();
        for (SecurityDevice device : list) {
            if (device.getWriteAble()) {//只有可写的设备才进行操作
                SecurityState state = new SecurityState(device.getDevice_id(), type1);
                states.add(state);
            }
        }
        return JSON.toJSONString(states);
    }

    /**
     * True as soon as any entry is writable; an empty list gives false.
     */
    private boolean getEnable(List<SecurityDevice> list) {
        for (SecurityDevice device : list) {
            if (device.getWriteAble()) {//只有可写的设备才进行操作
                return true;
            }
        }
        return false;
    }

    /**
     * Counts writable entries by getOpen: 0 goes to closeNum and any other value to openNum.
     * Entries that are not writable are ignored.
     */
    private int getStates(List<SecurityDevice> list) {
        int openNum = 0;
        int closeNum = 0;
        for (SecurityDevice device : list) {
            if (device.getWriteAble()) {//只有可写的设备才进行操作
                if (device.getOpen() == 0) closeNum++;
                else openNum++;
            }
        }
        int result;
        // Both counts nonzero or both zero give SWITCH_MIX; only closeNum nonzero gives
        // SWITCH_ALL_OPEN; only openNum nonzero gives SWITCH_ALL_CLOSE. For example, 2 entries
        // with open 0 and no others yield SWITCH_ALL_OPEN.
        if (closeNum > 0) {
            if (openNum > 0) result = SWITCH_MIX;
            else result = SWITCH_ALL_OPEN;
        } else {
            if (openNum > 0) result = SWITCH_ALL_CLOSE;
            else result = SWITCH_MIX;
        }
        return result;
    }

    /**
     * 获取设备状态
     *
     * @param holder
     * @param bean
     */
    private void getAralmStatues(Holder holder, SecurityDevice bean) {
        String dstatus = bean.getDstatus();
        // The color is reset first so a recycled holder does not keep the online color; only
        // status 1 overrides it.
        holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.helptext_color));
        if (dstatus != null && dstatus.equals("1")) {//在线
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.theme_dark_text_color));
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_online));
        } else if (dstatus != null && dstatus.equals("0")) {//离线
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_offline));
        } else if (dstatus != null && dstatus.equals("3")) {   //阿里云设备密码错误
            holder.deviceStatue.setText(context.getResources().getText(R.string.ali_device_pass_error));
        } else {//连接中
            // Any other value, including null, shows the connecting text.
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_connecting));
        }
    }

    /**
     * getPosition gives the adapter position; with a header set, the data index is one less.
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * Fields are filled by ButterKnife through GateWaySecurityAdapter$Holder_ViewBinding when the
     * constructor calls bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.gateway_name)
        TextView deviceName;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.device_num)
        TextView deviceNum;
        @BindView(R.id.state)
        TextView deviceStatue;
        @BindView(R.id.open)
        TextView open;
        @BindView(R.id.close)
        TextView close;
        @BindView(R.id.switch_view)
        View switchView;


        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//绑定ButterKnife
        }

    }

    /**
     * position is the data index for a single-device change or -1 for the bulk buttons; type is
     * the requested state; json is an array of SecurityState objects.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String json);
    }
}
