// Part of the BLE device stand-in (BleDeviceStandIn): a curtain ('c'; a Curtain 3: '{') or blind tilt ('x'), the frames
// of their set (0x57 0F 45) and read (0x57 0F 46) groups, answered from the motor's own state.
// Set: 01 moves (00 i stop, 01 i pos [pos2], 05 mode pos, 07 01|02 open|close, 06 toggle); 02 01
// flag [mac] pairs with a second curtain (or ungroups); 03 light sensing (01 rule 1i.. or action
// 0i.., 02 i type source, 03 clear); 04 settings (01 i mode, 02 i inverse.., 03 touch&go, 04 light,
// 06 i direction..); 05 calibration (01 start, 06 start of a pre-group, 02 end, 03 test, 04 i dir
// move, 05 i pause, 08 i end calibrated, 0A fine adjust); 06 delay (00 clear, 01 time(4, s) mode action).
// Read: 01 i move state (status, running, 4 bytes, position), 02 00 01 chain (flags bit0 master bit1
// grouped, previous mac, next mac), 02 00 02 partners online, 03 00 light info (source, type<<4 |
// action count), 03 01 i light action, 03 02 source, 03 04 light samples, 04 01 settings (flags bit0
// calibrated bit1 inverse bit2 touch&go bit3 light, direction, motion mode; a blind tilt: its mode),
// 04 02 battery, firmware, charging (and the partner's), 05 open direction, 06 delay, 81 01 curtains
// (count; position, battery, charging, solar each), 81 03 travel (count; 4 bytes each, this one's and the
// partner's, 0 without one), 81 04 calibrated, 82 03 work mode. The partner after this one (next) moves
// itself: its position is its own stand-in's (index 1 here only without one).
// A calibration is complete when its steps (both ends) ran between its start and its end. A blind tilt
// keeps its calibration and mounting (bit2 calibrated, bit1 direction set, bit0 direction) and its
// delay as the time and the action, the target last; its basic info (0x57 02) is battery,
// firmware, 2 zero bytes, flags (bit3 solar panel, bit2 calibrated).
package standin.ble;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CurtainFrames {
    private final BleDeviceStandIn device;
    /** Position of each motor (0 open, 100 closed; a blind tilt: its slats), index 0 this one. */
    public final int[] position = {50, 50};
    public boolean calibrated, inverse, touchGo, light, directionSet;
    /** A blind tilt's solar panel is plugged in. */
    public boolean solar;
    public int direction, motionMode;
    /** Travel between the ends, in the unit the app reads (x 0.5 cm). */
    public int travel = 400;
    /** The partners of a pair: the curtain before this one and the one after it (master); "" for none. */
    public String previous = "", next = "";
    /** The delayed action: when (s), its mode and action bytes; 0 for none. */
    public long delayTime;
    public int delayMode;
    public byte[] delayAction = {};
    /** Light sensing: its source (index, type), rules and actions by index, the light level it senses (0-15). */
    public int sourceIndex, sourceType, lightLevel = 6;
    public final Map<Integer, byte[]> rules = new ConcurrentHashMap<>(), actions = new ConcurrentHashMap<>();
    private boolean calibrating;
    private int steps;

    CurtainFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    byte[] answer(byte[] cmd) {
        boolean tilt = device.is('x');
        if (tilt && cmd.length == 2 && cmd[0] == 0x57 && cmd[1] == 0x02)
            return new byte[]{0x01, (byte) device.battery, (byte) device.firmware, 0, 0, (byte) ((solar ? 8 : 0) | (calibrated ? 4 : 0))};
        if (!device.is('c') && !device.is('{') && !tilt || cmd.length < 4 || cmd[0] != 0x57 || cmd[1] != 0x0F) return null;
        if (cmd[2] == 0x45) return set(cmd, tilt);
        if (cmd[2] == 0x46) return read(cmd, tilt);
        return null;
    }

    private byte[] set(byte[] cmd, boolean tilt) {
        int sub = at(cmd, 4), index = at(cmd, 5) == 2 ? 1 : 0;
        switch (cmd[3]) {
            case 0x01:
                if (sub == 0x01 && at(cmd, 5) == 2) move(1, at(cmd, 6));
                else if (sub == 0x01) {
                    position[0] = at(cmd, 6);
                    if (cmd.length > 7) move(1, at(cmd, 7));
                }
                if (sub == 0x05) position[0] = at(cmd, 6);
                if (sub == 0x07) position[0] = at(cmd, 5) == 1 ? 0 : 100;
                if (sub == 0x06) position[0] = position[0] < 50 ? 100 : 0;
                return tilt ? new byte[]{0x01, (byte) position[0]} : ok();
            case 0x02:
                if (sub == 0x01) pair(at(cmd, 5) == 1 && cmd.length >= 12 ? hex(cmd, 6) : "");
                return ok();
            case 0x03:
                if (sub == 0x01 && cmd.length > 5) (((cmd[5] & 0xF0) == 0x10) ? rules : actions).put(cmd[5] & 0x0F, Arrays.copyOfRange(cmd, 6, cmd.length));
                if (sub == 0x02) {
                    sourceIndex = at(cmd, 5);
                    sourceType = at(cmd, 6);
                }
                if (sub == 0x03) {
                    rules.clear();
                    actions.clear();
                }
                return ok();
            case 0x04:
                int value = tilt && sub == 0x06 ? at(cmd, 5) : at(cmd, 6);
                if (sub == 0x01) motionMode = value;
                if (sub == 0x02) inverse = value == 1;
                if (sub == 0x03) touchGo = value == 1;
                if (sub == 0x04) light = value == 1;
                if (sub == 0x06) {
                    direction = value & 1;
                    directionSet = !tilt || (value & 0x02) != 0;
                }
                return ok();
            case 0x05:
                if (sub == 0x01 || sub == 0x06) { // a pre-group's start runs its first step too
                    calibrating = true;
                    steps = sub == 0x06 ? 1 : 0;
                    calibrated = false;
                }
                if (sub == 0x08 && calibrating) steps++;
                if (sub == 0x02) {
                    calibrated = calibrating && steps >= (tilt ? 1 : 2);
                    calibrating = false;
                }
                if (sub == 0x04) move(index, at(cmd, 6) % 2 == 1 ? 0 : 100);
                return ok();
            case 0x06:
                delayTime = 0;
                if (sub == 0x01 && cmd.length >= 10) {
                    delayTime = java.nio.ByteBuffer.wrap(cmd, 5, 4).getInt() & 0xFFFFFFFFL;
                    delayMode = at(cmd, 9);
                    delayAction = Arrays.copyOfRange(cmd, tilt ? 9 : 10, cmd.length);
                }
                return ok();
            default:
                return ok();
        }
    }

    private byte[] read(byte[] cmd, boolean tilt) {
        int sub = at(cmd, 4);
        switch (cmd[3]) {
            case 0x01:
                return new byte[]{0x01, 0x00, 0, 0, 0, 0, (byte) position(Math.min(1, sub))};
            case 0x02:
                BleDeviceStandIn before = BleDeviceStandIn.at(previous), after = BleDeviceStandIn.at(next);
                if (cmd.length > 5 && cmd[5] == 0x02) return new byte[]{0x01, (byte) (before != null ? 1 : 0), (byte) (after != null ? 1 : 0)};
                byte[] chain = new byte[14];
                chain[0] = 0x01;
                chain[1] = (byte) ((next.isEmpty() ? 0 : 1) | (next.isEmpty() && previous.isEmpty() ? 0 : 2));
                mac(previous, chain, 2);
                mac(next, chain, 8);
                return chain;
            case 0x03:
                if (sub == 0x00) return new byte[]{0x01, (byte) sourceIndex, (byte) (sourceType << 4 | rules.size())};
                if (sub == 0x01) return lightAction(at(cmd, 5), tilt);
                if (sub == 0x02) return new byte[]{0x01, (byte) sourceIndex, (byte) sourceType};
                if (sub == 0x04) {
                    byte[] samples = new byte[15];
                    samples[0] = 0x01;
                    samples[1] = cmd.length > 6 ? cmd[6] : 0;
                    Arrays.fill(samples, 3, 15, (byte) lightLevel);
                    return samples;
                }
                return ok();
            case 0x04:
                if (sub == 0x01 && tilt) return new byte[]{0x01, (byte) motionMode};
                if (sub == 0x01) return new byte[]{0x01, (byte) ((calibrated ? 1 : 0) | (inverse ? 2 : 0) | (touchGo ? 4 : 0) | (light ? 8 : 0)),
                        (byte) direction, (byte) motionMode};
                BleDeviceStandIn partner = BleDeviceStandIn.at(next);
                return partner == null ? new byte[]{0x01, (byte) device.battery, (byte) device.firmware, 0}
                        : new byte[]{0x01, (byte) device.battery, (byte) device.firmware, 0, (byte) partner.battery, (byte) partner.firmware, 0};
            case 0x05:
                return new byte[]{0x01, (byte) direction};
            case 0x06:
                if (tilt) {
                    byte[] action = delayTime == 0 ? new byte[]{(byte) position[0]} : delayAction;
                    return java.nio.ByteBuffer.allocate(5 + action.length).put((byte) 0x01).putInt((int) delayTime).put(action).array();
                }
                return java.nio.ByteBuffer.allocate(6 + delayAction.length).put((byte) 0x01).putInt((int) delayTime)
                        .put((byte) delayMode).put(delayAction).array();
            case 0x09:
                return new byte[]{0x01, (byte) (calibrating ? 1 : 0), (byte) steps};
            case (byte) 0x81:
                BleDeviceStandIn second = BleDeviceStandIn.at(next);
                if (sub == 0x03) return java.nio.ByteBuffer.allocate(10).put((byte) 0x01).put((byte) (second == null ? 1 : 2)).putInt(travel)
                        .putInt(second == null ? 0 : second.curtain.travel).array();
                if (sub == 0x04 && tilt) return new byte[]{0x01, (byte) ((calibrated ? 4 : 0) | (directionSet ? 2 : 0) | direction)};
                if (sub == 0x04) return new byte[]{0x01, (byte) (calibrated ? 1 : 0)};
                return second == null ? new byte[]{0x01, 0x01, (byte) position[0], (byte) device.battery, 0, 0}
                        : new byte[]{0x01, 0x02, (byte) position[0], (byte) device.battery, 0, 0,
                        (byte) position(1), (byte) second.battery, 0, 0};
            case (byte) 0x82:
                return new byte[]{0x01, 0, 0, 0, 0};
            default:
                return ok();
        }
    }

    /** Motor [index] (0 this one, 1 the partner after it) runs to [to]: the partner's own stand-in when it has one. */
    private void move(int index, int to) {
        BleDeviceStandIn partner = index == 1 ? BleDeviceStandIn.at(next) : null;
        if (partner != null) partner.curtain.position[0] = to;
        else position[index] = to;
    }

    private int position(int index) {
        BleDeviceStandIn partner = index == 1 ? BleDeviceStandIn.at(next) : null;
        return partner != null ? partner.curtain.position[0] : position[index];
    }

    /** This curtain pairs with the one at [mac] as the pair's master ("": ungroups both). */
    private void pair(String mac) {
        BleDeviceStandIn old = BleDeviceStandIn.at(next);
        if (old != null) old.curtain.previous = "";
        next = mac;
        BleDeviceStandIn partner = BleDeviceStandIn.at(mac);
        if (partner != null) partner.curtain.previous = device.address.replace(":", "");
    }

    private byte[] lightAction(int index, boolean tilt) {
        byte[] rule = rules.get(index), action = actions.getOrDefault(index, new byte[0]);
        if (rule == null || rule.length < 7) return new byte[]{0x01, (byte) index, 0, 0, 0, 0, 0, 0, 0};
        byte[] head = tilt ? new byte[]{0x01, (byte) index, (byte) (rule[0] & 0xF0 | rule[1] & 0x0F), rule[2], rule[3], rule[4], rule[5], rule[6]}
                : new byte[]{0x01, (byte) index, rule[0], rule[1], rule[2], rule[3], rule[4], rule[5], rule[6]};
        byte[] reply = Arrays.copyOf(head, head.length + action.length);
        System.arraycopy(action, 0, reply, head.length, action.length);
        return reply;
    }

    private static byte[] ok() {
        return new byte[]{0x01};
    }

    private static int at(byte[] cmd, int i) {
        return i < cmd.length ? cmd[i] & 0xFF : 0;
    }

    private static String hex(byte[] b, int from) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < from + 6; i++) s.append(String.format("%02X", b[i]));
        return s.toString();
    }

    private static void mac(String hex, byte[] into, int at) {
        for (int i = 0; i < 6 && hex.length() >= 12; i++) into[at + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
}
