/*
 * Builds Modbus RTU requests for breakers on the 485 bus, wraps them in the gateway frame and
 * posts the bytes to the gateway through XLinkHelper. The public builders only assemble the Modbus
 * body: address, function code, then 16-bit fields high byte first via putShort. send() adds the
 * CRC over that body, puts the FE, id and length header in front and appends the CRC. Replies
 * arrive as hex text, and convertToBean reads a status reply by fixed byte positions.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import com.example.DDlibs.smarthhomedemo.bean.Interrupt;
import com.welroLix.util.XLinkHelper;

/**
 * 485 断路器（子设备挂在 485 总线上，总线接在网关的 485 子设备下）。
 * 发往网关的帧：FE、子设备 id 4 字节（低字节在前）、帧总长度，后接一条 Modbus RTU 命令
 * （从机地址 = 断路器的 485 地址，CRC16 低字节在前）。网关回来的帧是空格分隔的大写十六进制，
 * 前 6 个字节相同，第 7 个字节起是断路器的 Modbus 应答：
 * 写寄存器的应答 14 个字节，读状态的应答 29 个字节。
 * <p>
 * 状态寄存器（0x0000 起 9 个）：合闸状态、告警状态、电压、电流、漏电流、功率、电量高 16 位、电量低 16 位、自动模式。
 * 设置寄存器（0x0100 起 6 个）：485 地址、波特率、过压、欠压、过流、欠流阈值。
 */
public class InterruptUtil {

    private static final int READ_REGISTERS = 0x03;
    private static final int WRITE_REGISTER = 0x06;
    private static final int WRITE_REGISTERS = 0x10;

    private static final int STATUS_START = 0x0000;
    private static final int STATUS_COUNT = 9;
    private static final int SETTING_START = 0x0100;
    private static final int SETTING_COUNT = 6;
    private static final int RESET_REGISTER = 0x0200;
    /**
     * Modbus 广播地址，所有断路器都执行且不应答
     */
    private static final int BROADCAST = 0;

    /**
     * 子设备 id（十进制）转帧里的 8 位十六进制，低字节在前，如 4660 → "34120000"
     */
    public static String convertIdToHex(String deviceUid) {
        // The mask keeps 32 bits before formatting as 8 uppercase hex digits; a non-numeric id
        // throws NumberFormatException.
        String hex = String.format("%08X", Long.parseLong(deviceUid) & 0xFFFFFFFFL);
        // Reverses the four byte pairs, which gives the low byte first.
        return hex.substring(6, 8) + hex.substring(4, 6) + hex.substring(2, 4) + hex.substring(0, 2);
    }

    /**
     * 设置地址为 subId 的断路器：改为 targetId 并写入波特率和四个阈值
     */
    public static void initDeviceSetting(String gatewayUid, String deviceUid, int subId, int targetId, int baud,
                                         int maxV, int minV, int maxA, int minA) {
        // The order follows the settings registers from 0x0100; each value is cut to 16 bits by
        // putShort.
        int[] values = {targetId, baud, maxV, minV, maxA, minA};
        // 7 header bytes (address, function, start, count, byte count) plus 2 per register: 7 + 6
        // * 2 = 19.
        byte[] pdu = new byte[7 + values.length * 2];
        pdu[0] = (byte) subId;
        pdu[1] = (byte) WRITE_REGISTERS;
        putShort(pdu, 2, SETTING_START);
        putShort(pdu, 4, values.length);
        // Byte count of the data that follows: 6 registers * 2 = 12.
        pdu[6] = (byte) (values.length * 2);
        for (int i = 0; i < values.length; i++) {
            putShort(pdu, 7 + i * 2, values[i]);
        }
        send(gatewayUid, deviceUid, pdu);
    }

    /**
     * 读地址为 subId 的断路器的状态（应答由 convertToBean 解析）
     */
    public static void readDevice(String gatewayUid, String deviceUid, int subId) {
        send(gatewayUid, deviceUid, readRequest(subId, STATUS_START, STATUS_COUNT));
    }

    /**
     * 读地址为 subId 的断路器的设置
     */
    public static void readDeviceSetting(String gatewayUid, String deviceUid, int subId) {
        send(gatewayUid, deviceUid, readRequest(subId, SETTING_START, SETTING_COUNT));
    }

