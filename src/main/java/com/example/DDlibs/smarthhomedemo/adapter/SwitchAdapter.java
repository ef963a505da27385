/*
 * Drives a fixed ListView of four switch cells, treated as two pairs: positions 0 and 1, and
 * positions 2 and 3. Even positions show the open label and odd positions the close label. Each
 * pair remembers one selected position. A click stores it, redraws every cell so only the selected
 * cell of each pair shows the pressed icon, and then tells the listener the position.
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

import java.util.ArrayList;
import java.util.List;

public class SwitchAdapter extends BaseAdapter {
    private Context context;

    /**
     * 选中项的位置
     **/
    private int seletePosition1 = -1;
    /**
     * Selected cell among positions 2 and 3; -1 means none has been chosen.
     */
    private int seletePosition2 = -1;
    /**
     * Four zero entries that only set the row count; getView never reads their values.
     */
    private List<Integer> list = new ArrayList<>();
    private OnItemClickListener mListener;
    private double itemHeight;

    public SwitchAdapter(Context context) {
        list.add(0);
        list.add(0);
        list.add(0);
        list.add(0);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuse the holder kept in a recycled view's tag, so views are looked up only when a row
        // is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_switch, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.airLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; without one a click does nothing.
                if (mListener != null) {
                    // E.g. clicking position 3 sets seletePosition2 to 3 and leaves the choice
                    // between 0 and 1 as it was.
                    if (position < 2) {
                        seletePosition1 = position;
                    } else {
                        seletePosition2 = position;
                    }
                    // Redraw before the callback so the cell selected earlier in the same pair
                    // loses its pressed icon.
                    notifyDataSetChanged();
                    mListener.onItemClick(position);
                }
            }
        });
        //不同位置显示文字不同
        if(position%2==0){
            holder.switchText.setText(R.string.soket_open_2);
        }else{
            holder.switchText.setText(R.string.soket_close_2);
        }
        //判断图片显示，若是选中显示选中的图片，没选中显示未选中的图片
        if (position < 2) {
            if (seletePosition1 == position) {
                holder.switchIcon.setBackgroundResource(R.mipmap.power_click);
            } else {
                holder.switchIcon.setBackgroundResource(R.mipmap.power_off);
            }
        } else {
            if (seletePosition2 == position) {
                holder.switchIcon.setBackgroundResource(R.mipmap.power_click);
            } else {
                holder.switchIcon.setBackgroundResource(R.mipmap.power_off);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.layout)
        View airLayout;

        @BindView(R.id.switch_on)
        TextView switchIcon;

        @BindView(R.id.text_switch)
        TextView switchText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
