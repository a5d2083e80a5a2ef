// Stand-in for the Tuya SDK (not served): TuyaIPCSdk — the camera SDK's entry point. Sessions, cloud
// storage, pan-tilt and messages are answered from the Tuya-based cameras that the cloud stand-in
// holds (com.tuya.standin.TuyaCloud): a session connects to a camera that is on line, its preview and
// playback are generated pictures (com.tuya.standin.Stream), SD days and pieces, cloud days and
// pieces and alarm messages (each with the picture the camera took, "<url>@<key>", which the tool
// downloads and decrypts: TuyaCloud.picture) are what the camera recorded; an unknown camera fails every request.
package com.tuya.smart.android.camera.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean;
import com.tuya.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.standin.Stream;
import com.tuya.standin.TuyaCloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CameraStandIns.TuyaCamera;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.NO_SESSION;
import static com.tuya.standin.NoService.post;

/**
 * Each static accessor hands out an object that answers from TuyaCloud's cameras and gives every
 * callback to post. CameraP2P and CloudCamera each drive a Stream. Preview, snapshots and local
 * recording use it directly, while playback goes through a Player that paces frame times on it and
 * tells the registered listener. ok, fail and answer turn a success flag into the shapes the
 * callbacks take. No P2P link, decoded video, sound or camera motion takes place here, unlike the
 * SDK, whose sessions reach the device itself.
 */
public class TuyaIPCSdk {
    public interface Cloud {
        ITYCloudCamera createCloudCamera();
    }

    public interface Tool {
        void downloadEncryptedImg(String url, String key, ITuyaResultCallback<Bitmap> callback);
    }

    public interface Doorbell {
        void wirelessWake(String devId);
    }

    /** Pan-tilt data point codes and the ids the cameras report them under. */
    private static final Map<String, String> PTZ_CODES = Map.of("ptz_control", "119", "ptz_stop", "116", "cruise_switch", "174", "cruise_status", "179");

    private static final ITuyaIPCCore CORE = new ITuyaIPCCore() {
        @Override public ITuyaSmartCameraP2P<Object> createCameraP2P(String devId) {
            return new CameraP2P(devId);
        }

        /** What the camera plays back: three speeds, and pieces can be downloaded. */
        @Override public CameraConfig getCameraConfig(String devId) {
            // Every known camera gets the same fixed answers here, whereas the SDK takes the speed
            // list and download support from what each camera reports; an unknown camera gives
            // null.
            return TuyaCloud.camera(devId) == null ? null : new CameraConfig() {
                @Override public List<Integer> getSupportPlaySpeedList() {
                    return Arrays.asList(0, 1, 3);
                }

                @Override public boolean isSupportPlaybackDownload() {
                    return true;
                }
            };
        }
    };

    public static ITuyaIPCCore getCameraInstance() {
        return CORE;
    }

    public static Cloud getCloud() {
        return CloudCamera::new;
    }

