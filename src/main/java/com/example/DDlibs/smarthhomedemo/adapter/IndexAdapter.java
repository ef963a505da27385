/*
 * Shows the home device list, with an optional header view at position 0 ahead of the device rows.
 * Each row shows the name without hyphens plus a short uid tail, an icon picked by dtype_code, and
 * status text and colors picked by dstatus; air boxes that are online show temperature and
 * humidity instead. Taps report the data index and bean to the OnItemClickListener. setGrid only
 * stores the flag and writes it to shared preferences.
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
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;

import java.util.List;

/**
 * 首页adapte
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    private boolean isGrid;
    private Context context;
    private List<IndexDeviceBean.ResultListBean> mDatas;
    private View mHeaderView;
    private OnItemClickListener mListener;

    /**
     * Stores the flag and writes it under key main_model with CommonSharedPreferences, using the
     * adapter's context.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
        CommonSharedPreferences.putBoolean(context, 0, "main_model", isGrid);
    }

    public IndexAdapter(List<IndexDeviceBean.ResultListBean> list, Context context) {
        // Keeps the caller's list itself, not a copy.
        this.mDatas = list;
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setHeaderView(View headerView) {
        // The header adds a row at 0, shifting data rows by one in getItemCount and
        // getRealPosition.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header is wrapped in Holder too; its constructor recognizes the header view and
            // skips ButterKnife, so its fields stay null and the header is never bound.
            return new Holder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_index, parent, false);
        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Header不绑定数据
        if (getItemViewType(position) == TYPE_HEADER) {
            // Returning here keeps the null fields of the header Holder from being touched.
            return;
        }
        // The data index is the adapter position minus one when a header is present.
        final int pos = getRealPosition(holder);
        final IndexDeviceBean.ResultListBean data = mDatas.get(pos);
        if (holder instanceof Holder) {
            final Holder indexHolder = (Holder) holder;
            String device_uid = data.getDevice_uid();
            // Uids of five or more characters are cut to the last four, e.g. 0123456789 becomes
            // 6789; shorter or empty uids stay whole, and a null uid prints as null in the name.
            if (device_uid != null && !device_uid.equals("") && device_uid.length() >= 5) //只显示设备id后四位
                device_uid = device_uid.substring(device_uid.length() - 4, device_uid.length());
            // Hyphens are removed from the name before the uid is appended, e.g. Lamp-1 with uid
            // 6789 shows Lamp1(6789).
            String deviceName = data.getDevice_name().replaceAll("-", "") + "(" + device_uid + ")";
            indexHolder.deviceName.setText(deviceName);
            // A listener must be set before any row is tapped; it receives the data index and the
            // bean captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, data);
                }
            });

            //根据类型设置图标
            int dtype_code = data.getDtype_code();
            //dtype_code为39是网关，不显示图标
            if (39 == dtype_code) {
                // Resource 0 clears the background, so a recycled row drops the icon of its
                // previous device.
                indexHolder.deviceImg.setBackgroundResource(0);
            }
            //14是插座
            else if (14 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_socket);
            }
            //4是红外线遥控器
            else if (4 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_infrared);

            }
            //5是门磁
            else if (5 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_menci);
            }
            //7是烟感
            else if (7 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_smoke);
            }
            //47是开关
            else if (47 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_switch);
            }
            //3是电子锁
            else if (3 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_lock);
            }
            //12是摄像头
            else if (12 == dtype_code) {
                // Camera entries choose between two icons by comparing product_id with the
                // DDSmartConstants.CAMERAD0SAFE value.
                if (data.getProduct_id() == DDSmartConstants.CAMERAD0SAFE.intValue()) {
                    indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_shake);
                } else {
                    indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_video);
                }
            }
            //60是声光报警器
            else if (60 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_sound);
            }
            //17是空气检测盒（带温湿度）
            else if (17 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_temperature);
            }
            //19窗帘
            else if (19 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_curtain);
            }
            //13是灯泡
            else if (13 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_light);
            }
            //62 遥控器
            else if (62 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_telecontrol_zph);
            }
            //65 智能阀门
            else if (65 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.equipment_valve);
            }//101 语音控制器
            else if (101 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.voice_control);
            }//102 485
            else if (102 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.icon_485);
            }//103 485空调
            else if (103 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.air_condition_icon);
            }//104 网络空调面板
            else if (104 == dtype_code) {
                indexHolder.deviceImg.setBackgroundResource(R.mipmap.air_condition_icon);
            } else {
                // Unknown codes also clear the icon.
                indexHolder.deviceImg.setBackgroundResource(0);
            }
            // Status text, colors and the temperature and humidity views are set last, from
            // dstatus.
            getAralmStatues(indexHolder, data);


        }


    }

    /**
     * 获取设备状态
     *
     * @param holder
     * @param bean
     */
    private void getAralmStatues(Holder holder, IndexDeviceBean.ResultListBean bean) {
        // Every branch sets the name color, the status color and text, and the visibility of all
        // three status views, because holders are recycled and would otherwise keep the previous
        // row's state.
        String dstatus = bean.getDstatus();
        int dtype_code = bean.getDtype_code();
        if (dstatus != null && dstatus.equals("1")) {//在线
            holder.deviceName.setTextColor(context.getResources().getColor(R.color.color333333));
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.second_theme));

            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_online));
            // Only an online device with code 17 swaps the status text for the temperature and
            // humidity views.
            if (17 == dtype_code) {

                holder.deviceStatue.setVisibility(View.GONE);
                holder.deviceTemp.setVisibility(View.VISIBLE);
                holder.deviceHudimity.setVisibility(View.VISIBLE);
                // Temperature is shown only when it contains the ℃ sign; otherwise, including
                // null, it shows --.
                if (bean.getTemp() != null && bean.getTemp().contains("℃")) {
                    if (bean.getTemp() != null)
                        holder.deviceTemp.setText(bean.getTemp());
                } else {
                    holder.deviceTemp.setText("--");
                }
                // Humidity follows the same rule with the % sign.
                if (bean.getHumidity() != null && bean.getHumidity().contains("%")) {
                    if (bean.getHumidity() != null)
                        holder.deviceHudimity.setText(bean.getHumidity());
                } else {
                    holder.deviceHudimity.setText("--");
                }
            } else {
                holder.deviceStatue.setVisibility(View.VISIBLE);
                holder.deviceTemp.setVisibility(View.GONE);
                holder.deviceHudimity.setVisibility(View.GONE);
            }
        } else if (dstatus != null && dstatus.equals("0")) {//离线
            // Offline dims both the name and the status.
            holder.deviceName.setTextColor(context.getResources().getColor(R.color.color999999));
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.color999999));

            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_offline));
            holder.deviceStatue.setVisibility(View.VISIBLE);
            holder.deviceTemp.setVisibility(View.GONE);
            holder.deviceHudimity.setVisibility(View.GONE);
        } else if (dstatus != null && dstatus.equals("3")) {   //阿里云设备密码错误
            holder.deviceName.setTextColor(context.getResources().getColor(R.color.color999999));
            // A red status color marks this case; the name is dimmed as when offline.
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.red));
            holder.deviceStatue.setText(context.getResources().getText(R.string.ali_device_pass_error));
            holder.deviceStatue.setVisibility(View.VISIBLE);
            holder.deviceTemp.setVisibility(View.GONE);
            holder.deviceHudimity.setVisibility(View.GONE);
        } else {//连接中
            // Any other value, including null, counts as connecting: normal name color and dimmed
            // status.
            holder.deviceName.setTextColor(context.getResources().getColor(R.color.color333333));
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.color999999));

            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_connecting));
            holder.deviceStatue.setVisibility(View.VISIBLE);
            holder.deviceTemp.setVisibility(View.GONE);
            holder.deviceHudimity.setVisibility(View.GONE);
        }
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        // getPosition is the adapter position; subtract one for the header when it is set.
        int position = holder.getPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one row to the data count.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * True for position 0 whether or not a header is set.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * 设备详情item
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_img)
        ImageView deviceImg;
        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.device_statue)
        TextView deviceStatue;
        @BindView(R.id.device_temp)
        TextView deviceTemp;
        @BindView(R.id.device_hudimity)
        TextView deviceHudimity;

        /**
         * Binding is skipped for the header view, so only inflated device rows get their five
         * fields filled.
         */
        private Holder(final View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);//绑定ButterKnife
        }

    }

    public interface OnItemClickListener {
        /**
         * position is the data index with the header excluded; data is the bean bound to that row.
         */
        public void onItemClick(int position, IndexDeviceBean.ResultListBean data);
    }
}
