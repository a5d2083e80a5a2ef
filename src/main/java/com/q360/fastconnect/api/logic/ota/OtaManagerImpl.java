/*
 * Turns the hotspot connection's messages into upgrade messages. It observes the
 * ApConnectModelImpl forever: it forwards 2100, starts the OTA info request when device info (5)
 * arrives and ends the run on -1. Calls go startScan (join the hotspot), then setTransFiles
 * (connect), and the rest follows from device replies. requestOtaInfo stores the groups and block
 * size, sendNextGroup walks the groups by groupIndex, and waitInstall moves the index on after an
 * install succeeds. running is the shared flag checked before each group.
 */
package com.q360.fastconnect.api.logic.ota;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.gson.GsonHelper;
import com.q360.common.module.parser.SocketParser;
import com.q360.common.module.sender.bean.FCResOTAEncrypt;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.TaskInfo;
import com.q360.common.module.socket.TaskRegistry;
import com.q360.common.module.ui.step.StepState;
import com.q360.fastconnect.api.FastConnectApiImpl;
import com.q360.fastconnect.api.bean.FCResOTAInfo;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;
import com.q360.fastconnect.api.logic.accesspoint.ApConnectModelImpl;
import com.qihoo.middle.lib.message.FrameMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upgrades a device over its hotspot: asks which firmware groups it takes ("ota" request), then per
 * group sends a head frame (type 1, the file's JSON facts), the file in acknowledged blocks
 * (FirmwareUploader) and waits for the device's install state (command 3, state 0 installed).
 */
public class OtaManagerImpl implements OtaManager {
    /**
     * The block size used unless the device's OTA reply gives a positive one.
     */
    private static final int DEFAULT_BLOCK = 1024;
    private final ApConnectModelImpl sender;
    private final MutableLiveData<Object> liveData = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FirmwareUploader uploader;
    private ArrayList<UpdateFileInfo> transFiles;
    private List<String> groups;
    /**
     * The position in groups of the file being sent; reset to 0 on each OTA reply and raised only
     * after a confirmed install.
     */
    private int groupIndex;
    private int blockSize = DEFAULT_BLOCK;
    /**
     * Set by setTransFiles; cleared when the connection is lost, on stopUpgrade, or after the last
     * group. sendNextGroup does nothing while it is false.
     */
    private volatile boolean running;

    private final Observer<Object> senderObserver = o -> {
        if (!(o instanceof ModelMsg)) {
            return;
        }
        ModelMsg msg = (ModelMsg) o;
        if (msg.id == 2100) {
            post(2100, null, null);
        } else if (msg.id == 5) {
            requestOtaInfo();
        } else if (msg.id == -1) {
            running = false;
            post(-1, msg.data, null);
        }
    };

    public OtaManagerImpl(ApConnectModelImpl sender) {
        this.sender = sender;
        this.uploader = new FirmwareUploader(sender);
        // observeForever is not tied to a lifecycle, so destroy removes this observer again.
        sender.observeForever(senderObserver);
    }

    private void post(int id, Object data, UpdateFileInfo file) {
        ModelMsg msg = ModelMsg.obtain();
        msg.id = id;
        msg.data = data;
        if (file != null) {
            msg.putValue("trans_file", file);
        }
        // The message is built on the caller's thread and set on the main thread, as setValue
        // requires; a file, when given, travels under "trans_file".
        main.post(() -> liveData.setValue(msg));
    }

    @Override
    public void setParser(SocketParser parser) {
        sender.setParser(parser);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        liveData.observe(owner, observer);
    }

    @Override
    public void removeObservers(LifecycleOwner owner) {
        liveData.removeObservers(owner);
    }

    @Override
    public void startOta(FragmentActivity activity, String pk, String sn, FcScanDeviceCallBack callBack) {
        FastConnectApiImpl.getInstance().scanDeviceByPk(activity, pk, sn, SupportMode.AP, true, callBack);
    }

    @Override
    public void startOtaByName(FragmentActivity activity, String scanName, FcScanDeviceCallBack callBack) {
        FastConnectApiImpl.getInstance().scanDeviceOfCustomScanName(activity, scanName, SupportMode.AP, callBack);
    }

    @Override
    public void setScanDevice(ScanDeviceInfo device) {
        sender.setScanInfo(device);
    }

    @Override
    public void startScan(FragmentActivity activity) {
        sender.switchHotspot(activity);
    }

    @Override
    public void setTransFiles(ArrayList<UpdateFileInfo> files) {
        transFiles = files;
        // Must be true before connecting, because the chain from device info to sendNextGroup
        // stops at the first group otherwise.
        running = true;
        sender.connect();
    }

    private void requestOtaInfo() {
        // The device is told each offered file's group and version; an empty list is sent if no
        // files were set.
        List<Map<String, Object>> files = new ArrayList<>();
        if (transFiles != null) {
            for (UpdateFileInfo file : transFiles) {
                Map<String, Object> facts = new HashMap<>();
                facts.put("group", file.getGroup());
                facts.put("version", file.getVersion());
                files.add(facts);
            }
        }
        sender.request("ota", files, 15000, result -> {
            // A reply that is not OK, or whose data is not an FCResOTAEncrypt, ends in 10005.
            if (!DeviceResult.isOK(result) || !(result.data instanceof FCResOTAEncrypt)) {
                post(10005, null, null);
                return;
            }
            FCResOTAEncrypt ota = (FCResOTAEncrypt) result.data;
            groups = ota.getGroup();
            // A block size of 0 or less keeps the previous value.
            if (ota.getBlock_size() > 0) {
                blockSize = ota.getBlock_size();
            }
            // No groups means there is nothing to install, reported as 10004.
            if (groups == null || groups.isEmpty()) {
                post(10004, null, null);
                return;
            }
            FCResOTAInfo info = new FCResOTAInfo();
            info.setGroup(groups);
            post(10007, info, null);
            // Groups are sent in the order the device lists them, not the order of transFiles.
            groupIndex = 0;
            sendNextGroup();
        });
    }

    /**
     * Returns the first file whose group matches, or null when the device names a group that none
     * of the files has.
     */
    private UpdateFileInfo fileOf(String group) {
        if (transFiles != null) {
            for (UpdateFileInfo file : transFiles) {
                if (TextUtils.equals(file.getGroup(), group)) {
                    return file;
                }
            }
        }
        return null;
    }

    private void sendNextGroup() {
        if (!running) {
            return;
        }
        // Past the last group, e.g. with two groups this happens once groupIndex reaches 2, and
        // the run finishes with 10003.
        if (groupIndex >= groups.size()) {
            running = false;
            post(10003, null, null);
            return;
        }
        final UpdateFileInfo file = fileOf(groups.get(groupIndex));
        // A group with no matching file ends the chain with 10002; nothing advances the index
        // after that.
        if (file == null) {
            post(10002, null, null);
            return;
        }
        Map<String, Object> head = new HashMap<>();
        head.put("group", file.getGroup());
        head.put("size", file.getSize());
        head.put("md5", file.getMd5());
        head.put("version", file.getVersion());
        FrameMessage frame = new FrameMessage();
        frame.type = 1;
        frame.data = GsonHelper.getInstance().toJson(head).getBytes(StandardCharsets.UTF_8);
        // Progress 0 is shown before the head frame goes out.
        post(10000, 0, file);
        sender.send((byte) 1, null, frame, result -> {
            // The device accepts the head by replying 0; any other value, or a failed reply,
            // reports 10002 for this file.
            if (!DeviceResult.isOK(result) || !Integer.valueOf(0).equals(toInt(result.data))) {
                post(10002, null, file);
                return;
            }
            uploader.startUpload(file, blockSize, new UploadListener() {
                @Override
                public void onProgress(UpdateFileInfo fileInfo, long total, long sent) {
                    // The percentage is computed from bytes: 512 of 2048 sent gives 25, and a
                    // total of 0 gives 0.
                    post(10000, total > 0 ? (int) (sent * 100 / total) : 0, fileInfo);
                }

                @Override
                public void onComplete(UpdateFileInfo fileInfo) {
                    post(10001, null, fileInfo);
                    // The next group starts only after the install report, not right after the
                    // transfer.
                    waitInstall(fileInfo);
                }

                @Override
                public void onError(UpdateFileInfo fileInfo, int code) {
                    LogPrinter.e("DeviceUpgrade", "transfer failed " + code);
                    post(10002, code, fileInfo);
                }
            });
        });
    }

    /**
     * Any Number type counts, so 0 as Integer, Long or Double all match; anything else gives null,
     * which never equals 0.
     */
    private static Integer toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    private void waitInstall(final UpdateFileInfo file) {
        post(10006, StepState.ING, file);
        TaskInfo task = new TaskInfo();
        task.id = 3;
        // Registered under command 3. State 0 counts as installed and moves on to the next group;
        // any other state reports FAIL and the run stops there.
        task.callback = result -> {
            boolean installed = DeviceResult.isOK(result) && Integer.valueOf(0).equals(toInt(result.data));
            post(10006, installed ? StepState.SUCCESS : StepState.FAIL, file);
            if (installed) {
                groupIndex++;
                sendNextGroup();
            }
        };
        TaskRegistry.getInstance().addTask((byte) 3, task);
    }

    @Override
    public void disconnect() {
        // Closes the socket and leaves the hotspot but keeps the observer and the files.
        sender.resetConnection();
    }

    @Override
    public void stopUpgrade() {
        // Clearing running keeps the next group from starting; the uploader is released as well.
        running = false;
        uploader.release();
    }

    @Override
    public void stopScanTask() {
        FastConnectApiImpl.getInstance().stopScanTask();
    }

    @Override
    public void destroy() {
        // Removes the forever observer added in the constructor, then tears down the sender: its
        // pending posts, socket and hotspot.
        sender.removeObserver(senderObserver);
        sender.destroy();
    }
}
