/*
 * Lists ConnectDevice rows, with an optional header view taking position 0. Each row holds a
 * nested 12-span grid that a fresh VideoCmdListAdapter fills with that device's commands. When a
 * command is clicked, the row's listener stores the device's checked state. It then scans the "开"
 * or "关" commands of every device and fires the matching all-open or all-close callbacks on
 * OnItemStateChangeListener. One spacing decoration object is shared by all rows.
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

public class VideoDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "GateWayAdapter";

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private List<ConnectDevice> mDatas;
    private View mHeaderView;

    private OnItemStateChangeListener mListener;

    private boolean isGrid;
    private Context context;
    private RecyclerViewSpacesItemDecoration decoration;
    /**
     * A spacing of 0.4 dp is converted to pixels once and used for all four sides of each nested
     * grid item.
     */
    private float space = 0.4f;

    public VideoDeviceAdapter(List<ConnectDevice> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;

        HashMap<String, Integer> tbMaps = new HashMap<>();
        tbMaps.put("top_decoration", DensityUtil.dip2px(context, space));
        tbMaps.put("right_decoration", DensityUtil.dip2px(context, space));
        tbMaps.put("left_decoration", DensityUtil.dip2px(context, space));
        tbMaps.put("bottom_decoration", DensityUtil.dip2px(context, space));
        // The decoration is built once here and added to every row's inner RecyclerView.
        decoration = new RecyclerViewSpacesItemDecoration(tbMaps);

    }


    //定义接口
    public interface OnItemStateChangeListener {

        void onAllClose();

        void onAllOpen();

        void onCancelAllClose();

        void onCancelAllOpen();
    }

    //绑定监听
    public void setOnItemStateChangeListener(OnItemStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Once a header is set, it counts as item 0, so every data row shifts one position down.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is reused as is. The Holder constructor skips binding for it, so its
        // fields stay null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_scene_devices, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int type = getItemViewType(position);
        if (type == TYPE_HEADER) return;

        // Converts the adapter position to an index into mDatas by subtracting 1 when a header
        // exists.
        position = getRealPosition(viewHolder);

        final ConnectDevice data = mDatas.get(position);

        if (viewHolder instanceof Holder) {
            Holder holder = (Holder) viewHolder;

            // Holders are recycled, so these views are hidden first and shown again only as each
            // case below needs.
            holder.top.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
            holder.device_name.setVisibility(View.GONE);
            holder.gateway_name.setVisibility(View.GONE);

            // A device with several connections shows its header block and names only on its first
            // child. The connect name is then indented 20 dp at text size 14. A single-connection
            // device always shows top, without indent, at size 15.
            if (data.getDevices() > 1) {
                if (data.isFirstChild()) {
                    holder.top.setVisibility(View.VISIBLE);
                    holder.device_name.setText(data.getDevice_name());
                    holder.gateway_name.setText(data.getGateway_name());
                    holder.device_name.setVisibility(View.VISIBLE);
                    holder.gateway_name.setVisibility(View.VISIBLE);
                }
                holder.connect_name.setTextSize(14);
                holder.connect_name.setPadding(DensityUtil.dip2px(context, 20), 0, 0, 0);

            } else {
                holder.top.setVisibility(View.VISIBLE);
                holder.connect_name.setPadding(0, 0, 0, 0);
                holder.connect_name.setTextSize(15);
            }

            holder.connect_name.setText(data.getName());

            final List<CmdList> finalCmdList = data.getCmdList();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.recyclerView.getLayoutParams();
            int margin = CommonUtil.dip2px(context, 30);

            // Lists of five or more commands get 30 dp side margins. Shorter lists run edge to
            // edge.
            if (finalCmdList.size() >= 5) {
                relativeParams.leftMargin = margin;
                relativeParams.rightMargin = margin;
            } else {
                relativeParams.leftMargin = 0;
                relativeParams.rightMargin = 0;
            }
            holder.recyclerView.setLayoutParams(relativeParams);

            // A new inner adapter is created on every bind. It mutates the flags of this device's
            // CmdList objects directly.
            final VideoCmdListAdapter adapter = new VideoCmdListAdapter(data.getGateway_uid(), data.getDevice_uid(),finalCmdList, context);
            // Uses a 12-column grid. Vertical scrolling is disabled so the inner grid does not
            // scroll inside the outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 12) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 按能力对应的每行个数分配列宽，最少占3列
                    if (data.getMap().get(finalCmdList.get(position).getCapability()) == null) {
                        return 3;
                    }
                    int size = 12 / ((Integer) data.getMap().get(finalCmdList.get(position).getCapability())).intValue();
                    return size < 3 ? 3 : size;
                }
            });
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // Recycled holders keep their decoration, so it is added only once per inner
            // RecyclerView and spacing does not stack.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(decoration);

            }
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoCmdListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(boolean state, CmdList cmd) {

                    if (TextUtils.isEmpty(cmd.getCmd())) {
                        return;
                    }
                    //设置选中状态的记录
                    data.setChecked(state);
                    if (mListener == null) {
                        return;
                    }

                    // For a checked "开", any all-close state is cancelled first. Then every
                    // device's "开" commands are checked. The first unchecked one fires
                    // onCancelAllOpen and stops. If none is unchecked, onAllOpen fires. Example:
                    // two devices with "开" and only one checked gives onCancelAllOpen.
                    if (state) {
                        if (cmd.getText().equals("开")) {
                            mListener.onCancelAllClose();
                            for (ConnectDevice cd : mDatas) {
                                List<CmdList> mCmdList = cd.getCmdList();
                                for (CmdList cmdList : mCmdList) {

                                    if (cmdList.getText().equals("开") && cmdList.getChecked() == 0) {
                                        mListener.onCancelAllOpen();
                                        return;
                                    }

                                }
                            }

                            mListener.onAllOpen();

                        } else if (cmd.getText().equals("关")) {
                            mListener.onCancelAllOpen();
                            for (ConnectDevice cd : mDatas) {
                                List<CmdList> mCmdList = cd.getCmdList();
                                for (CmdList cmdList : mCmdList) {

                                    if (cmdList.getText().equals("关") && cmdList.getChecked() == 0) {
                                        mListener.onCancelAllClose();
                                        return;
                                    }

                                }
                            }
                            mListener.onAllClose();
                        }
                    } else {

                        // When nothing is checked, only the all-state matching the clicked text is
                        // cancelled.
                        if (cmd.getText().equals("开")) {
                            mListener.onCancelAllOpen();
                        } else if (cmd.getText().equals("关")) {
                            mListener.onCancelAllClose();
                        }

                    }
                }
            });

        }
    }

    // 用空命令补齐列表
    private List<CmdList> checkSize(List<CmdList> cmdList, int count) {
        CmdList cmd = new CmdList();
        cmd.setText("");
        cmd.setCapability(cmdList.get(cmdList.size() - 1).getCapability());
        while (count > 0) {
            cmdList.add(cmd);
            count--;
        }
        return cmdList;
    }


    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one row to the count.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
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

        /**
         * The header view has none of the bound ids, so binding is skipped for it.
         */
        private Holder(View view) {
            super(view);
            if (view == mHeaderView) {
                return;
            }

            ButterKnife.bind(this, view);

        }

    }


}
