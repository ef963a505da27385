/*
 * Shows a list of ConnectDevice rows, optionally preceded by one header view, with each row
 * holding a nested grid of its commands. When a header is set it takes adapter position 0, and
 * every data row is shifted by one; getItemViewType, getItemCount and getRealPosition must all
 * apply that same offset. Binding a row builds a fresh CmdListAdapter and a 12-span grid for it. A
 * click on a command stores the checked flag on the device and refreshes the row's check mark. It
 * then scans the commands of all devices to decide which OnItemStateChangeListener callbacks to
 * fire.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.bean.ConnectDevice;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.example.DDlibs.smarthhomedemo.utils.RecyclerViewSpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public class ConnectDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, so changes to it appear here once the adapter is notified.
     */
    private List<ConnectDevice> mDatas;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private Context context;
    /**
     * Null means no header; once set, the header occupies position 0.
     */
    private View mHeaderView;
    private static final String TAG = "GateWayAdapter";
    private boolean isGrid;
    /**
     * One decoration instance, built once and shared by every nested grid.
     */
    private RecyclerViewSpacesItemDecoration decoration;
    /**
     * Spacing in dp, applied on each side of every grid cell.
     */
    private float space = 0.4f;
    private OnItemStateChangeListener mListener;

    public void setOnItemStateChangeListener(OnItemStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * All four sides get the same 0.4dp spacing, converted to pixels once for the shared
     * decoration.
     */
    public ConnectDeviceAdapter(List<ConnectDevice> data, Context context) {
        mDatas = data;
        this.context = context;
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", DensityUtil.dip2px(context, space));
        map.put("right_decoration", DensityUtil.dip2px(context, space));
        map.put("left_decoration", DensityUtil.dip2px(context, space));
        map.put("bottom_decoration", DensityUtil.dip2px(context, space));
        decoration = new RecyclerViewSpacesItemDecoration(map);
    }

    /**
     * Position 0 is a header only while a header view is set; every other position is a data row.
     */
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断是否设置了头部布局，并且此ViewHolder的类型是否设为 TYPE_HEADER
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_scene_devices, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Header rows carry no ConnectDevice, so there is nothing to bind.
        if (getItemViewType(i) == TYPE_HEADER) return;
        // Uses the layout position; with a header, layout position 3 maps to mDatas index 2.
        final int pos = getRealPosition(viewHolder);
        final ConnectDevice mData = mDatas.get(pos);
        if (viewHolder instanceof Holder) {
            final Holder holder = (Holder) viewHolder;
            // Holders are recycled, so all optional parts are hidden first; otherwise a row could
            // keep a group header from an earlier bind.
            holder.top.setVisibility(View.GONE);
            holder.device_name.setVisibility(View.GONE);
            holder.gateway_name.setVisibility(View.GONE);
            // A device with several entries is shown as a group. Only its first child shows the
            // top strip and the device and gateway names, and every child is indented 20dp with
            // 14sp text.
            if (mData.getDevices() > 1) {
                if (mData.isFirstChild()) {
                    holder.top.setVisibility(View.VISIBLE);
                    holder.device_name.setText(mData.getDevice_name());
                    holder.gateway_name.setText(mData.getGateway_name());
                    holder.device_name.setVisibility(View.VISIBLE);
                    holder.gateway_name.setVisibility(View.VISIBLE);
                }
                holder.connect_name.setTextSize(14);
                holder.connect_name.setPadding(DensityUtil.dip2px(context, 20), 0, 0, 0);
            } else {
                // A single-entry row always shows its top strip, with no indent and 15sp text.
                holder.top.setVisibility(View.VISIBLE);
                holder.connect_name.setPadding(0, 0, 0, 0);
                holder.connect_name.setTextSize(15);
            }
            holder.connect_name.setText(mData.getName());
            final List<CmdList> list = mData.getCmdList();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.recyclerView.getLayoutParams();
            int w = CommonUtil.dip2px(context, 30);
            // Rows with five or more commands get 30dp side margins. Fewer commands reset the
            // margins to 0, which matters because the layout params stay on a recycled view.
            if (list.size() >= 5) {
                lp.leftMargin = w;
                lp.rightMargin = w;
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
            }
            holder.recyclerView.setLayoutParams(lp);

            checkState(mData, holder);  //检查当前选中状态
            final CmdListAdapter adapter = new CmdListAdapter(list, context);
            // A 12-column grid that never scrolls vertically on its own, so the outer list does
            // the scrolling.
            GridLayoutManager manager = new GridLayoutManager(context, 12) {
                @Override
                public boolean canScrollVertically() {
                    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                    return false;
                }
            };
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span is 12 divided by the count stored in getMap() for the command's
                    // capability, with a minimum of 3. A count of 2 gives 6 spans, which is half
                    // the row. A count of 5 gives 12/5 = 2, which is raised to 3. A capability
                    // with no entry gets 3 spans, which is four cells per row.
                    int key = 12;
                    if (mData.getMap().get(list.get(position).getCapability()) == null) return 3;
                    key /= mData.getMap().get(list.get(position).getCapability());
                    return key < 3 ? 3 : key;
                }
            });
            holder.recyclerView.setLayoutManager(manager);
            // A recycled nested RecyclerView keeps its decorations, so adding the decoration again
            // would double the spacing.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(decoration);
            }
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CmdListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(boolean ischecked, CmdList cmdList) {
                    // Commands without a cmd string are ignored entirely: no state change and no
                    // callback.
                    if (TextUtils.isEmpty(cmdList.getCmd()))
                        return;
                    mData.setChecked(ischecked);
                    checkState(mData, holder);
                    if (mListener == null) return;
                    // Selecting "开" first cancels the all-closed state. If any "开" command in any
                    // device still has checked 0, the listener gets onCancelAllOpen and the scan
                    // stops. Only when every "开" command is checked does the listener get
                    // onAllOpen. "关" follows the same pattern with the roles swapped.
                    if (ischecked) {
                        if (cmdList.getText().equals("开")) {
                            mListener.onCancelAllClose();
                            for (ConnectDevice device : mDatas) {
                                for (CmdList list : device.getCmdList()) {
                                    if (list.getText().equals("开") && list.getChecked() == 0) {
                                        mListener.onCancelAllOpen();
                                        return;
                                    }
                                }
                            }
                            mListener.onAllOpen();
                        } else if (cmdList.getText().equals("关")) {
                            mListener.onCancelAllOpen();
                            for (ConnectDevice device : mDatas) {
                                for (CmdList list : device.getCmdList()) {
                                    if (list.getText().equals("关") && list.getChecked() == 0) {
                                        mListener.onCancelAllClose();
                                        return;
                                    }
                                }
                            }
                            mListener.onAllClose();
                        }
                    } else {
                        // Deselecting a command clears the matching all-open or all-closed state
                        // without scanning.
                        if (cmdList.getText().equals("开")) {
                            mListener.onCancelAllOpen();
                        } else if (cmdList.getText().equals("关")) {
                            mListener.onCancelAllClose();
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends num references to one shared blank CmdList, which uses the last item's capability,
     * then returns the same list object. The list must not be empty, because the last item is
     * read.
     */
    private List<CmdList> checkSize(List<CmdList> list, int num) {
        CmdList cmdList = new CmdList();
        cmdList.setText("");
        cmdList.setCapability(list.get(list.size() - 1).getCapability());
        while (num > 0) {
            list.add(cmdList);
            num--;
        }

        return list;
    }

    /**
     * The check mark shows if at least one command has checked 1; a device with no commands shows
     * none.
     */
    private void checkState(ConnectDevice data, Holder holder) {
        boolean isClose = true;
        for (CmdList c : data.getCmdList()) {
            if (c.getChecked() == 1) {
                isClose = false;
                break;
            }
        }
        if (isClose) {
            holder.check.setVisibility(View.GONE);
        } else {
            holder.check.setVisibility(View.VISIBLE);
        }
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracting 1 undoes the header offset; without a header, positions map directly.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra item on top of the data rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces an insert at 0 so the existing rows shift down by one.
        notifyItemInserted(0);
    }

    /**
     * Receives the aggregate open/close state computed in the command click handler.
     */
    public interface OnItemStateChangeListener {
        void onAllOpen();

        void onAllClose();

        void onCancelAllOpen();

        void onCancelAllClose();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.gateway_name)
        TextView gateway_name;
        @BindView(R.id.connect_name)
        TextView connect_name;
        @BindView(R.id.device_name)
        TextView device_name;
        @BindView(R.id.top)
        View top;
        @BindView(R.id.check)
        View check;

        private Holder(View itemView) {
            super(itemView);
            // The header view has none of the bound ids, so binding is skipped; its fields stay
            // null, which is harmless because header rows return before any field is used.
            if (itemView == mHeaderView) return;
            ButterKnife.bind(this, itemView);
        }
    }
}
