/*
 * Builds control commands for sub-devices behind a gateway and posts them through XLinkHelper to
 * the gateway named by deviceId. Most are ASCII text of the form "=" + sub-device id + "," + code
 * + "#", sent as String.getBytes(). setAllGoCommand and setVoiceCommand instead build binary
 * frames: 0xFE, a four-byte product id with its least significant byte first, a length byte, then
 * the payload. getAssorTment returns a command string without sending it; onlyDoSceneAction sends
 * such strings, decoding those that start with "FE" as hex. The shared instance holds no state, so
 * methods can be called in any order.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.util.Log;

import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.XLinkHelper;

public class AllGoUtil {
    /**
     * Lazily created shared instance, assigned only inside getInstance.
     */
    private static AllGoUtil mAllGoUtil = null;


    private static final String TAG = "AllGoUtil";
    /**
     * Channel numbers accepted by openSwitch and closeSwitch. Each selects the digit after N or F
     * in the command.
     */
    public static final int SWITCH_ONE = 1;
    public static final int SWITCH_TWO = 2;
    public static final int SWITCH_THREE = 3;

    private AllGoUtil() {
    }

    /**
     * The null check and creation happen under the class lock, so concurrent first calls still
     * create a single instance.
     */
    public static AllGoUtil getInstance() {
        synchronized (AllGoUtil.class) {
            if (mAllGoUtil == null) {
                mAllGoUtil = new AllGoUtil();
            }
        }
        return mAllGoUtil;
    }

    /**
     * Uses the fixed id 999999999 in place of a sub-device id. The int from postXLinkByteMessage
     * is only logged.
     */
    public void enterRegister(String deviceId) {
        String command = "=" + 999999999 + ",R1#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * Sends E1 to the same fixed id used by enterRegister. The post result is discarded.
     */
    public void quitRegister(String deviceId) {
        String command = "=" + 999999999 + ",E1#";
        LogUtil.e(TAG, "send" + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * 向子设备发送查询指令
     *
     * @param id 子设备ID
     */
    public void queryDevice(String deviceId, String id) {
        // Sends the same ST frame as queryAlarmState and querySwitchState.
        String command = "=" + id + ",ST#";
        LogUtil.e(TAG, "send" + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * 发送子网络ID
     *
     * @param deviceId
     */
    public void queryNetwordId(String deviceId) {
        // Another fixed-id command, here with the RD code.
        String command = "=" + 999999999 + ",RD#";
        LogUtil.e(TAG, "send = " + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * A null or empty scene sends nothing. Strings starting with "FE", such as the type-101 frames
     * from getAssorTment, are converted two hex characters per byte. Everything else is sent as
     * its character bytes.
     */
    public void onlyDoSceneAction(String deviceId, String scene) {
        LogUtil.e(TAG, "send = " + scene);
        if (scene != null && !scene.equals("")) {
            if (!scene.startsWith("FE")) {
                XLinkHelper.getIntance().postXLinkByteMessage(deviceId, scene.getBytes());
            } else {
                byte[] hexs = hexStringToBytes(scene);

                XLinkHelper.getIntance().postXLinkByteMessage(deviceId, hexs);
            }
        }
    }

    /**
     * 清空列表
     */
    public void deleteAllChildDevice(String deviceId) {
        // GC command to the fixed id.
        String command = "=" + 999999999 + ",GC#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 删除某个设备
     */
    public void deleteChildDeviceById(String deviceId, String id) {
        // The xx code goes to the given sub-device id rather than the fixed one.
        String command = "=" + id + ",xx#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 查询已经添加的所有子设备
     */
    public void queryAllChildDevice(String deviceId) {
        // GL command to the fixed id.
        String command = "=" + 999999999 + ",GL#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }


    /**
     * raemId takes the sub-device position in the frame.
     */
    public void queryAllChildDeviceState(String deviceId, String raemId) {
        String command = "=" + raemId + ",GS#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 查询门磁状态
     */
    public void queryAlarmState(String deviceId, String id) {
        String command = "=" + id + ",ST#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 查询门磁电量
     */
    public void queryAlarmBattery(String deviceId, String id) {
        // BT command to the given id.
        String command = "=" + id + ",BT#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 查询单键开关的状态
     *
     * @param id 查询设备的id
     */
    public void querySwitchState(String deviceId, String id) {
        String command = "=" + id + ",ST#";
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 开开关
     *
     * @param id    开关设备ＩＤ
     * @param start 开关个数
     */
    public void openSwitch(String deviceId, String id, int start) {
        // A start value outside 1 to 3 leaves command empty, and an empty byte array is still
        // posted.
        String command = "";
        if (start == SWITCH_ONE) {
            command = "=" + id + ",N1#";
        } else if (start == SWITCH_TWO) {
            command = "=" + id + ",N2#";
        } else if (start == SWITCH_THREE) {
            command = "=" + id + ",N3#";
        }
        LogUtil.e(TAG, "send" + command);
        int flag = XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
        LogUtil.e(TAG, "result = " + flag);
    }

    /**
     * 关开关
     *
     * @param id    开关设备ＩＤ
     * @param start 开关个数
     */
    public void closeSwitch(String deviceId, String id, int start) {
        // Same channel mapping as openSwitch, but with F codes. Any other start also posts an
        // empty array.
        String command = "";
        if (start == SWITCH_ONE) {
            command = "=" + id + ",F1#";
        } else if (start == SWITCH_TWO) {
            command = "=" + id + ",F2#";
        } else if (start == SWITCH_THREE) {
            command = "=" + id + ",F3#";
        }
        LogUtil.e(TAG, "send" + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }


    //查询开关状态
    public void getState(String deviceId, String id, int start) {
        // start is not read. Every call sends G3.
        String command = "=" + id + ",G3#";
        LogUtil.e(TAG, "send" + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * 灯光控制（关）
     */
    public void closeLemp(String deviceId, String id) {
        // M0 is also the off command that getAssorTment builds for type 13.
        String command = "=" + id + ",M0#";
        Log.e(TAG, "closeLemp: " + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * 灯光控制（开）
     */
    public void openLemp(String deviceId, String id) {
        // M1 is also the on command that getAssorTment builds for type 13.
        String command = "=" + id + ",M1#";
        Log.e(TAG, "openLemp: " + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    /**
     * 灯的再度调节
     *
     * @param per 指令类型
     *            0  --- Y2命令
     *            50 --- Y1命令
     *            100 --- Y3命令
     */
    public void coldLemp(String deviceId, String id, int per) {
        String code = "=" + id;
        // The mapping is not in numeric order: 0 gives Y2, 50 gives Y1, 100 gives Y3. Any other
        // per appends nothing, so only "=" + id is posted.
        switch (per) {
            case 0:
                code = code + ",Y2#";

                break;
            case 50:
                code = code + ",Y1#";

                break;
            case 100:
                code = code + ",Y3#";

                break;
        }
        Log.e(TAG, "coldLemp: " + code);

        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, code.getBytes());
    }

    /**
     * 灯光增加亮度
     *
     * @param id
     * @param min
     */
    public void fadeLemp(String deviceId, String id, int min) {
        String code = "=" + id;
        // Both branches produce ",A" + min + "#". For example, min 3 with id 12 sends "=12,A3#".
        switch (min) {
            case 1:
                code = code + ",A" + 1 + "#";
                break;
            default:
                code = code + ",A" + min + "#";
                break;
        }
        Log.e(TAG, "fadeLemp: " + code);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, code.getBytes());
    }

    /**
     * 灯光减少亮度
     * @param id
     * @param min
     */
    public void fadeoutLemp(String deviceId, String id, int min) {
        String code = "=" + id;
        // Same result for every min, as in fadeLemp, but with B. For example, min 2 with id 12
        // sends "=12,B2#".
        switch (min) {
            case 1:
                code = code + ",B" + 1 + "#";
                break;
            default:
                code = code + ",B" + min + "#";
                break;
        }
        Log.e(TAG, "fadeoutLemp: " + code);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, code.getBytes());
    }

    /**
     * 灯的再度调节
     *
     * @param deviceId
     * @param id
     * @param per
     */
    public void nightLemp(String deviceId, String id, int per) {
        String code = "=" + id;
        // per 0, 25, 50, 75 and 100 map to L1 through L5. Other values append no code.
        switch (per) {
            case 0:
                code = code + ",L1#";

                break;
            case 25:
                code = code + ",L2#";
                break;
            case 50:
                code = code + ",L3#";
                break;
            case 75:
                code = code + ",L4#";
                break;
            case 100:
                code = code + ",L5#";
                break;
        }
        Log.e(TAG, "nightLemp: " + code);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, code.getBytes());
    }

    /**
     * 电机与墙纸的电机命令
     */
    public String getAssorTment(int type, String deviceId, boolean isFront) {
        // Here deviceId is the sub-device id. isFront picks on (M1, M7 or suffix 01) versus off
        // (M0 or suffix 02). For type 101, id "258" becomes "02010000" via convertId, giving
        // "FE0201000009A00201".
        String command = "";

        if (isFront) {
            if (type == 13) {
                command = "=" + deviceId + ",M1#";
            } else if (type == 101) {
                command = AllGoUtil.convertId(deviceId);
                command = "FE" + command + "09A00201";
            } else {
                command = "=" + deviceId + ",M7#";
            }
            return command;
        } else {
            if (type == 13) {
                command = "=" + deviceId + ",M0#";
            } else if (type == 101) {
                command = AllGoUtil.convertId(deviceId);
                command = "FE" + command + "09A00202";
            } else {
                command = "=" + deviceId + ",M0#";
            }
            return command;
        }
    }

    /*判断当前点击的模式 是 断电模式还是播放模式*/
    public boolean getSwitchStyle(String code) {
        // Returns true only for strings ending ",M7#" or ",M1#", the on forms from getAssorTment.
        // FE hex frames, null and empty strings give false.
        if (code == null || code.equals("")) {
            return false;
        }
        if (code.endsWith(",M7#") || code.endsWith(",M1#")) {
            return true;
        }
        if (code.endsWith(",M0#")) {
            return false;
        }
        return false;
    }

    public void getTempAndHumidity(String deviceId, String id, int group) {
        String code = "";
        // group 0 to 3 maps to R0 to R3. Any other group posts an empty byte array.
        switch (group) {
            case 0:
                code = "=" + id + ",R0#";
                break;
            case 1:
                code = "=" + id + ",R1#";
                break;
            case 2:
                code = "=" + id + ",R2#";
                break;
            case 3:
                code = "=" + id + ",R3#";
                break;
        }
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, code.getBytes());
    }

    public void sendLemp(String deviceId, String id, int scene) {
        String command = "";
        // scene n maps to Q(n+1); for example, scene 2 sends Q3. Values outside 0 to 7 post an
        // empty array.
        switch (scene) {
            case 0:
                command = "=" + id + ",Q1#";
                break;
            case 1:
                command = "=" + id + ",Q2#";
                break;
            case 2:
                command = "=" + id + ",Q3#";
                break;
            case 3:
                command = "=" + id + ",Q4#";
                break;
            case 4:
                command = "=" + id + ",Q5#";
                break;
            case 5:
                command = "=" + id + ",Q6#";
                break;
            case 6:
                command = "=" + id + ",Q7#";
                break;
            case 7:
                command = "=" + id + ",Q8#";
                break;
        }

        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    //发送全格命令
    public void setAllGoCommand(String deviceId, String ProdutId, String command) {
        // Only NumberFormatException is caught. On a parse failure nothing is posted.
        try {
            // command is decimal byte values separated by single spaces, for example "1 2 3".
            String[] split = command.split(" ");
            byte[] allgoByte = new byte[split.length];
            for (int i = 0; i < split.length; i++) {
                // A "null" token leaves a zero byte. Other tokens go int to hex text to short to
                // byte, keeping the low eight bits: 300 becomes "12c", then 0x2C. Negative or
                // above-32767 values throw and are caught.
                if (!split[i].equals("null"))
                    allgoByte[i] = (byte) Short.valueOf(Integer.toHexString(Integer.parseInt(split[i])), 16).shortValue();
            }
            // The header has six bytes: 0xFE, four product-id bytes and one length byte.
            int start = 6;
            byte[] set = new byte[allgoByte.length + start];
            set[0] = (byte) 0xfe;

            String pro = ProdutId;
            // The decimal product id becomes hex, left-padded to eight digits. For example, "258"
            // becomes "102", then "00000102".
            pro = Integer.toHexString(Integer.parseInt(pro));
            int length = pro.length();
            for (int i = 0; i < 8 - length; i++) {
                pro = "0" + pro;
            }
            start = 6;
            // start steps 6, 4, 2, 0, so "00000102" yields set[1]=0x02, set[2]=0x01, set[3]=0,
            // set[4]=0, least significant byte first.
            for (int i = 1; i <= 4; i++) {
                //4  截取传入的子设备十六进制的ID  按照逆序的规则重新拼接 补0 规整成八位
                set[i] = Integer.valueOf(pro.substring(start, start + 2), 16).byteValue();
                start -= 2;
            }
            // Total frame length including the header; a three-byte payload gives 9. Only the low
            // eight bits fit in the byte.
            set[5] = (byte) (allgoByte.length + 6);
            System.arraycopy(allgoByte, 0, set, 6, allgoByte.length);
            XLinkHelper.getIntance().postXLinkByteMessage(deviceId, set);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage() + ",setAllGoCommand()");
        }
    }

    /**
     * 开关窗帘
     *
     * @param deviceId 网关设备ID
     * @param id       窗帘子设备ID
     * @param state
     */
    public void sendCurtainOrder(String deviceId, String id, int state) {
        String command;
        if (state == 1) {
            command = "=" + id + ",P1#";
            LogUtil.e("" + state, command);

        } else if (state == 2) {
            command = "=" + id + ",Q1#";
            LogUtil.e("" + state, command);

        } else if (state == 3) {
            command = "=" + id + ",K50#";

        } else if (state == 5) {
            command = "=" + id + ",S1#";

        } else {
            command = "=" + id + ",K" + state + "#";
        }
        Log.e(TAG, "sendCurtainOrder: " + command);
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    public void sendCurtainInitOrder(String deviceId, String id, boolean tag) {
        String command = "";
        if (tag) {
            command = "=" + id + ",P1#";
        } else {
            command = "=" + id + ",Q1#";
        }
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, command.getBytes());
    }

    public void getCurtainOrder(String deviceId, String id) {
        String order = "=" + id + ",G1#";
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, order.getBytes());
    }

    public void setCurtainContrary(String deviceId, String id) {
        String order = "=" + id + ",X1#";
        XLinkHelper.getIntance().postXLinkByteMessage(deviceId, order.getBytes());
    }

    /**
     * 发送小艾语音命令
     *
     * @param hexCommand
     */
    public void setVoiceCommand(String deviceId, String ProdutId, String hexCommand) {
        try {
            // The payload comes straight from hex text: "A1B2" gives {0xA1, 0xB2}.
            byte[] allgoByte = AllGoUtil.hexStringToBytes(hexCommand);
            int start = 6;
            byte[] set = new byte[allgoByte.length + start];
            set[0] = (byte) 0xfe;

            String pro = ProdutId;
            // Same product-id header as setAllGoCommand, with the same little-endian ordering.
            pro = Integer.toHexString(Integer.parseInt(pro));
            int length = pro.length();
            for (int i = 0; i < 8 - length; i++) {
                pro = "0" + pro;
            }
            start = 6;
            for (int i = 1; i <= 4; i++) {
                set[i] = Integer.valueOf(pro.substring(start, start + 2), 16).byteValue();
                start -= 2;
            }
            set[5] = (byte) (allgoByte.length + 6);
            System.arraycopy(allgoByte, 0, set, 6, allgoByte.length);
            Log.d(TAG, "setVoiceCommand: allgoByte=" + set);
            XLinkHelper.getIntance().postXLinkByteMessage(deviceId, set);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a decimal id into eight uppercase hex digits with the byte pairs reversed. "258"
     * becomes "00000102", then "02010000". Ids outside int range throw NumberFormatException.
     */
    private static String convertId(String id) {
        String code = Integer.toHexString(Integer.parseInt(id)).toUpperCase();
        while (code.length() < 8) {
            code = "0" + code;
        }
        char[] chars = {
                code.charAt(6),
                code.charAt(7),
                code.charAt(4),
                code.charAt(5),
                code.charAt(2),
                code.charAt(3),
                code.charAt(0),
                code.charAt(1)
        };
        return new String(chars);
    }

    /**
     * Reads two characters per byte, high nibble first; "fe01" becomes {0xFE, 0x01}. Null or empty
     * input returns null. With odd length the last character is ignored by the integer division.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || "".equals(hexString)) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length;
        byte[] result = new byte[(length = hexString.length() / 2)];
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            result[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return result;
    }

    private static byte charToByte(char c) {
        // The index in the uppercase digit table gives the nibble value, 0 to 15. That is why
        // hexStringToBytes uppercases its input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Emits uppercase hex digits by repeated division by 16, then reverses them. 26 gives
     * remainders 10 and 1, so "A1" reversed is "1A". A single digit is padded: 5 gives "05".
     */
    public static String getTempertureCode(int temperture) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'
        };
        while (temperture != 0) {
            sbu.append(chars[temperture % 16]);
            temperture = temperture / 16;
        }
        String result = sbu.reverse().toString();
        if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Inverse of convertId: takes eight hex characters as four byte pairs, reverses their order
     * and parses base 16. "02010000" becomes "00000102", which is 258.
     */
    private static int convertHexToId(String code) {
        code = String.format("%s%s%s%s",
                code.substring(6),
                code.substring(4, 6),
                code.substring(2, 4),
                code.substring(0, 2)
        );
        return Integer.parseInt(code, 16);
    }

}
