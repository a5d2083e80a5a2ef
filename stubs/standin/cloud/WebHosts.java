// Part of the cloud stand-in: the vendor's web hosts that the code fetches from by name (static files,
// firmware, downloads, CDN, ...). The hosts file (stubs/standin/cloud/hosts, -Djdk.net.hosts.file) points
// each of them at this machine; here they are served on port 80 (http) and 443 (https, a certificate of
// the stand-in's CA that names them) by the cloud's own routes, with what each job fetches there: the OTA
// address map (GET /ota), the time-zone list of the daylight-saving setting, a plain page for each of the
// vendor's product links (GET /products/<name> on www.vendor.example), firmware files that the
// cloud makes itself (see firmware()), which the device stand-ins take, and cameras' cloud clips (see clip()). The 360 pairing cloud's hosts
// (PAIRING_HOST) are served by the pairing cloud stand-in (FcCloudStandIn.shared()).
package standin.cloud;

import static standin.cloud.CloudStandIn.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import standin.fastconnect.FcCloudStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLContext;

final class WebHosts {
    /** The app's language keys of the time-zone list and the locale of each. */
    private static final String[][] LANGUAGES = {{"cn", "zh-CN"}, {"de", "de"}, {"en", "en"}, {"es", "es"}, {"fr", "fr"},
            {"it", "it"}, {"ja", "ja"}, {"jp", "ja"}, {"ko", "ko"}, {"nl", "nl"}, {"zh", "zh-TW"}};
    /** A firmware file's name: <prefix>_V<version>.<bin|zip>, or <type>..._LATEST.<ext> for the latest release. */
    private static final Pattern FIRMWARE = Pattern.compile("(([^_/]+)[^/]*)_(?:V(\\d+)|LATEST)\\.(bin|zip)");
    /** The first line of a firmware image the cloud makes: its name, version and whole length. */
    static final String IMAGE_HEADER = "MileBex stand-in firmware %s V%d %d\n";
    /** The hosts the pairing SDK builds for a region: its API, its log dispatch and the log storage's buckets. */
    private static final Pattern PAIRING_HOST = Pattern.compile("(fc-[a-z]+\\.api|([a-z]+-)?logdispatch-api\\.[a-z.]+|[^.]+\\.oss)\\.example(:\\d+)?");

    private final HttpServer http;
    private final HttpsServer https;
    private byte[] timeZones;

    /** The broker's host name and those the hosts file points at this machine. */
    static String[] names(String broker) throws IOException {
        List<String> names = new ArrayList<>(List.of(broker));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/standin/cloud/hosts")))) {
            String[] parts = line.trim().split("\\s+");
            if (parts[0].equals("127.0.0.1")) for (int i = 1; i < parts.length; i++) names.add(parts[i]);
        }
        return names.toArray(new String[0]);
    }

    /** Serves the cloud's routes on the web ports (standin.webPort, standin.tlsPort: default 80 and 443). */
    WebHosts(CloudStandIn c, HttpHandler serve, SSLContext tls, Executor executor) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.webPort", 80)), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.tlsPort", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        FcCloudStandIn pairing = FcCloudStandIn.shared();
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.setExecutor(executor);
            server.createContext("/", ex -> {
                if (PAIRING_HOST.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Host"))).matches()) pairing.handle(ex);
                else serve.handle(ex);
            });
            server.start();
        }
        c.on("GET /timezone-dst/timezone-dst.json", call -> new CloudStandIn.Raw(200, timeZones()));
        c.on("GET /products/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            call.ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            return new CloudStandIn.Raw(200, ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        c.on("GET /firmware/*/* /version/*/firmware/* /version/*/firmware/*/* /version/keypad/*", call -> firmware(c, call.path));
        c.on("GET /clips/*", call -> clip(call.path.substring(call.path.lastIndexOf('/') + 1)));
    }

    /**
     * A camera's cloud clip <id>_<seconds>: its HLS playlist (.m3u8) of one piece, and the piece (.ts), moving test
     * pictures that Debian's ffmpeg writes as H.264 in MPEG-TS.
     */
    private static CloudStandIn.Raw clip(String name) throws Exception {
        java.util.regex.Matcher m = Pattern.compile("([^_]+_(\\d+))\\.(m3u8|ts)").matcher(name);
        if (!m.matches()) return new CloudStandIn.Raw(404, new byte[0]);
        String seconds = m.group(2);
        if (m.group(3).equals("m3u8")) return new CloudStandIn.Raw(200, ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + seconds + ".0,\n" + m.group(1) + ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        java.io.File piece = java.io.File.createTempFile("clip", ".ts");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-f", "mpegts", piece.getPath()).redirectErrorStream(true).start();
        ffmpeg.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        ffmpeg.waitFor();
        byte[] bytes = java.nio.file.Files.readAllBytes(piece.toPath());
        piece.delete();
        return new CloudStandIn.Raw(200, bytes);
    }

    void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * The zones that keep daylight saving time, from the JDK's time-zone rules: id, localized name, and the
     * continent and city of the id.
     */
    private synchronized byte[] timeZones() {
        if (timeZones != null) return timeZones;
        JsonArray list = new JsonArray();
        Instant now = Instant.now();
        for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
            int slash = id.indexOf('/');
            if (slash < 0 || id.startsWith("Etc/") || id.startsWith("SystemV/") || ZoneId.of(id).getRules().nextTransition(now) == null) continue;
            JsonObject name = new JsonObject(), continent = new JsonObject(), region = new JsonObject();
            for (String[] language : LANGUAGES) {
                name.addProperty(language[0], TimeZone.getTimeZone(id).getDisplayName(Locale.forLanguageTag(language[1])));
                continent.addProperty(language[0], id.substring(0, slash));
                region.addProperty(language[0], id.substring(slash + 1).replace('_', ' '));
            }
            list.add(obj("timezoneID", id, "timezoneName", name, "continent", continent, "region", region));
        }
        return timeZones = list.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A firmware file of the cloud's own for the name asked for: an image whose first line names it, its
     * version and its length (IMAGE_HEADER), filled up to 300 bytes; a .zip holds it as application.bin (the
     * Nordic DFU package). LATEST stands for the version released for the type that leads the name.
     */
    static Object firmware(CloudStandIn c, String path) throws IOException {
        Matcher m = FIRMWARE.matcher(path.substring(path.lastIndexOf('/') + 1));
        if (!m.matches()) return new CloudStandIn.Raw(404, new byte[0]);
        int version = m.group(3) != null ? Integer.parseInt(m.group(3)) : c.releasedVersion(m.group(2) + "BleVersion");
        if (version <= 0) return new CloudStandIn.Raw(404, new byte[0]);
        byte[] image = new byte[300];
        byte[] header = String.format(IMAGE_HEADER, m.group(1), version, image.length).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, image, 0, header.length);
        for (int i = header.length; i < image.length; i++) image[i] = (byte) i;
        if (m.group(4).equals("bin")) return new CloudStandIn.Raw(200, image);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("application.bin"));
            out.write(image);
            out.closeEntry();
        }
        return new CloudStandIn.Raw(200, zip.toByteArray());
    }
}
