/*
 * Binds a list of security devices to rows showing place and name, online state, a device-type
 * icon and, for writable devices, an open/close switch. An optional header view can take adapter
 * position 0, and then getItemCount and getRealPosition shift counts and data indexes by one. A
 * switch tap recolors the two buttons, appends a SecurityState to the list exposed by getStates
 * and reports the chosen value to an optional listener. setGrid saves the layout mode in shared
 * preferences under "main_model".
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;
import com.example.DDlibs.smarthhomedemo.bean.SecurityState;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SecurityDevice> mDatas;

    /**
     * TYPE_HEADER is returned only for position 0 while a header view is present.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private View mHeaderView;//头部的view

    private Context context;

    private boolean isGrid;

    /**
     * This class only appends switch taps here in tap order, so one device can appear several
     * times. getStates hands out this same list, not a copy.
     */
    private List<SecurityState> states = new ArrayList<>();

    private OnItemClickListener mListener;


    public void setGrid(boolean isGrid) {
        this.isGrid = isGrid;
        CommonSharedPreferences.putBoolean(context, 0, "main_model", isGrid);
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list is kept by reference, so the caller's later edits show after the next notify call.
     */
    public SecurityAdapter(List<SecurityDevice> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    public List<SecurityState> getStates() {
        return states;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header reuses the single stored view instead of inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_security, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The position is read from the holder rather than from the argument. With a header,
        // adapter position 3 maps to data index 2.
        int realPosition = getRealPosition(viewHolder);
        final SecurityDevice data = mDatas.get(realPosition);
        if (viewHolder instanceof Holder) {
            final Holder holder = (Holder) viewHolder;
            String device_uid = data.getDevice_uid();
            if (device_uid != null && !device_uid.equals("") && device_uid.length() >= 5) {
                device_uid = device_uid.substring(device_uid.length() - 4, device_uid.length());
            }
            // "Hall-Lamp" shows place "Hall" and name "Lamp" with the tag visible. "Lamp" alone
            // hides place and tag. In "A-B-C" the third part is dropped.
            String[] id = data.getDevice_name().split("-");
            if (id.length == 1) {
                // Visibility is set in both branches because a recycled row may keep the state of
                // a previous device.
                holder.tag.setVisibility(View.GONE);
                holder.place.setVisibility(View.GONE);
                holder.deviceName.setText(id[0]);
            } else {
                holder.tag.setVisibility(View.VISIBLE);
                holder.place.setVisibility(View.VISIBLE);
                holder.place.setText(id[0]);
                holder.deviceName.setText(id[1]);
            }
            // Calling equals on the literal means a null status shows offline instead of throwing.
            if ("1".equals(data.getDstatus())) {
                holder.state.setText(context.getResources().getText(R.string.soket_online));
                holder.state.setTextColor(context.getResources().getColor(R.color.theme_dark_text_color));
            } else {
                holder.state.setText(context.getResources().getText(R.string.soket_offline));
                holder.state.setTextColor(context.getResources().getColor(R.color.helptext_color));
            }

            // A non-writable device hides the whole switch and skips the listener setup.
            if (data.getWriteAble()) {
                holder.switchLayout.setVisibility(View.VISIBLE);
                // An open value of 1 highlights the close button, and any other value highlights
                // the open button.
                if (data.getOpen() == 1) {
                    setClose(holder);
                } else {
                    setOpen(holder);
                }

                holder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored when the bean's open value is already 1. Otherwise
                        // the close look is applied, a (device id, 1) entry is recorded and the
                        // listener receives 1.
                        if (data.getOpen() == 1) {
                            return;
                        }
                        setClose(holder);
                        states.add(new SecurityState(data.getDevice_id(), 1));
                        if (mListener != null) {
                            mListener.onStateChange(1, data);
                        }
                    }
                });
                holder.open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the close handler with value 0.
                        if (data.getOpen() == 0) {
                            return;
                        }
                        setOpen(holder);
                        states.add(new SecurityState(data.getDevice_id(), 0));
                        if (mListener != null) {
                            mListener.onStateChange(0, data);
                        }
                    }
                });
            } else {
                holder.switchLayout.setVisibility(View.GONE);
            }

            // The icon is chosen by type code. Type 12 is further split on product id: the shake
            // icon for CAMERAD0SAFE, the video icon otherwise.
            int dtype_code = data.getDtype_code();
            if (39 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_gateway_icon);
            } else if (14 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_socket);
            } else if (4 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_infrared);
            } else if (5 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_menci);
            } else if (7 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_smoke);
            } else if (47 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_switch);
            } else if (3 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_lock);
            } else if (12 == dtype_code) {
                if (data.getProduct_id() == DDSmartConstants.CAMERAD0SAFE) {
                    holder.deviceImg.setBackgroundResource(R.mipmap.equipment_shake);
                } else {
                    holder.deviceImg.setBackgroundResource(R.mipmap.equipment_video);
                }
            } else if (60 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_sound);
            } else if (17 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_temperature);
            } else if (19 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_curtain);
            } else if (13 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_light);
            } else if (62 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_telecontrol_zph);
            } else if (65 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.equipment_valve);
            } else if (101 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.voice_control);
            } else if (102 == dtype_code) {
                holder.deviceImg.setBackgroundResource(R.mipmap.icon_485);
            } else {
                // An unknown code clears the background with resource 0, so a recycled row does
                // not keep another device's icon.
                holder.deviceImg.setBackgroundResource(0);
            }


        }

    }

    /**
     * The open button gets the selector background and white text, and the close button turns
     * transparent with the help-text color.
     */
    private void setOpen(Holder holder) {
        holder.open.setBackgroundResource(R.drawable.open_selector);
        holder.close.setBackgroundResource(R.color.transpant);

        holder.open.setTextColor(context.getResources().getColor(R.color.white));
        holder.close.setTextColor(context.getResources().getColor(R.color.helptext_color));
    }

    /**
     * Inverse of setOpen, highlighting the close button.
     */
    private void setClose(Holder holder) {
        holder.close.setBackgroundResource(R.drawable.close_selector);
        holder.open.setBackgroundResource(R.color.transpant);

        holder.open.setTextColor(context.getResources().getColor(R.color.helptext_color));
        holder.close.setTextColor(context.getResources().getColor(R.color.white));
    }

    //获取数据的真实位置
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        // getPosition is the deprecated RecyclerView.ViewHolder position accessor. When a header
        // exists, subtracting one turns adapter position 1 into data index 0.
        int position = holder.getPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        // Five devices give five rows, or six with a header.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    //判断当前item是否是HeadView
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Serves both the header and the inflated device rows. ButterKnife fills the fields from the
     * annotations.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.place)
        TextView place;
        @BindView(R.id.device_img)
        ImageView deviceImg;
        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.open)
        TextView open;
        @BindView(R.id.close)
        TextView close;
        @BindView(R.id.switch_layout)
        View switchLayout;


        private Holder(View view) {
            super(view);
            // The header view skips binding, so its holder's fields stay null.
            if (view == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, view); //Binding 控件初始化
        }

    }

    /**
     * Receives the value just chosen, 1 from the close button or 0 from the open button, together
     * with the device's bean.
     */
    public interface OnItemClickListener {
        void onStateChange(int i, SecurityDevice data);
    }
}