    public static ITuyaIPCMsg getMessage() {
        return () -> new ITYCameraMessage() {
            /** The camera's alarm messages in [startTime, endTime] (seconds), of the codes asked for, newest first. */
            @Override public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes, int offset, int limit, ITuyaResultCallback<List<CameraMessageBean>> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                List<CameraMessageBean> out = new ArrayList<>();
                for (Object[] m : cam.messages()) {
                    long time = (long) m[1];
                    if (time < startTime || time > endTime || msgCodes != null && !Arrays.asList(msgCodes).contains((String) m[2])) continue;
                    CameraMessageBean bean = new CameraMessageBean();
                    bean.setId((String) m[0]);
                    bean.setTime(time);
                    bean.setDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time * 1000)));
                    bean.setMsgCode((String) m[2]);
                    bean.setMsgSrcId(cam.devId);
                    bean.setAttachPics((String) m[3]);
                    out.add(bean);
                }
                List<CameraMessageBean> page = out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size()));
                post(callback, () -> callback.onSuccess(new ArrayList<>(page)));
            }

            @Override public void queryMotionDaysByMonth(String devId, int year, int month, ITuyaResultCallback<List<String>> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                List<long[]> times = new ArrayList<>();
                for (Object[] m : cam.messages()) times.add(new long[]{(long) m[1], (long) m[1]});
                List<String> days = new ArrayList<>();
                for (int day : cam.recordedDays(times, year, month)) days.add(String.format(Locale.US, "%02d", day));
                post(callback, () -> callback.onSuccess(days));
            }

            @Override public void deleteMotionMessageList(List<String> ids, ITuyaResultCallback<Boolean> callback) {
                if (TuyaCloud.cloud() == null) post(callback, () -> callback.onError(CODE, MESSAGE));
                else post(callback, () -> callback.onSuccess(TuyaCloud.cloud().deleteMessages(ids)));
            }
        };
    }

    public static ITuyaIPCPTZ getPTZInstance(String devId) {
        return new Ptz(devId);
    }

    /** Downloads a message's encrypted picture and decrypts it with its key, off the main thread. */
    public static Tool getTool() {
        return (url, key, callback) -> new Thread(() -> {
            Bitmap picture = TuyaCloud.picture(url, key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            post(callback, () -> {
                if (picture != null) callback.onSuccess(picture);
                else callback.onError(CODE, "no picture at " + url);
            });
        }, "standin-picture").start();
    }

    /** Wakes a sleeping battery camera (data point 149). */
    public static Doorbell getDoorbell() {
        return devId -> {
            TuyaCamera cam = TuyaCloud.camera(devId);
            // Only flips data point 149 from false to true in TuyaCloud. An unknown camera, or one
            // whose point is true or missing, is left alone, whereas the SDK sends the device a
            // wake-up request.
            if (cam != null && Boolean.FALSE.equals(cam.dps().get("149"))) cam.publish(Map.of("149", true));
        };
    }

    private static void ok(OperationDelegateCallBack callBack, String data) {
        post(callBack, () -> callBack.onSuccess(0, 0, data));
    }

    private static void fail(OperationDelegateCallBack callBack) {
        post(callBack, () -> callBack.onFailure(NO_SESSION, NO_SESSION, NO_SESSION));
    }

    private static void answer(OperationDelegateCallBack callBack, boolean done) {
        if (done) ok(callBack, "");
        else fail(callBack);
    }

    private static void ok(OperationCallBack callBack, String data) {
        post(callBack, () -> callBack.onSuccess(0, 0, data, null));
    }

    private static void fail(OperationCallBack callBack) {
        post(callBack, () -> callBack.onFailure(NO_SESSION, NO_SESSION, NO_SESSION, null));
    }

    private static void fail(IResultCallback callback) {
        post(callback, () -> callback.onError(CODE, MESSAGE));
    }

    /** The pieces as TimePieceBeans. */
    private static List<TimePieceBean> pieces(List<long[]> pieces) {
        List<TimePieceBean> out = new ArrayList<>();
        for (long[] p : pieces) {
            TimePieceBean bean = new TimePieceBean();
            bean.setStartTime((int) p[0]);
            bean.setEndTime((int) p[1]);
            out.add(bean);
        }
        return out;
    }

    /** The start of the day (seconds) of a date. */
    private static long dayStart(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    /** Plays recorded video from a time to its end at a speed, telling the listener each frame's time. */
    private static final class Player {
        final Stream stream;
        /** The session or cloud player the frames come from, as the listener is told. */
        final Object camera;
        final List<AbsP2pCameraListener> listeners = new CopyOnWriteArrayList<>();
        double at;
        long end;
        double speed = 1;
        Runnable finished;

        Player(Stream stream, Object camera) {
            this.stream = stream;
            this.camera = camera;
        }

        void play(long from, long end, Runnable finished) {
            this.at = from;
            this.end = end;
            this.finished = finished;
            resume();
        }

        /** Goes on from where it stopped; false when there is nothing left to play. */
        boolean resume() {
            if (at >= end) return false;
            stream.start(() -> {
                at += speed * Stream.FRAME_MS / 1000.0;
                for (AbsP2pCameraListener l : listeners) {
                    // the planes are not filled: the app reads each frame's time only
                    l.onReceiveFrameYUVData(0, ByteBuffer.allocate(0), ByteBuffer.allocate(0), ByteBuffer.allocate(0), 0, 0, 10, 0,
                            (long) at, 0, 0, camera);
                }
                if (at < end) return true;
                finished.run();
                return false;
            });
            return true;
        }

        void stop() {
            stream.stop();
            end = 0;
        }

        /** Speed codes of the Tuya API: 0 half, 1 normal, 3 double. */
        void speed(int code) {
            speed = code == 0 ? 0.5 : code == 3 ? 2 : 1;
        }
    }

    /** A P2P session with a camera: live preview, talk, local snapshot and recording, SD-card playback. */
    private static class CameraP2P implements ITuyaSmartCameraP2P<Object> {
        private final String devId;
        private final Stream stream;
        private final Player player;
        private boolean connected, talking;
        private int mute = 1;

        CameraP2P(String devId) {
            this.devId = devId;
            stream = new Stream(devId);
            player = new Player(stream, this);
        }

        private TuyaCamera camera() {
            TuyaCamera cam = TuyaCloud.camera(devId);
            return cam != null && cam.online() ? cam : null;
        }

        @Override public void connect(String devId, OperationDelegateCallBack callBack) {
            connect(devId, 0, callBack);
        }

        /**
         * Neither the devId passed nor the mode is read. The session's own camera being on line
         * decides at once, and no P2P link is opened as the SDK opens one.
         */
        @Override public void connect(String devId, int mode, OperationDelegateCallBack callBack) {
            connected = camera() != null;
            answer(callBack, connected);
        }

        @Override public boolean isConnecting() {
            return connected;
        }

        @Override public void disconnect(OperationDelegateCallBack callBack) {
            destroyP2P();
            ok(callBack, "");
        }

        @Override public void destroyP2P() {
            stream.stopRecording();
            stream.stop();
            connected = talking = false;
        }

        @Override public void generateCameraView(Object view) {
            stream.view(view);
        }

        @Override public void registerP2PCameraListener(AbsP2pCameraListener listener) {
            player.listeners.clear();
            player.listeners.add(listener);
        }

        @Override public void removeOnP2PCameraListener() {
            player.listeners.clear();
        }

        @Override public void startPreview(OperationDelegateCallBack callBack) {
            startPreview(4, callBack);
        }

        @Override public void startPreview(int clarity, OperationDelegateCallBack callBack) {
            if (connected && camera() != null) {
                stream.stop();
                stream.clarity(clarity);
                stream.start(null);
            }
            answer(callBack, stream.running());
        }

        @Override public void stopPreview(OperationDelegateCallBack callBack) {
            stream.stop();
            ok(callBack, "");
        }

        @Override public int getMute() {
            return mute;
        }

        /**
         * Only the flag is kept. The generated stream has no sound to mute, unlike the SDK, which
         * switches the camera's audio.
         */
        @Override public void setMute(int mute, OperationDelegateCallBack callBack) {
            if (connected) this.mute = mute;
            answer(callBack, connected);
        }

        @Override public double getVideoBitRateKbps() {
            return stream.kbps();
        }

        @Override public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
            if (connected) stream.clarity(clarity);
            answer(callBack, connected);
        }

        /**
         * No microphone audio is captured or sent as the SDK sends it; talking only records
         * whether the preview stream was running.
         */
        @Override public void startAudioTalk(OperationDelegateCallBack callBack) {
            talking = stream.running();
            answer(callBack, talking);
        }

        @Override public void stopAudioTalk(OperationDelegateCallBack callBack) {
            answer(callBack, talking);
            talking = false;
        }

        @Override public void snapshot(String dir, String fileName, Context context, OperationDelegateCallBack callBack) {
            File file = new File(dir, fileName);
            if (stream.snapshot(file)) ok(callBack, file.getPath());
            else fail(callBack);
        }

        @Override public void startRecordLocalMp4(String dir, String fileName, Context context, OperationDelegateCallBack callBack) {
            answer(callBack, stream.record(new File(dir, fileName)));
        }

        @Override public void stopRecordLocalMp4(IPCRecordConfig config, OperationDelegateCallBack callBack) {
            answer(callBack, stream.stopRecording());
        }

        /** {"dataDays": ["dd", ...]}: the days of the month with recordings on the SD card. */
        @Override public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
            TuyaCamera cam = connected ? camera() : null;
            if (cam == null) {
                fail(callBack);
                return;
            }
            JSONArray days = new JSONArray();
            for (int day : cam.recordedDays(cam.sd(), year, month)) days.put(String.format(Locale.US, "%02d", day));
            ok(callBack, "{\"dataDays\":" + days + "}");
        }

        /** {"count": n, "items": [{"startTime", "endTime", "playTime"}]}: the day's recordings on the SD card. */
        @Override public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
            TuyaCamera cam = connected ? camera() : null;
            if (cam == null) {
                fail(callBack);
                return;
            }
            long from = dayStart(year, month, day);
            JSONArray items = new JSONArray();
            try {
                for (long[] p : cam.pieces(cam.sd(), from, from + 86400)) {
                    items.put(new JSONObject().put("startTime", p[0]).put("endTime", p[1]).put("playTime", p[0]));
                }
                ok(callBack, new JSONObject().put("count", items.length()).put("items", items).toString());
            } catch (org.json.JSONException e) {
                fail(callBack);
            }
        }

        @Override public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
            TuyaCamera cam = connected ? camera() : null;
            boolean recorded = false;
            if (cam != null) for (long[] p : cam.sd()) recorded |= p[0] <= playTime && playTime <= p[1];
            if (!recorded) {
                fail(callBack);
                return;
            }
            stream.stop();
            player.play(playTime, endTime, () -> finishCallBack.onSuccess(0, 0, ""));
            ok(callBack, "");
        }

        @Override public void pausePlayBack(OperationDelegateCallBack callBack) {
            stream.stop();
            ok(callBack, "");
        }

        @Override public void resumePlayBack(OperationDelegateCallBack callBack) {
            answer(callBack, player.resume());
        }

        @Override public void stopPlayBack(OperationDelegateCallBack callBack) {
            player.stop();
            ok(callBack, "");
        }

        @Override public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
            player.speed(speed);
            ok(callBack, String.valueOf(speed));
        }

        /** Writes the piece to the file as a video, reporting how far it got. */
        @Override public void startPlayBackDownload(int startTime, int endTime, String dir, String fileName, OperationDelegateCallBack callBack, ProgressCallBack progressCallBack, OperationDelegateCallBack finishCallBack) {
            if (!connected || camera() == null || endTime <= startTime) {
                fail(callBack);
                return;
            }
            ok(callBack, "");
            new Thread(() -> answer(finishCallBack, stream.clip(new File(dir, fileName), endTime - startTime,
                    pos -> post(progressCallBack, () -> progressCallBack.onProgress(0, 0, pos, null)))), "standin-tuya-download").start();
        }

        /**
         * The clip thread started by startPlayBackDownload keeps going. This only answers success,
         * whereas the SDK ends the download.
         */
        @Override public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
            ok(callBack, "");
        }
    }

    /** A camera's cloud-stored video: days, pieces and events while the service is in force, and their playback. */
    private static class CloudCamera implements ITYCloudCamera {
        private String devId = "";
        private Stream stream = new Stream("");
        private Player player = new Player(stream, this);
        private int mute = 1;

        /** The camera, while its cloud storage is in service. */
        private TuyaCamera camera() {
            TuyaCamera cam = TuyaCloud.camera(devId);
            return cam != null && cam.cloudInService() ? cam : null;
        }

        @Override public void createCloudDevice(String cachePath, String devId) {
            this.devId = devId;
            stream = new Stream(devId);
            player = new Player(stream, this);
        }

        /** 10010 in service, with the key the pieces are encrypted with; 10001 without the service. */
        @SuppressWarnings("unchecked")
        @Override public <T> void queryCloudServiceStatus(String devId, ITuyaResultCallback<T> callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            CloudStatusBean status = new CloudStatusBean();
            status.setStatus(cam.cloudInService() ? 10010 : 10001);
            status.setKey(cam.cloudInService() ? cam.cloudKey : "");
            post(callback, () -> callback.onSuccess((T) status));
        }

        @Override public void generateCloudCameraView(IRegistorIOTCListener view) {
            stream.view(view);
        }

        @Override public void registorOnP2PCameraListener(AbsP2pCameraListener listener) {
            player.listeners.clear();
            player.listeners.add(listener);
        }

        @Override public void getCloudDays(String devId, ITuyaResultCallback<List<CloudDayBean>> callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.cloudInService()) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            List<CloudDayBean> days = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (long[] p : cam.pieces(cam.cloud(), 0, Long.MAX_VALUE)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(p[0] * 1000);
                long start = dayStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                if (seen.contains(String.valueOf(start))) continue;
                seen.add(String.valueOf(start));
                CloudDayBean day = new CloudDayBean();
                day.setYear(String.valueOf(c.get(Calendar.YEAR)));
                day.setMonth(String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1));
                day.setDay(String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH)));
                day.setCurrentStartDayTime(start);
                day.setCurrentDayEndTime(start + 86399);
                days.add(day);
            }
            post(callback, () -> callback.onSuccess(days));
        }

        /** The cloud-stored events in [timeGT, timeLT], oldest first; limit -1 for all. */
        @Override public void getMotionDetectionInfo(String devId, long timeGT, long timeLT, int offset, int limit, ITuyaResultCallback<List<TimeRangeBean>> callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.cloudInService()) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            List<TimeRangeBean> out = new ArrayList<>();
            for (long[] p : cam.pieces(cam.cloudEvents(), timeGT, timeLT + 1)) {
                TimeRangeBean bean = new TimeRangeBean();
                bean.setStartTime((int) p[0]);
                bean.setEndTime((int) p[1]);
                // Events carry no thumbnail here, while the SDK fills in the event's snapshot URL.
                bean.setSnapshotUrl("");
                out.add(bean);
            }
            List<TimeRangeBean> page = out.subList(Math.min(offset, out.size()), limit < 0 ? out.size() : Math.min(offset + limit, out.size()));
            post(callback, () -> callback.onSuccess(new ArrayList<>(page)));
        }

        @Override public void getTimeLineInfo(String devId, long timeGT, long timeLT, ITuyaResultCallback<List<TimePieceBean>> callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.cloudInService()) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            List<TimePieceBean> out = pieces(cam.pieces(cam.cloud(), timeGT, timeLT + 1));
            post(callback, () -> callback.onSuccess(out));
        }

        @Override public void playCloudDataWithStartTime(long startTime, int endTime, boolean isEvent, OperationCallBack callBack, OperationCallBack finishCallBack) {
            TuyaCamera cam = camera();
            boolean stored = false;
            if (cam != null) for (long[] p : cam.cloud()) stored |= p[0] <= startTime && startTime <= p[1];
            if (!stored) {
                fail(callBack);
                return;
            }
            stream.stop();
            player.play(startTime, endTime, () -> finishCallBack.onSuccess(0, 0, "", null));
            ok(callBack, "");
        }

        @Override public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
            stream.stop();
            ok(callBack, "");
        }

        @Override public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
            answer(callBack, player.resume());
        }

        @Override public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
            player.stop();
            ok(callBack, "");
        }

        @Override public void setPlayCloudDataSpeed(int speed, OperationCallBack callBack) {
            player.speed(speed);
            ok(callBack, String.valueOf(speed));
        }

        @Override public int getCloudMute() {
            return mute;
        }

        @Override public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
            // Kept only, with no sound to mute.
            this.mute = mute;
            ok(callBack, String.valueOf(mute));
        }

        @Override public void snapshot(String dir, OperationDelegateCallBack callBack) {
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            if (stream.snapshot(file)) ok(callBack, file.getPath());
            else fail(callBack);
        }

        @Override public void startRecordLocalMp4(String dir, String fileName, OperationDelegateCallBack callBack) {
            answer(callBack, stream.record(new File(dir, fileName)));
        }

        @Override public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
            answer(callBack, stream.stopRecording());
        }

        @Override public void startCloudDataDownload(long startTime, long endTime, String dir, String fileName, OperationCallBack callBack, ProgressCallBack progressCallBack, OperationCallBack finishCallBack) {
            if (camera() == null || endTime <= startTime) {
                fail(callBack);
                return;
            }
            ok(callBack, "");
            // the piece as a video, named as the app then finds it (the name it gave and .mp4)
            File file = new File(dir, fileName + ".mp4");
            new Thread(() -> {
                if (stream.clip(file, (int) (endTime - startTime), pos -> post(progressCallBack, () -> progressCallBack.onProgress(0, 0, pos, null))))
                    ok(finishCallBack, file.getPath());
                else fail(finishCallBack);
            }, "standin-tuya-download").start();
        }

        /**
         * As with stopPlayBackDownload, the running clip thread is not stopped, though the SDK
         * ends the download.
         */
        @Override public void stopCloudDataDownload(OperationCallBack callBack) {
            ok(callBack, "");
        }

        @Override public void destroy() {
            stream.stopRecording();
            stream.stop();
        }

        @Override public void deinitCloudCamera() {
            destroy();
            player.listeners.clear();
        }
    }

    /** Pan-tilt controls: data points by code (ptz_control, ptz_stop, cruise_*) and the camera's preset positions. */
    private static class Ptz implements ITuyaIPCPTZ {
        private final String devId;
        private final List<ITuyaIPCPTZListener> listeners = new CopyOnWriteArrayList<>();
        private final java.util.function.BiConsumer<String, Map<String, Object>> reporter;

        Ptz(String devId) {
            this.devId = devId;
            reporter = (id, dps) -> {
                for (Map.Entry<String, String> code : PTZ_CODES.entrySet()) {
                    if (dps.containsKey(code.getValue())) {
                        for (ITuyaIPCPTZListener l : listeners) post(l, () -> l.onPTZDeviceDpUpdate(code.getKey()));
                    }
                }
            };
        }

        @Override public void addPTZListener(ITuyaIPCPTZListener listener) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (listeners.isEmpty() && cam != null) cam.report(reporter, true);
            listeners.add(listener);
        }

        @Override public void removePTZListener(ITuyaIPCPTZListener listener) {
            listeners.remove(listener);
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (listeners.isEmpty() && cam != null) cam.report(reporter, false);
        }

        /** The data point's value as the camera reported it, as a String when asked for one. */
        @SuppressWarnings("unchecked")
        @Override public <T> T getCurrentValue(String dpCode, Class<T> type) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            Object value = cam == null ? null : cam.dps().get(PTZ_CODES.getOrDefault(dpCode, dpCode));
            if (value == null) return type == Boolean.class || type == boolean.class ? (T) Boolean.FALSE : null;
            return type == String.class ? (T) String.valueOf(value) : (T) value;
        }

        /**
         * The value goes straight into TuyaCloud's camera under its mapped id. Nothing is sent to
         * a device, as the SDK sends it through the cloud.
         */
        @Override public void publishDps(String dpCode, Object value, IResultCallback callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.online()) {
                fail(callback);
                return;
            }
            cam.publish(Map.of(PTZ_CODES.getOrDefault(dpCode, dpCode), value));
            if (callback != null) post(callback, callback::onSuccess);
        }

        @Override public void requestCollectionPointList(ITuyaResultCallback<List<CollectionPointBean>> callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
                return;
            }
            List<CollectionPointBean> out = new ArrayList<>();
            for (Map.Entry<String, String> p : cam.presets.entrySet()) {
                CollectionPointBean point = new CollectionPointBean();
                point.setId(p.getKey());
                point.setMpId(p.getKey());
                point.setName(p.getValue());
                out.add(point);
            }
            out.sort((a, b) -> Integer.compare(Integer.parseInt(a.getId()), Integer.parseInt(b.getId())));
            post(callback, () -> callback.onSuccess(out));
        }

        /** The camera keeps where it looks now under the name. */
        @Override public void addCollectionPoint(String name, IResultCallback callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.online()) {
                fail(callback);
                return;
            }
            // Only the smallest free id from 1 and the name are kept, and no position is recorded,
            // whereas the SDK has the camera save where it points. With presets 1 and 3, the new
            // one gets 2.
            int id = 1;
            while (cam.presets.containsKey(String.valueOf(id))) id++;
            cam.presets.put(String.valueOf(id), name);
            post(callback, callback::onSuccess);
        }

        @Override public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || cam.presets.replace(point.getId(), name) == null) fail(callback);
            else post(callback, callback::onSuccess);
        }

        @Override public void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null) {
                fail(callback);
                return;
            }
            for (CollectionPointBean p : points) cam.presets.remove(p.getId());
            post(callback, callback::onSuccess);
        }

        /**
         * Succeeds when the preset exists and the camera is on line, but nothing turns, whereas
         * the SDK moves the camera to the point.
         */
        @Override public void viewCollectionPoint(CollectionPointBean point, IResultCallback callback) {
            TuyaCamera cam = TuyaCloud.camera(devId);
            if (cam == null || !cam.online() || !cam.presets.containsKey(point.getId())) fail(callback);
            else post(callback, callback::onSuccess);
        }
    }
}
