// Stand-in for a Wi-Fi plug's LAN side (part of the cloud stand-in's device stand-ins): each plug listens
// on an address of its own in this machine's loopback network (127.x.y.z from the last three bytes of its
// MAC; the cloud reports it as the plug's ipAddr) on the port the app's SocketThread connects to. It greets
// with "<MAC> <mac> <firmware>" and takes the app's "TCD <header> WIFI <command>" frames, answered with the
// header and command echoed and its result fields: "ota cmd <type> <version>" starts a firmware update to a
// version the cloud released, "ota state" gives 1 <percent> while it downloads (half a poll), 2 when done
// (3 when the version isn't released), "ota restart" restarts it on the new firmware.
// A new plug in pairing mode (ap) is its own access point: the phone on its network reaches it at the address of the
// app's setting plug.ap.host, on the same port. It greets with "<MAC> <mac> <firmware> 0" and answers the pairing frames:
// "scs" (its network scan: 2, done), "gis" (1 and how many networks it sees), "gid <i>" (the i-th network's name),
// "timer stone", "sid", "spw" and "sct" (echoed); on "sct" it leaves pairing mode for the network sent, and the cloud
// takes it once the app saves it.
package standin.cloud;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static standin.cloud.CloudStandIn.mac;
import static standin.cloud.CloudStandIn.str;

final class PlugLan {
    static final int PORT = 58266;
    private static ServerSocket pairing;

    private PlugLan() {
    }

    /** Starts the plug's LAN listener; its address, or "" when it can't listen. */
    static String listen(CloudStandIn c, JsonObject plug, JsonObject status) {
        String id = mac(str(plug, "device_mac"));
        byte[] at = InetAddress.getLoopbackAddress().getAddress();
        for (int i = 1; i < 4 && id.length() == 12; i++) at[i] = (byte) Integer.parseInt(id.substring(4 + 2 * i, 6 + 2 * i), 16);
        try {
            ServerSocket server = new ServerSocket(PORT, 5, InetAddress.getByAddress(at));
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        Thread conn = new Thread(() -> serve(c, plug, status, s), "standin-plug-lan");
                        conn.setDaemon(true);
                        conn.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "standin-plug-lan");
            t.setDaemon(true);
            t.start();
            return server.getInetAddress().getHostAddress();
        } catch (IOException e) {
            return "";
        }
    }

    /** Starts a plug's access point (pairing mode) that sees the networks given; false when it can't listen. */
    static synchronized boolean ap(String mac, int firmware, String... networks) {
        try {
            if (pairing != null) pairing.close(); // one plug at a time in pairing mode near the phone
            ServerSocket server = pairing = new ServerSocket(PORT, 5, InetAddress.getByName(System.getProperty("plug.ap.host", "192.168.88.66")));
            Thread t = new Thread(() -> {
                try (ServerSocket open = server) {
                    boolean paired = false;
                    while (!paired) {
                        try (Socket socket = open.accept()) {
                            InputStream in = socket.getInputStream();
                            OutputStream out = socket.getOutputStream();
                            out.write((mac(mac) + " " + mac(mac).toLowerCase() + " " + firmware + " 0").getBytes(StandardCharsets.UTF_8));
                            byte[] buf = new byte[512];
                            int n;
                            while (!paired && (n = in.read(buf)) > 0) {
                                String frame = new String(buf, 0, n, StandardCharsets.UTF_8).trim();
                                String[] f = frame.split(" ");
                                if (f.length < 4 || !f[0].equals("TCD") || !frame.contains(" WIFI ")) continue;
                                String command = frame.substring(frame.indexOf(" WIFI ") + 1), reply = command;
                                if (command.equals("WIFI scs")) reply += " 2";
                                else if (command.equals("WIFI gis")) reply += " 1 " + networks.length;
                                else if (command.startsWith("WIFI gid ")) reply += " " + networks[Math.min(Integer.parseInt(f[4]), networks.length - 1)];
                                paired = command.startsWith("WIFI sct");
                                out.write(("TCD " + f[1] + " " + reply).getBytes(StandardCharsets.UTF_8));
                                out.flush();
                            }
                        }
                    }
                } catch (IOException | RuntimeException ignored) {
                }
            }, "standin-plug-ap");
            t.setDaemon(true);
            t.start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void serve(CloudStandIn c, JsonObject plug, JsonObject status, Socket s) {
        String id = mac(str(plug, "device_mac"));
        int target = 0, polls = 0;
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            out.write((id + " " + id.toLowerCase() + " " + str(status, "FWVersion")).getBytes(StandardCharsets.UTF_8));
            out.flush();
            byte[] buf = new byte[512];
            int n;
            while ((n = in.read(buf)) > 0) {
                String frame = new String(buf, 0, n, StandardCharsets.UTF_8).trim();
                String[] f = frame.split(" ");
                if (f.length < 4 || !f[0].equals("TCD")) continue;
                String command = frame.substring(frame.indexOf(" WIFI ") + 1), reply = command;
                if (command.startsWith("WIFI ota cmd ") && f.length > 6) {
                    target = Integer.parseInt(f[6]);
                    polls = 0;
                } else if (command.equals("WIFI ota state")) {
                    boolean released = target > 0 && c.releasedVersion(HomeApi.type(plug) + "WifiVersion") == target;
                    reply += !released ? " 3" : polls++ == 0 ? " 1 50" : " 2";
                } else if (command.equals("WIFI ota restart")) {
                    synchronized (c.deviceStandIns) {
                        status.addProperty("FWVersion", target);
                    }
                    out.write(("TCD " + f[1] + " " + reply).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    return; // it restarts: the connection ends
                } else {
                    reply += " ERR";
                }
                out.write(("TCD " + f[1] + " " + reply).getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
