/*
 * Shows one card per group of device beans in a RecyclerView. Element 0 of each group is the
 * card's own device, and the beans after it become tiles in a nested DevicesAdapter grid.
 * getItemViewType picks the gateway, camera or header layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it from the group. Taps on grid tiles come back through onItemClick,
 * which chooses a device screen from the bean's type code. A status of "3" makes isPasswordError
 * post a PwdErrorEvent on EventBus in place of opening a gateway's settings or a cloud camera's
 * view.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.PwdErrorEvent;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.GatewaySettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.RoundImageView;
import com.example.DDlibs.smarthhomedemo.customview.ScrollGridView;
import com.example.DDlibs.smarthhomedemo.device.aircondition.AirControlActivity;
import com.example.DDlibs.smarthhomedemo.device.alarm.AcoustoOpticAlarmActivity;
import com.example.DDlibs.smarthhomedemo.device.curtain.CurtainsActivity;
import com.example.DDlibs.smarthhomedemo.device.doorlock.DoorIndexActivity;
import com.example.DDlibs.smarthhomedemo.device.infrared.InfraredActivity;
import com.example.DDlibs.smarthhomedemo.device.lemp.ColorLempActivity;
import com.example.DDlibs.smarthhomedemo.device.lemp.CommonLempActivity;
import com.example.DDlibs.smarthhomedemo.device.magnetic.MagneticActivity;
import com.example.DDlibs.smarthhomedemo.device.smoke.ScenePanelActivity;
import com.example.DDlibs.smarthhomedemo.device.smoke.SmokeActivity;
import com.example.DDlibs.smarthhomedemo.device.socket.Device485Activity;
import com.example.DDlibs.smarthhomedemo.device.socket.SocketActivity;
import com.example.DDlibs.smarthhomedemo.device.switchbtn.SwitchActivity;
import com.example.DDlibs.smarthhomedemo.device.tempandhumi.TemperatureAndHumiditysensorActivity;
import com.example.DDlibs.smarthhomedemo.device.value.ElectricValveActivity;
import com.example.DDlibs.smarthhomedemo.device.video.Smarthome_ShakeHeadVideoActivity;
import com.example.DDlibs.smarthhomedemo.device.video.Smarthome_VideoActivity;
import com.example.DDlibs.smarthhomedemo.device.video.VideoActivity;
import com.example.DDlibs.smarthhomedemo.device.voice.VoiceActivity;
import com.example.DDlibs.smarthhomedemo.device.voice.VoiceNewActivity;
import com.example.DDlibs.smarthhomedemo.utils.FileUtils;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GateWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DevicesAdapter.OnItemClickListener {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CAMERA = 2;
    /**
     * When set, the header takes adapter position 0 and every group moves down one position.
     */
    private View mHeaderView;
    private static final int TYPE_HEADER = 0;  //头部view的类型

    private boolean isGrid;
    private int space = 0;
    private Context context;
    /**
     * Each inner list is one card, and element 0 is the device the card is about.
     */
    private List<List<IndexDeviceBean.ResultListBean>> mDatas;
    private OnItemClickListener mListener;

    public GateWayAdapter(List<List<IndexDeviceBean.ResultListBean>> beans, Context context) {
        this.mDatas = beans;
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at position 0 so the cards already shown shift down by one.
        notifyItemInserted(0);
    }


    public interface OnItemClickListener {
        void onItemClick(int position, IndexDeviceBean.ResultListBean item);
    }


    @Override
    public int getItemViewType(int position) {
        // Only without a header does the first bean's type code pick the card: 39 gives the
        // gateway layout, 2001 the camera layout. Empty or null groups and other types (a cloud camera,
        // 12) use the gateway layout.
        if(mHeaderView==null){
            List<IndexDeviceBean.ResultListBean>  list=mDatas.get(position);
            if(list==null||list.size() == 0){
                return TYPE_NORMAL;
            }else {
                IndexDeviceBean.ResultListBean bean=list.get(0);
                if(bean.getDtype_code()== 39){
                    return TYPE_NORMAL;
                }else  if(bean.getDtype_code()==2001){
                    return TYPE_CAMERA;
                }
            }
        }

        // With a header, position 0 is the header and every other position uses the gateway
        // layout.
        if (mHeaderView != null && position==0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_NORMAL){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gateway_list, parent, false);
            return new Holder(view);
        }else  if(viewType==TYPE_CAMERA){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_camera_item, parent, false);
            return new CameraHolder(view);
        }else if(viewType==TYPE_HEADER){
            // ViewHolder is abstract, so the header view is wrapped in an empty anonymous
            // subclass.
            return new RecyclerView.ViewHolder(mHeaderView){};
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header brings its own content, so there is no group to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 maps to group index 2 in mDatas.
        int realPosition = getRealPosition(holder);
        List<IndexDeviceBean.ResultListBean> list = mDatas.get(realPosition);

        // An empty or null group returns before any view is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        final IndexDeviceBean.ResultListBean gateway = list.get(0);
        String deviceName = gateway.getDevice_name();
        // View over the beans after the gateway; a cloud camera (12) is also a tile of its own card,
        // whose tap opens its live view (onItemClick, case 12).
        List<IndexDeviceBean.ResultListBean> deviceList=list.subList(gateway.getDtype_code()==12?0:1,list.size());
        String geteawayUid=gateway.getGateway_uid();
        if(holder instanceof Holder){
            final Holder gatewayHolder= (Holder)holder;
            // Appends the last four characters of the gateway uid, so "Hall" with uid "AB12345678"
            // shows "Hall[5678]". The uid must have at least four characters, or substring throws.
            deviceName=deviceName+"["+geteawayUid.substring(geteawayUid.length()-4)+"]";
            gatewayHolder.deviceName.setText(deviceName);
            // A fresh grid adapter is built on every bind. This adapter registers as its click
            // listener, so tile taps arrive in onItemClick below.
            DevicesAdapter adapter = new DevicesAdapter(deviceList, context);
            gatewayHolder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // Sets the status badge from the gateway's dstatus.
            getAralmStatues(gatewayHolder,gateway);
            gatewayHolder.setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A gateway whose status is "3" posts a password-error event and does not open
                    // settings.
                    if(isPasswordError(gateway)){
                        return;
                    }
                    BaseActivity.launch(context,gateway,GatewaySettingActivity.class);
                }
            });
        }else if(holder instanceof CameraHolder){
            final CameraHolder cameraHolder= (CameraHolder)holder;
            cameraHolder.deviceName.setText(deviceName);
            cameraHolder.location.setText(gateway.getDevice_location());

            // A camera's snapshot is looked for under FileUtils.SDPATH, named by its device uid
            // plus ".jpg".
            File file = new File(FileUtils.SDPATH + gateway.getDevice_uid() + ".jpg");
            if (file.exists()) {
                // The signature is the current time, so Glide sees a new cache key on each bind
                // and reloads the file. This makes a rewritten snapshot show up. A failed load
                // shows camera_default.
                Glide.with(context).load(file .getAbsolutePath()).signature( new StringSignature(String.valueOf(System.currentTimeMillis()))).error(R.mipmap.camera_default).into(cameraHolder.imageView);
            } else {
                // Clearing cancels any Glide load still bound to this recycled image view before
                // the default picture is set.
                Glide.clear(cameraHolder.imageView);
                cameraHolder.imageView.setBackgroundResource(R.mipmap.camera_default);
            }

            cameraHolder.setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera's settings open without the password-error check used for
                    // gateways.
                    BaseActivity.launch(context,gateway,GatewaySettingActivity.class);
                }
            });

            cameraHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the camera image opens its video screen with this bean.
                    BaseActivity.launch(context,gateway,VideoActivity.class);
                }
            });
        }

    }

    /**
     * Resets the badge to the gray style first, so a recycled holder does not keep an earlier
     * online look. "1" gives the themed online badge, "0" offline, "3" password error, and any
     * other value or null gives connecting.
     */
    private void getAralmStatues(Holder holder,IndexDeviceBean.ResultListBean  mDevice) {
        String dstatus = mDevice.getDstatus();
        holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.helptext_color));
        holder.deviceStatue.setBackgroundResource(R.drawable.general_gray_btn_selector);
        if(dstatus!=null&&dstatus.equals("1")){
            holder.deviceStatue.setTextColor(context.getResources().getColor(R.color.white));
            holder.deviceStatue.setBackgroundResource(R.drawable.general_theme_corner20_selector);
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_online));
        }else if(dstatus!=null&&dstatus.equals("0")){
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_offline));

        }else if(dstatus!=null&&dstatus.equals("3")){
            holder.deviceStatue.setText(context.getResources().getText(R.string.ali_device_pass_error));
        }else {
            holder.deviceStatue.setText(context.getResources().getText(R.string.soket_connecting));
        }
    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getPosition();
        // Undoes the header's one-position shift.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one row on top of the groups.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }


    /**
     * Gateway card: name, status badge, settings button and the nested device grid.
     */
    class Holder extends  RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)  ScrollGridView recyclerView;

        @BindView(R.id.gateway_name) TextView deviceName;
        @BindView(R.id.device_statue) TextView deviceStatue;
        @BindView(R.id.setting)
        View setting;

        private Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
   /**
    * Camera card: snapshot image, name, location and settings button.
    */
   class  CameraHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.imageView) RoundImageView  imageView;
        @BindView(R.id.name) TextView deviceName;
        @BindView(R.id.device_statue) TextView deviceStatue;
        @BindView(R.id.location) TextView location;
        @BindView(R.id.setting)
        View setting;

        private CameraHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only status "3" counts as a password error. The bean travels in the posted event, and a null
     * status gives false because the comparison starts from the literal.
     */
    private boolean isPasswordError(IndexDeviceBean.ResultListBean mDevice) {
        if("3".equals(mDevice.getDstatus())){
           PwdErrorEvent event=new PwdErrorEvent();
           event.setBean(mDevice);
           EventBus.getDefault().post(event);
            return true;
        }
        return false;
    }



    @Override
    public void onItemClick(int position, IndexDeviceBean.ResultListBean device) {

        // A null tile bean is ignored.
        if(device==null){
            return;
        }

        // Picks a screen by type code. A gateway (39) and any code not listed do nothing.
        switch (device.getDtype_code()){
            case 39:break;
            case 14:
                BaseActivity.launch(context, device, SocketActivity.class);
                break;
            case 7:
                BaseActivity.launch(context, device, SmokeActivity.class);
                break;
            case 4:
                BaseActivity.launch(context, device, InfraredActivity.class);
                break;
            case 5:
                BaseActivity.launch(context, device, MagneticActivity.class);
                break;
            case 47:
                BaseActivity.launch(context, device, SwitchActivity.class);
                break;
            case 3:
                BaseActivity.launch(context, device, DoorIndexActivity.class);
                break;

            case 12:
                // A cloud camera with a password error posts the event and opens no video screen.
                if(isPasswordError(device)){
                    return;
                }
               // Products matching SMART_ANFANG open the shake-head video screen, and every other
               // cloud camera opens the plain one.
               if(device.getProduct_id()== DDSmartConstants.SMART_ANFANG.intValue()){
                   BaseActivity.launch(context, device, Smarthome_ShakeHeadVideoActivity.class);
               }else{
                   BaseActivity.launch(context, device, Smarthome_VideoActivity.class);
               }
                break;

            case 19:
                BaseActivity.launch(context,device,CurtainsActivity.class);
                break;
            case 60:
                BaseActivity.launch(context,device,AcoustoOpticAlarmActivity.class);
                break;
            case 17:
                BaseActivity.launch(context,device,TemperatureAndHumiditysensorActivity.class);
                break;
            case 13:
                // A lamp whose uid starts with "620", such as "620A1", opens the common lamp
                // screen, and other lamps open the color lamp screen. A null uid would throw here.
                if(device.getDevice_uid().startsWith("620")){
                    BaseActivity.launch(context,device,CommonLempActivity.class);
                }else {
                    BaseActivity.launch(context,device,ColorLempActivity.class);
                }
                break;
            case 62:
                // Type 62 goes straight to the child-device settings screen, passing false.
                ChildDeviceSettingActivity.launch(context,device,false);
                break;
            case 101:
                BaseActivity.launch(context,device,VoiceActivity.class);
                break;
            case 105:
                BaseActivity.launch(context,device,VoiceNewActivity.class);
                break;
            case 102:
                BaseActivity.launch(context,device,Device485Activity.class);
                break;
            case 65:
                BaseActivity.launch(context,device,ElectricValveActivity.class);
                break;
            case 103:
                BaseActivity.launch(context,device,ScenePanelActivity.class);
                break;
            case 104:
                BaseActivity.launch(context,device,AirControlActivity.class);
                break;

        }



    }
}
