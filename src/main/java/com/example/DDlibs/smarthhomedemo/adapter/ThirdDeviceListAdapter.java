/*
 * Lists linked third-party devices, each with its location, its type followed by a short id tag,
 * and an icon loaded by Glide. A row tap passes the device to the item listener. The unbind button
 * passes the row's layout position to the unbind listener and leaves removal to the caller. A tap
 * whose listener is unset is ignored.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.bean.ThirdDevice;

import java.util.List;

public class ThirdDeviceListAdapter extends BaseOneItemTypeAdapter<ThirdDevice> {

    private OnItemClickListener mListener;
    private Context context;
    private UnbindLinstener unbindLinstener;
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    public ThirdDeviceListAdapter(Context context, int layoutId, List<ThirdDevice> list) {
        super(context, layoutId, list);
        this.context=context;
    }

    @Override
    public void convert(final ViewHolder holder, final ThirdDevice thirdDevice) {
        if (thirdDevice == null) {
            return;
        }
        String uuid=thirdDevice.getDevice_id();
        String uuidDis=uuid;
        // An id longer than five characters shows only its last five in brackets, e.g. abcdef123
        // becomes [ef123]; a shorter id is shown whole, without brackets.
        if(uuid.length()>5)
            uuidDis="["+uuid.substring(uuid.length()-5)+"]";
        holder.setText(R.id.location, thirdDevice.getLocation());
        holder.setText(R.id.type, thirdDevice.getType()+uuidDis);

        Glide.with(context).load(thirdDevice.getIcon()).into((ImageView) holder.getView(R.id.icon));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(thirdDevice);
            }
        });

        holder.getView(R.id.unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unbindLinstener != null)
                    unbindLinstener.unbind(holder.getLayoutPosition());
            }
        });

    }
    public interface OnItemClickListener {
        void onItemClick(ThirdDevice code);
    }

    public void setUnbindLinstener(UnbindLinstener unbindLinstener) {
        this.unbindLinstener = unbindLinstener;
    }

    public interface UnbindLinstener{
            void unbind(int pos);
    }
}
