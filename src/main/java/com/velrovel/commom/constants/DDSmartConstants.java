/*
 * Collects shared constants: cache table names, the cloud host list, server codes, device type
 * codes and product ids. Three helpers classify a server reply, a device and an ownership flag by
 * comparing against these constants.
 */
package com.velrovel.commom.constants;

import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.network.JSONMessage;

/**
 * 智能家居公用常量
 */
public class DDSmartConstants {

    //首页缓存的数据表
    public static final String INDEXDEVICE = "index_device";
    public static final String INDEXSCENE = "index_scene";

    //XLink 云服务器（CDK.AddXCloudHost）：主机、端口、主机类型
    public static final String[] array = {"xlink.example"};
    /**
     * Parallel to array: entry i is the port for host i, and entry i of poto is that host's type.
     */
    public static final int[] port = {6002};
    public static final int[] poto = {0};

    //服务器返回码：access_token 过期，需用 refresh_token 换新的
    public static final int CODE_TOKEN_EXPIRED = 4001;
    //服务器返回码：登录已失效（在别处登录或账号已注销），需重新登录
    public static final int CODE_LOGIN_INVALID = 4002;

    //设备类型码
    public static final int DTYPE_GATEWAY = 39;
    public static final int DTYPE_CAMERA = 12;

    //产品id
    public static final int SMART_SOCKET = 1001;//智能插座
    public static final int SMART_MANAGER = 1002;//智能管家网关
    public static final int SMART_HUABAIAN = 1003;
    public static final int CAMERARODUCT = 3001;
    public static final int CAMERAIPCW06RODUCT = 3002;
    public static final int CAMERAIPCW05RODUCT = 3003;
    public static final int CAMERAD02RODUCT = 3004;
    public static final int CAMERAA01RODUCT = 3005;
    public static final int CAMERALEDRODUCT = 3006;
    public static final int SWEEPPRODUCT = 3007;//扫地机
    public static final int PETPRODUCT = 3008;//宠物喂食器
    public static final int LIVETELECASTCAMERAPRODUCT = 3009;
    public static final int CAMERAV200PRODUCT = 3010;
    public static final Integer SMART_ANFANG = 3011;//安防摄像机（可作网关）
    public static final Integer CAMERAD0SAFE = 3012;

    /**
     * 根据返回码判断登录状态
     *
     * @return 0 需要刷新token，1 需要重新登录，-1 其他
     */
    public static int getNetworkResponse(JSONMessage message) {
        // A null reply counts as neither case and gives -1.
        if (message == null) {
            return -1;
        }
        // Example: code 4001 gives 0, code 4002 gives 1, and any other code gives -1.
        switch (message.getCode()) {
            case CODE_TOKEN_EXPIRED:
                return 0;
            case CODE_LOGIN_INVALID:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * 是否为网关：网关（39）和云摄像机（12）各自在 XLink 上订阅，子设备挂在它们下面
     */
    public static boolean isGateWay(IndexDeviceBean.ResultListBean bean) {
        // Only type codes 39 and 12 count; every other device returns false.
        return bean.getDtype_code() == DTYPE_GATEWAY || bean.getDtype_code() == DTYPE_CAMERA;
    }

    /**
     * 是否为主人（master 为 1），分享得到的设备不是
     */
    public static boolean isMaster(int master) {
        // Only exactly 1 counts; 0 and every other value mean not master.
        return master == 1;
    }
}
