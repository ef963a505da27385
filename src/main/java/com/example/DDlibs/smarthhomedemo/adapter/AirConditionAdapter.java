/*
 * Shows an array of command names as selectable rows and reports taps through OnItemClickListener.
 * seletePosition marks the one highlighted row. A tap or setSeletePosition changes it and redraws
 * every row, and getView paints each row from that value.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;

public class AirConditionAdapter extends BaseAdapter {
    //按钮上显示的文字
    private String[] cmdNames;
    //存每个item所占的高度值
    private double itemHeight;
    //出现选中的颜色变化
    private int seletePosition = -1;

    private Context context;

    private OnItemClickListener mListener;

    /**
     * Any index is accepted; -1 or an index outside the array leaves no row highlighted.
     */
    public void setSeletePosition(int seletePosition) {
        this.seletePosition = seletePosition;
        notifyDataSetChanged();
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the index of the tapped row in the command array.
         */
        void onItemClick(int position);
    }

    public AirConditionAdapter(String[] cmdNames, Context context) {
        this.cmdNames = cmdNames;
        this.context = context;

    }

    @Override
    public int getCount() {
        return cmdNames.length;
    }

    @Override
    public Object getItem(int position) {
        return cmdNames[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view binding
        // happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.air_condition_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.air_text.setText(cmdNames[position]);
        holder.airLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither moves the highlight nor gets reported.
                if (mListener != null) {
                    seletePosition = position;
                    notifyDataSetChanged();
                    mListener.onItemClick(position);
                }
            }
        });

        // Both branches set the background and the text color, because a recycled row may still
        // show the other state.
        if (seletePosition == position) {     //选中项高亮
            holder.airLayout.setBackgroundResource(R.color.app_color);
            holder.air_text.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.airLayout.setBackgroundResource(R.color.white);
            holder.air_text.setTextColor(context.getResources().getColor(R.color.second_blk_text));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.air_text)
        TextView air_text;
        @BindView(R.id.air_layout)
        View airLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Until this is set, taps on rows have no effect (see the click handler above).
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
