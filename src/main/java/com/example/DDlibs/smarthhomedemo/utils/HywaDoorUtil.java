/*
 * Builds binary door-lock frames, sends them through XLinkHelper to a device address, and parses
 * replies written as hex text. Each send method writes its payload as space-separated hex, opening
 * with the four zero bytes in zero, and passes it to getAllGoCommand with a function code and a
 * decimal device id. doorCommand builds an inner frame that starts with 0x55, carries the id low
 * byte first and ends with a getCHK checksum. getAllGoCommand wraps that frame in an outer header
 * holding 0xFE, the id and the total length. getValue reads the same layout back from a received
 * string.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.util.Log;

import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.XLinkHelper;

public class HywaDoorUtil {

    private static final String TAG = "HywaDoorUtil";

    /**
     * Created on first use inside a synchronized block; every later call returns the same object.
     */
    private static HywaDoorUtil hywaDoorUtil;

    private final String zero = "00 00 00 00";

    private HywaDoorUtil() {

    }

    public static HywaDoorUtil getInstance() {

        synchronized (AllGoUtil.class) {

            if (hywaDoorUtil == null) {

                hywaDoorUtil = new HywaDoorUtil();

            }
        }

        return hywaDoorUtil;

    }

    private byte[] getAllGoCommand(byte FunctionID, String devID, String data) {

        byte[] doorCommand = doorCommand(FunctionID, devID, data);

        byte[] command = new byte[6 + doorCommand.length];

        command[0] = (byte) 0xFE;

        // devID is decimal text, turned into eight hex digits and stored low byte first. For
        // "1000": hex 3e8, padded to 000003e8, gives E8 03 00 00 in bytes 1 to 4.
        String devid = Integer.toHexString(Integer.parseInt(devID));

        int len = devid.length();

        for (int i = 0; i < 8 - len; i++) {

            devid = "0" + devid;

        }

        for (int i = 1, m = 6; i <= 4; i++, m -= 2) {

            command[i] = Short.valueOf(devid.substring(m, m + 2), 16).byteValue();

        }

        // Total frame length: the six header bytes plus the inner frame.
        command[5] = (byte) (6 + doorCommand.length);

        System.arraycopy(doorCommand, 0, command, 6, doorCommand.length);

        return command;

    }

    private byte[] doorCommand(byte functionID, String devID, String data) {

        boolean isNBCommand = false;

        // An empty or all-space payload marks a frame with no data bytes.
        if (data == null || data.replaceAll(" ", "").equals("")) {

            isNBCommand = true;

        }

        String[] strings = data.split(" ");

        byte[] intData = new byte[strings.length];

        for (int i = 0; i < strings.length; i++) {

            try {

                // Parsing as a Short lets tokens 80 to FF fit before byteValue keeps the low eight
                // bits, so "FF" becomes 0xFF. A token that fails to parse leaves its byte at 0.
                intData[i] = Short.valueOf(strings[i], 16).byteValue();

            } catch (NumberFormatException e) {

            }

        }

        // Nine fixed bytes (0x55, length, 0x0A, function, four id bytes, checksum), with the data
        // bytes placed between the id and the checksum.
        byte[] command = new byte[9 + (isNBCommand ? 0 : intData.length)];

        command[0] = (byte) 0x55;

        // Counts bytes 2 to 7 (0x0A, the function and the id) plus the data.
        command[1] = (byte) (6 + (isNBCommand ? 0 : intData.length));

        command[2] = (byte) 0x0A;

        command[3] = functionID;

        String devid = Integer.toHexString(Integer.parseInt(devID));

        int len = devid.length();

        for (int i = 0; i < 8 - len; i++) {

            devid = "0" + devid;

        }

        for (int i = 4, m = 6; i <= 7; i++, m -= 2) {

            command[i] = Short.valueOf(devid.substring(m, m + 2), 16).byteValue();

        }

        System.arraycopy(intData, 0, command, 8, intData.length);

        // The checksum goes in the last slot, which is still zero while getCHK runs.
        command[8 + (isNBCommand ? 0 : intData.length)] = getCHK(command);

        return command;

    }

    private byte getCHK(byte[] dateGet) {

        byte chk = 0;

        // Adds every byte except the first and the last, wrapping at eight bits, then inverts the
        // result: a sum of 0x1D gives 0xE2.
        for (int i = 1; i < dateGet.length - 1; i++) {

            chk += dateGet[i];

        }

        chk = (byte) (~chk);

        return chk;

    }

    public String[] getValue(String data) {

        Log.i("HywaDoorUtil", "getValue: " + data);

        String[] retValues = new String[4];

        try {

            if (data != null) {

                String[] strData = data.split(" ");

                // The four tokens after the first are joined in reverse order, because the id
                // arrives low byte first, then read as one hex number and returned in decimal.
                int id = Integer.parseInt(strData[4] + strData[3] + strData[2] + strData[1], 16);

                retValues[0] = id + "";

                retValues[1] = strData[9];

                // Token 7 is the inner length byte; tokens 8 to 7+len are collected as data, and
                // retValues[2] is the last of them.
                int len = Integer.parseInt(strData[7], 16);

                retValues[2] = strData[7 + len];

                retValues[3] = "";

                for (int i = 0; i < len; i++) {

                    if (i == 0) {

                        retValues[3] += strData[i + 8];

                    } else {

                        retValues[3] += " " + strData[i + 8];

                    }

                }

            }

        } catch (Exception e) {

            // On a short or malformed reply, the slots not yet filled stay null; a null input
            // returns four nulls.
            e.printStackTrace();

            LogUtil.e("HywaDoorUtil", e.getMessage());

        }

        return retValues;

    }

    /**
     * @param address 设备地址
     * @param mac     设备mac
     *                查询门锁电量
     */
    public void queryPower(String address, String mac) {

        byte[] allGoCommand = getAllGoCommand((byte) 0x22, mac, zero);

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }


    /**
     * @param address 设备地址
     * @param mac     设备mac
     * @param psd     开门密码
     *                打开门锁
     */
    public void openDoor(String address, String mac, String psd) {

        // psd needs at least six characters; they become three hex bytes after a 01 byte.
        byte[] allGoCommand = getAllGoCommand((byte) 0x30, mac, zero + " " + "01" + " " + psd.substring(0, 2) + " " + psd.substring(2, 4) + " " + psd.substring(4, 6));

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }

    /**
     * @param addess  设备地址
     * @param mac     设备mac
     * @param message 通用命令
     */
    public void sendCommonOrder(String addess, String mac, String message) {

        byte[] allGoCommand = getAllGoCommand((byte) 0x28, mac, zero + " " + message);

        XLinkHelper.getIntance().postXLinkByteMessage(addess, allGoCommand);
    }

    /**
     * @param addess  设备地址
     * @param mac     锁mac
     * @param psd     密码
     * @param userID  用户id
     * @param psdType 密码类型 1为常规密码  2 临时密码  4 循环密码
     *                添加密码
     */
    public void addPassWord(String addess, String mac, String userID, String psdType, String psd) {

        String add = "";

        String psdRetime = "FF FF FF FF FF FF FF FF FF FF";

        // Type "2" sends 01; "4" sends 05 and puts psd in place of the ten FF bytes; "5" sends 04;
        // any other value sends 02. Only type 4 sends psd.
        if (psdType.equals("2")) {

            //临时密码
            add = "01";

        } else if (psdType.equals("4")) {
            add = "05";

            psdRetime = psd;

        } else if (psdType.equals("5")) {
            add = "04";

        } else {
            //常规
            add = "02";

        }

        // The first six characters of userID become three hex bytes.
        String cmd = zero + " " + "01" + " " + userID.substring(0, 2) + " " + userID.substring(2, 4) + " " + userID.substring(4, 6) + " " + add + " " + "FF" + " " + psdRetime;

        Log.i("HywaDoorUtil", "addPassWord: " + cmd);

        byte[] allGoCommand = getAllGoCommand((byte) 0x15, mac, cmd);

        XLinkHelper.getIntance().postXLinkByteMessage(addess, allGoCommand);

    }

    /**
     * @param addess  设备地址
     * @param mac     设备mac
     * @param userID  用户id
     * @param correct 是否为正确密码开的门 00 是  01 否
     *                删除密码
     */
    public void deletePassword(String addess, String mac, String userID, String correct) {

        // Only the low 16 bits are kept, high byte first: "300" becomes 0x12C, sent
        // as 01 2C.
        String id = Integer.toHexString(Integer.parseInt(userID) & 0xffff);

        int len = id.length();

        // Padding to four digits keeps both substrings in range: 5 becomes "0005", sent as 00 05.
        for (int i = 0; i < 4 - len; i++) {

            id = "0" + id;

        }

        byte[] allGoCommand = getAllGoCommand((byte) 0x11, mac, zero + " " + correct + " " + id.substring(0, 2) + " " + id.substring(2, 4));

        XLinkHelper.getIntance().postXLinkByteMessage(addess, allGoCommand);

    }

    /**
     * @param address 设备地址
     * @param mac     设备mac
     * @param type    锁状态  00 常闭  常闭
     *                查询锁状态
     */
    public void queryStatus(String address, String mac, String type) {


        // type is appended as it is, so it must already be space-separated hex; each token becomes
        // one data byte.
        byte[] allGoCommand = getAllGoCommand((byte) 0x21, mac, zero + " " + type);

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }

    /**
     * @param address   设备地址
     * @param mac       设备mac
     * @param sleepTime 二进制定时10s 为单位
     *                  查询锁固件版本号
     */
    public void queryVersion(String address, String mac, String sleepTime) {


        byte[] allGoCommand = getAllGoCommand((byte) 0x24, mac, zero + " " + sleepTime);

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }

    /**
     * @param address  设备地址
     * @param mac      设备mac
     * @param dateTime 日期与时间
     *                 下发日期与时间
     */
    public void setTime(String address, String mac, String dateTime) {


        // dateTime is passed through as raw hex tokens, one byte each; setDoor does the same with
        // its two times.
        byte[] allGoCommand = getAllGoCommand((byte) 0x26, mac, zero + " " + dateTime);

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }

    /**
     * @param address     设备地址
     * @param mac         设备mac
     * @param timeIn      进入门设别响应时间
     * @param TimeOut     出门按钮白盒响应时间
     *                    设置门锁响应时间
     */
    public void setDoor(String address, String mac, String timeIn, String TimeOut) {


        byte[] allGoCommand = getAllGoCommand((byte) 0x13, mac, zero + " " + timeIn + " " + TimeOut);

        XLinkHelper.getIntance().postXLinkByteMessage(address, allGoCommand);

    }


    public static void main(String[] args) {

        // The length byte 07 at token 7 selects tokens 8 to 14, so this prints "0A 22 00 00 00 00
        // 64".
        String val = getInstance().getValue("FD D9 1F 70 18 14 55 07 0A 22 00 00 00 00 64 68 32 07 00 00")[3];

        System.out.print(val);

    }

}
