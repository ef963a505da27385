/*
 * Shows timed tasks (TaskBean) as rows with a time, a repeat type, day text, an optional tag, and
 * either an enable switch or a delete label. The switch state is not read from the bean when
 * binding. It comes from map, a set of positions built from beans whose enable is 0. Toggling a
 * switch only reports the new state to a listener, so map changes only through resetIndex or
 * setMapDate. Flags such as showDelete and selectPosition are set by callers and trigger a full
 * rebind. Clicks, long presses and switch changes go to optional listeners.
 */
package com.example.DDlibs.smarthhomedemo.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.TaskBean;
import com.example.DDlibs.smarthhomedemo.utils.DateUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketTimeTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SocketTimeTaskAdapter";
    private List<TaskBean> list;
    private Context context;

    private boolean mode = false;
    /**
     * Keys are the row positions whose switch is drawn checked, and each value equals its key.
     */
    public Map<Integer, Integer> map;
    private boolean showDelete = false;
    private String[] arrays;

    /**
     * -1 means no row is selected; see getSelectedItem.
     */
    private int selectPosition = -1;

    private String type;

    private OnItemClickListener onItemClickListener;
    private OnCheckTaskEnableListener onCheckTaskEnableListener;
    private OnDeleteListener onDeleteListener;

    public boolean isMode() {
        return mode;
    }

    /**
     * Flips the mode flag on every call and rebinds all rows.
     */
    public void setMode() {
        this.mode =!this.mode;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    /**
     * i is boxed to an Integer key, so this removes the entry for position i. The switch at that
     * position draws unchecked on its next bind.
     */
    public void resetIndex(int i) {
        map.remove(i);
    }

    /**
     * Adds every index whose bean has enable 0 and never removes entries. For enables [1, 0, 0] it
     * adds keys 1 and 2, and keys left in map from earlier calls stay in place.
     */
    public void setMapDate(List<TaskBean> listData) {
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getEnable() == 0) {
                map.put(i, i);
            }
        }
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public SocketTimeTaskAdapter(Context context, List<TaskBean> listData, String type) {
        this.context = context;
        this.list = listData;
        this.type=type;
        // Weekday names are loaded once here and reused for the day text of repeating tasks.
        arrays = context.getResources().getStringArray(R.array.weeks);

        // map must exist before setMapDate runs, because setMapDate writes into it.
        map = new HashMap<>();
        setMapDate(listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_socket_timetask, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TaskBean taskBean = list.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        if (TextUtils.isEmpty(taskBean.getTag())) {
            viewHolder.tag.setVisibility(View.GONE);
        } else {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(taskBean.getTag());
        }

        String time;
        // Only the minute is zero-padded. Hour 9 and minute 5 give "9:05", and hour 14 and minute
        // 30 give "14:30".
        int minute=taskBean.getMinute();
        String str=String.valueOf(minute);
        if(minute<10){
            str="0"+str;
        }
        time = taskBean.getHour() + ":" + str;

        viewHolder.timetask_time.setText(time);

        String day;
        // Cycle 0 is a one-time task shown with its month and day. Any other cycle is repeating
        // and shown by weekday.
        if (taskBean.getCycle() == 0) {
            viewHolder.repeat.setText(R.string.once);
            day = String.format(context.getString(R.string.task_date), taskBean.getMonth(), taskBean.getDay());
        } else {
            viewHolder.repeat.setText(R.string.repeat);
            // A week string of seven 1s shows the every-day text. Other patterns go to
            // DateUitls.splitWeek together with the weekday names.
            if (taskBean.getWeek().equals("1111111")) {
                day = context.getResources().getString(R.string.every_day);
            } else {
                day = DateUitls.splitWeek(arrays, taskBean.getWeek());
            }
        }

        viewHolder.timetask_time_detail.setText(day);

        // The old listener is removed first so that setChecked below, on a recycled holder, does
        // not report a change for the position that holder showed before.
        viewHolder.switch_btn.setOnCheckedChangeListener(null);
        if (map!=null && map.containsKey(position)) {
            viewHolder.switch_btn.setChecked(true);
        } else {
            viewHolder.switch_btn.setChecked(false);
        }

        // Reports 0 when the switch is turned on and 1 when it is turned off, the same encoding
        // setMapDate reads from getEnable. map itself is left unchanged.
        viewHolder.switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckTaskEnableListener != null) {
                    onCheckTaskEnableListener.onCheckTaskEnable(position, isChecked ? 0 : 1);
                }
            }
        });
        // In delete mode the delete label replaces the switch in the same row.
        if (showDelete) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.switch_btn.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.switch_btn.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(onDeleteListener!=null){
                    // position is the bind-time position of this row.
                    onDeleteListener.onDelete(position);
                }
                // Returning true consumes the long press, so the click listener does not
                // fire on release.
                return true;
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the bean captured at bind time.
                    onItemClickListener.onClickItem(taskBean);
                }
            }
        });
    }


    private String splitDay(String day) {
        String[] weeksType = context.getResources().getStringArray(R.array.weeks);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < weeksType.length; i++) {
            if (Integer.valueOf(day.charAt(i)) == 1) {
                builder.append(weeksType[i]);
                if (i < weeksType.length - 1) {
                    builder.append("\u3001");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns null when the list is null or empty or no row is selected; otherwise returns the
     * bean at selectPosition.
     */
    public TaskBean getSelectedItem() {
        if (list != null && list.size() > 0 && selectPosition != -1) {
            return list.get(selectPosition);
        }
        return null;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.timetask_time)
        TextView timetask_time;
        @BindView(R.id.repeat)
        TextView repeat;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.timetask_time_detail)
        TextView timetask_time_detail;
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.switch_btn)
        Switch switch_btn;//定时开关

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCheckTaskEnableListener(OnCheckTaskEnableListener onCheckTaskEnableListener) {
        this.onCheckTaskEnableListener = onCheckTaskEnableListener;
    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnItemClickListener {
        void onClickItem(TaskBean taskBean);
    }

    public interface OnCheckTaskEnableListener {
        void onCheckTaskEnable(int position, int state);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
