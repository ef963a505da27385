/*
 * Stand-in for the 485 breakers (dtype 102) wired to a gateway's 485 child device: the breakers on each
 * child's bus, their Modbus addresses, settings and readings. No document of these frames can be had: the
 * layout here follows the app's own code (utils/InterruptUtil, device/socket/Device485Activity and
 * AddDeviceChild485Activity), which is its only source.
 * - In: FE, the child id (4 bytes, low byte first), the frame length, a Modbus RTU request (address,
 *   function, ..., CRC16 low byte first). A request with a wrong CRC, or to an address no breaker has, gets
 *   no answer, as on a real bus; address 0 (broadcast) is done by every breaker and answered by none.
 * - Out: FD (gateway to app, as the lock frames), the same child id, the answer's length, then the
 *   breaker's Modbus answer with its CRC: 14 bytes for a register write, 29 for a status read.
 * A breaker leaves the factory at address 1 (Modbus' usual default) and goes back to it on a reset. When a
 * write changes its address it answers from the new one: Device485Activity reads the address of the
 * answer (its byte 6) to read the breaker's state next.
 */
package standin.xlink;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Bus485 {
    static final int FACTORY_ADDRESS = 1;
    private static final int STATUS = 0x0000;
    private static final int SETTING = 0x0100;
    private static final int RESET = 0x0200;
    /** 合闸时每台断路器所带的负载电流 (A) 与线电压 (V) */
    private static final int LOAD = 5;
    private static final int MAINS = 220;

    /** 每个 485 子设备总线上的断路器，键为子设备 id */
    private final Map<String, List<Breaker>> buses = new LinkedHashMap<>();

    /** One breaker: its address and the six setting registers (address, baud, max V, min V, max A, min A). */
    private static class Breaker {
        final int[] settings = {FACTORY_ADDRESS, 9600, 250, 100, 200, 100};
        int closed = 1;
        int auto;

        int[] status() {
            int amps = closed == 1 ? LOAD : 0;
            int alarm = (MAINS > settings[2] ? 1 : 0) | (MAINS < settings[3] ? 2 : 0) | (amps > settings[4] ? 4 : 0);
            int watts = MAINS * amps;
            return new int[]{closed, alarm, MAINS, amps, 0, watts, 0, 0, auto};
        }
    }

    private List<Breaker> bus(String child) {
        return buses.computeIfAbsent(child, k -> {
            List<Breaker> list = new ArrayList<>();
            list.add(new Breaker());
            return list;
        });
    }

    /** The answer to one FE frame to the child, or null when no breaker answers. */
    byte[] answer(String child, byte[] in) {
        int end = Math.min(in.length, in[5] & 0xFF);
        if (end < 6 + 4 || crc16(in, 6, end - 2) != ((in[end - 2] & 0xFF) | (in[end - 1] & 0xFF) << 8)) {
            return null;
        }
        int address = in[6] & 0xFF;
        int function = in[7] & 0xFF;
        int start = u16(in, 8);
        int count = u16(in, 10);
        byte[] pdu = null;
        for (Breaker b : bus(child)) {
            if (address != 0 && b.settings[0] != address) {
                continue;
            }
            byte[] answer = apply(b, function, start, count, in, end);
            pdu = pdu == null ? answer : pdu;
        }
        if (address == 0 || pdu == null) {
            return null;
        }
        byte[] out = new byte[6 + pdu.length + 2];
        out[0] = (byte) 0xFD;
        System.arraycopy(in, 1, out, 1, 4);
        out[5] = (byte) out.length;
        System.arraycopy(pdu, 0, out, 6, pdu.length);
        int crc = crc16(out, 6, out.length - 2);
        out[out.length - 2] = (byte) crc;
        out[out.length - 1] = (byte) (crc >> 8);
        return out;
    }

    /** Does the request to one breaker; returns its answer without CRC, or null. */
    private static byte[] apply(Breaker b, int function, int start, int count, byte[] in, int end) {
        if (function == 0x03) {
            int[] registers = start == STATUS ? b.status() : start == SETTING ? b.settings : null;
            if (registers == null || count != registers.length) {
                return null;
            }
            byte[] pdu = new byte[3 + count * 2];
            pdu[0] = (byte) b.settings[0];
            pdu[1] = 0x03;
            pdu[2] = (byte) (count * 2);
            for (int i = 0; i < count; i++) {
                put16(pdu, 3 + i * 2, registers[i]);
            }
            return pdu;
        }
        if (function == 0x10 && start == SETTING && count == b.settings.length && end >= 13 + count * 2 + 2) {
            for (int i = 0; i < count; i++) {
                b.settings[i] = u16(in, 13 + i * 2);
            }
        } else if (function == 0x06 && start == RESET) {
            b.settings[0] = FACTORY_ADDRESS;
        } else if (function == 0x06 && start == STATUS) {
            b.closed = count == 0 ? 0 : 1;
        } else {
            return null;
        }
        byte[] pdu = new byte[6];
        pdu[0] = (byte) b.settings[0];
        pdu[1] = (byte) function;
        put16(pdu, 2, start);
        put16(pdu, 4, count);
        return pdu;
    }

    private static int u16(byte[] b, int at) {
        return at + 1 < b.length ? (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF) : 0;
    }

    private static void put16(byte[] b, int at, int value) {
        b[at] = (byte) (value >> 8);
        b[at + 1] = (byte) value;
    }

    /** Modbus CRC16 (polynomial 0xA001, start 0xFFFF) of b[from, to). */
    static int crc16(byte[] b, int from, int to) {
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
