// Part of the BLE device stand-in (BleDeviceStandIn): a motion sensor ('s') or contact sensor ('d'),
// its status (0x57 00 11) and log (0x57 00 14 01 time(4) starts at that time, 00 14 05 gives the next
// older entry), answered from what it sensed. What a sensor senses comes from where it hangs: a
// test presents it with motion(), still() or door(open).
// Status: a motion sensor's is 0, seconds since the last motion (4), light (1 dark, 2 bright), motion
// now (0/1); a contact sensor's is 0, seconds since the door last changed (4), motion (0/1), light
// (0 dark, 1 bright), door (0 closed, 1 open). A sensor's basic info (0x57 02) is battery, firmware, settings
// (the mode byte), the number of automations it keeps, 2 zero bytes. A log entry is one packet: 0x10
// (1 packet, number 0), 0, time(4), index within the second, source (1 motion: 0 someone moved, 1 no
// one moves any more; a contact sensor's door 3), value, 0, 0; time 0 ends the log. 0x57 03 settings..
// sets its settings byte (the mode byte: a motion sensor's LED bit0, test mode bit1, distance bits 2-3,
// cloud bit4) and answers 0 (taken).
// A motion or contact sensor keeps its automations (two slots), each as the packets it was set in: 0x57 06 slot
// count << 4 | packet, then the automation's bytes (a first packet replaces the slot; all zero clears it);
// 0x57 05 slot packet reads one back: 01, slot, count << 4 | packet, bytes.
// Its advertisement (service data after the model byte) counts seconds in 17 bits (bit 16 apart): a
// motion sensor's is its state byte, battery, seconds since the last motion (2), then bit 16 of them
// (bit7), the LED (bit5, settings bit0), distance (bits 2-3, as in the settings) and light (bits 0-1); a
// contact sensor's is motion now (bit6), battery, then bit 16 of the motion's (bit7) and the door
// change's (bit6) seconds, the door (bits 1-2) and light (bit0, bright), seconds since the last motion
// (2) and since the door changed (2), 0.
package standin.ble;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorFrames {
    private final BleDeviceStandIn device;
    /** What the sensor senses now: motion, the light (1 dark, 2 bright), the door (0 closed, 1 open). */
    public boolean moving;
    public int light = 2, door;
    /** When the last motion (or door change) was, in seconds; 0 before any. */
    public long lastChange;
    /** The log: time (s), index within the second (0 the newest), source, value. */
    public final List<int[]> log = new CopyOnWriteArrayList<>();
    private final List<int[]> reading = new ArrayList<>();
    /** Its automations as set (57 06 packets), by slot << 4 | packet number. */
    public final java.util.Map<Integer, byte[]> automations = new java.util.concurrent.ConcurrentHashMap<>();

    SensorFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    /** Someone moves in front of the sensor. */
    public void motion() {
        moving = true;
        record(1, 0);
    }

    /** No one moves any more. */
    public void still() {
        moving = false;
        long motion = lastChange;
        record(1, 1);
        lastChange = motion; // the status counts from the last motion
    }

    /** The door the contact sensor watches opens or closes. */
    public void door(boolean open) {
        door = open ? 1 : 0;
        record(3, door);
    }

    /** The automations it keeps: slots whose first packet is not all zero (a cleared slot is). */
    private int kept() {
        int count = 0;
        for (java.util.Map.Entry<Integer, byte[]> slot : automations.entrySet()) {
            if ((slot.getKey() & 0x0F) != 0) continue;
            for (int i = 4; i < slot.getValue().length; i++)
                if (slot.getValue()[i] != 0) {
                    count++;
                    break;
                }
        }
        return count;
    }

    /** The service data that a motion or contact sensor advertises, led by its model byte. */
    byte[] advertisement() {
        int motion = since(1), changed = since(3);
        if (device.is('s'))
            return new byte[]{device.model, (byte) device.state, (byte) device.battery, (byte) (motion >> 8), (byte) motion,
                    (byte) ((motion >> 16) << 7 | (device.mode & 0x01) << 5 | device.mode & 0x0C | light)};
        return new byte[]{device.model, (byte) (moving ? 0x40 : 0), (byte) device.battery,
                (byte) ((motion >> 16) << 7 | (changed >> 16) << 6 | door << 1 | (light == 2 ? 1 : 0)),
                (byte) (motion >> 8), (byte) motion, (byte) (changed >> 8), (byte) changed, 0};
    }

    /** Seconds (17 bits at most) since the newest log entry of that source (of motion: someone moved); 0 before any. */
    private int since(int source) {
        long at = 0;
        for (int[] entry : log) if (entry[2] == source && (source != 1 || entry[3] == 0)) at = Math.max(at, entry[0] & 0xFFFFFFFFL);
        return at == 0 ? 0 : (int) Math.min(System.currentTimeMillis() / 1000 - at, 0x1FFFF);
    }

    private void record(int source, int value) {
        long now = System.currentTimeMillis() / 1000;
        lastChange = now;
        // the index within a second counts back from the newest (0), as the app orders them (time x 1000 - index)
        for (int[] entry : log) if (entry[0] == (int) now) entry[1]++;
        log.add(new int[]{(int) now, 0, source, value});
    }

    byte[] answer(byte[] cmd) {
        if (!device.is('s') && !device.is('d')) return null;
        if (cmd.length == 2 && cmd[0] == 0x57 && cmd[1] == 0x02)
            return new byte[]{0x01, (byte) device.battery, (byte) device.firmware, (byte) device.mode, (byte) kept(), 0, 0};
        if (cmd.length > 3 && cmd[0] == 0x57 && cmd[1] == 0x06) {
            if ((cmd[3] & 0x0F) == 0) automations.keySet().removeIf(k -> k >> 4 == cmd[2]);
            automations.put(cmd[2] << 4 | cmd[3] & 0x0F, cmd.clone());
            return new byte[]{0x01};
        }
        if (cmd.length > 3 && cmd[0] == 0x57 && cmd[1] == 0x05) {
            byte[] set = automations.get(cmd[2] << 4 | cmd[3] & 0x0F);
            if (set == null) return new byte[]{0x01, cmd[2], 0x10};
            byte[] automation = java.util.Arrays.copyOfRange(set, 1, set.length);
            automation[0] = 0x01;
            return automation;
        }
        if (cmd.length >= 3 && cmd[0] == 0x57 && cmd[1] == 0x03) {
            device.mode = cmd[2] & 0xFF;
            return new byte[]{0x01, 0x00};
        }
        if (cmd.length < 3 || cmd[0] != 0x57 || cmd[1] != 0x00) return null;
        if (cmd[2] == 0x11) {
            int since = lastChange == 0 ? 0 : (int) (System.currentTimeMillis() / 1000 - lastChange);
            ByteBuffer status = ByteBuffer.allocate(device.is('s') ? 8 : 9).put((byte) 0x01).put((byte) 0).putInt(since);
            if (device.is('s')) return status.put((byte) light).put((byte) (moving ? 1 : 0)).array();
            return status.put((byte) (moving ? 1 : 0)).put((byte) (light == 2 ? 1 : 0)).put((byte) door).array();
        }
        if (cmd[2] != 0x14 || cmd.length < 4) return null;
        if (cmd.length >= 8 && cmd[3] == 0x01) {
            long base = ByteBuffer.wrap(cmd, 4, 4).getInt() & 0xFFFFFFFFL;
            reading.clear();
            for (int i = log.size() - 1; i >= 0; i--) if ((log.get(i)[0] & 0xFFFFFFFFL) <= base) reading.add(log.get(i));
            return new byte[]{0x01};
        }
        if (cmd[3] == 0x05) {
            int[] entry = reading.isEmpty() ? new int[4] : reading.remove(0);
            return ByteBuffer.allocate(12).put((byte) 0x01).put((byte) 0x10).put((byte) 0).putInt(entry[0])
                    .put((byte) entry[1]).put((byte) entry[2]).put((byte) entry[3]).array();
        }
        return new byte[]{0x01};
    }
}