    /**
     * 总线上所有断路器恢复出厂设置
     */
    public static void resetAll(String gatewayUid, String deviceUid) {
        // Write of a single register: value 1 to the reset register, sent to the broadcast
        // address, so no reply comes back.
        byte[] pdu = new byte[6];
        pdu[0] = (byte) BROADCAST;
        pdu[1] = (byte) WRITE_REGISTER;
        putShort(pdu, 2, RESET_REGISTER);
        putShort(pdu, 4, 1);
        send(gatewayUid, deviceUid, pdu);
    }

    /**
     * 解析读状态的应答帧（29 个字节）
     */
    public static Interrupt convertToBean(String frame) {
        // Expects the full 29-token status reply; a shorter frame throws
        // ArrayIndexOutOfBoundsException in register().
        String[] bytes = frame.trim().split("\\s+");
        Interrupt interrupt = new Interrupt();
        // Tokens 1 to 4 hold the id low byte first and are joined in reverse to read it back; ids
        // above 0x7FFFFFFF turn negative after the int cast.
        interrupt.setDeviceUid((int) Long.parseLong(bytes[4] + bytes[3] + bytes[2] + bytes[1], 16));
        // Token 6 is the first byte of the Modbus reply, the address the breaker answered from.
        interrupt.setCurrentId(Integer.parseInt(bytes[6], 16));
        interrupt.setState(register(bytes, 0));
        interrupt.setStatus(register(bytes, 1));
        interrupt.setVoltage(register(bytes, 2));
        interrupt.setElectricity(register(bytes, 3));
        interrupt.setLeakage(register(bytes, 4));
        interrupt.setPower(register(bytes, 5));
        // Energy is two registers joined high word first, for example 0x0001 and 0x86A0 give
        // 100000; the long cast keeps a high word of 0x8000 or more from going negative.
        interrupt.setKwh(((long) register(bytes, 6) << 16) | register(bytes, 7));
        interrupt.setAuto(register(bytes, 8));
        return interrupt;
    }

    /**
     * 应答数据区第 index 个寄存器（数据从第 10 个字节开始，高字节在前）
     */
    private static int register(String[] bytes, int index) {
        // Gateway header 6 bytes, then address, function and byte count, so data starts at 9;
        // register 8 ends at token 26, and tokens 27 and 28 are the CRC.
        int pos = 9 + index * 2;
        return (Integer.parseInt(bytes[pos], 16) << 8) | Integer.parseInt(bytes[pos + 1], 16);
    }

    private static byte[] readRequest(int subId, int start, int count) {
        byte[] pdu = new byte[6];
        pdu[0] = (byte) subId;
        pdu[1] = (byte) READ_REGISTERS;
        putShort(pdu, 2, start);
        putShort(pdu, 4, count);
        return pdu;
    }

    /**
     * Big-endian, as Modbus needs; bits above 16 are dropped.
     */
    private static void putShort(byte[] buf, int pos, int value) {
        buf[pos] = (byte) (value >> 8);
        buf[pos + 1] = (byte) value;
    }

    /**
     * 加 CRC 和网关帧头后发给网关
     */
    private static void send(String gatewayUid, String deviceUid, byte[] pdu) {
        // The CRC covers only the Modbus part, not the gateway header.
        int crc = crc16(pdu);
        String id = convertIdToHex(deviceUid);
        // A 6-byte read request gives a 6 + 6 + 2 = 14-byte frame, and the settings write gives 19
        // + 8 = 27 bytes, both small enough for the one-byte length.
        byte[] frame = new byte[6 + pdu.length + 2];
        frame[0] = (byte) 0xFE;
        for (int i = 0; i < 4; i++) {
            // Turns the little-endian hex id back into four raw bytes.
            frame[1 + i] = (byte) Integer.parseInt(id.substring(i * 2, i * 2 + 2), 16);
        }
        frame[5] = (byte) frame.length;
        System.arraycopy(pdu, 0, frame, 6, pdu.length);
        // CRC low byte first, as Modbus RTU needs.
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        XLinkHelper.getIntance().postXLinkByteMessage(gatewayUid, frame);
    }

    /**
     * Modbus CRC16（多项式 0xA001，初值 0xFFFF）
     */
    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // The mask stops sign extension of negative bytes from setting the upper bits.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Shifts right bit by bit, XORing in the reflected polynomial whenever a 1 bit
                // falls out.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
