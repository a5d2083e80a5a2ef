/*
 * Takes one device from hotspot to uploaded log: connectAp switches to the selected device's
 * hotspot, the hotspot hook opens the socket and the socket hook posts 2100. startLogFetch asks
 * for the log, collects Base64 parts into one buffer and posts the saved file with 1001; uploadLog
 * sends such a file through the cloud logger. The fetch steps share task 205 and one 30-second
 * timer; fetch failures post 1002, upload failures 2002.
 */
package com.q360.fastconnect.api.logic.accesspoint;

import android.app.Activity;
import android.util.Base64;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.sender.bean.FCResNetLog;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.TaskInfo;
import com.q360.common.module.socket.TaskRegistry;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.voice.base.AppContext;
import com.q360.voice.base.common.utils.StorageUtils;
import com.qihoo.cloud.logger.Config2;
import com.qihoo.cloud.logger.IUploadListener;
import com.qihoo.cloud.logger.QCloudLogger;
import com.qihoo.cloud.logger.bean.CLogResponse;
import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.net.ErrorBundle;
import com.qihoo.cloud.logger.region.CLRegionInfo;
import com.qihoo.cloud.logger.utils.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches a device's log over its hotspot ("log" request, answered in Base64 parts) and uploads
 * it with the cloud logger.
 */
public class AccessPointManager extends DeviceSender implements ApManager {
    /**
     * Fires after 30 s with no answer: removes task 205 from the registry, as the error path does,
     * and posts 1002.
     */
    private final Runnable fetchTimeout = () -> {
        TaskRegistry.getInstance().removeTask(205);
        post(1002, null);
    };

    @Override
    public void selectDevice(ScanDeviceInfo device) {
        setScanInfo(device);
    }

    @Override
    public void connectAp(Activity activity) {
        switchHotspot(activity);
    }

    @Override
    protected void onHotspotConnected() {
        connect();
    }

    @Override
    protected void onSocketConnected() {
        post(2100, null);
    }

    @Override
    public void startLogFetch() {
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        TaskInfo task = new TaskInfo();
        task.id = 205;
        // Reposts each answer to the handler, so buffer writes and timer changes happen on its
        // thread in arrival order.
        task.callback = result -> handler.post(() -> onLogPart(result, log));
        TaskRegistry.getInstance().addTask(205, task);
        // Armed before sending, so a request that gets no answer at all still ends in 1002.
        handler.postDelayed(fetchTimeout, 30000);
        connector.send("{\"event\":\"log\"}");
    }

    private void onLogPart(DeviceResult result, ByteArrayOutputStream log) {
        // Each answer cancels the timer; it is re-armed only while parts remain, giving every part
        // its own 30-second window.
        handler.removeCallbacks(fetchTimeout);
        FCResNetLog part = result == null ? null : (FCResNetLog) result.data;
        // A null, non-OK or data-less result aborts the fetch and drops the partial buffer.
        if (!DeviceResult.isOK(result) || part == null) {
            TaskRegistry.getInstance().removeTask(205);
            post(1002, null);
            return;
        }
        // Null content adds no bytes, but the part still counts and may be the last.
        byte[] bytes = part.getContent() == null ? new byte[0] : Base64.decode(part.getContent(), Base64.DEFAULT);
        log.write(bytes, 0, bytes.length);
        // The last part writes the whole buffer to a new file in root storage named by the current
        // ms; a write error posts 1002 instead.
        if (part.getLast() == 1) {
            File file = new File(StorageUtils.getRootFileDir(AppContext.getApplication()), "device_log_" + System.currentTimeMillis() + ".log");
            try (FileOutputStream out = new FileOutputStream(file)) {
                log.writeTo(out);
                post(1001, file);
            } catch (IOException e) {
                post(1002, null);
            }
        } else {
            // Integer percent: part 3 of 8 gives 3 * 100 / 8 = 37; a total of 0 or less posts 0.
            post(1000, part.getTotal() > 0 ? part.getIndex() * 100 / part.getTotal() : 0);
            handler.postDelayed(fetchTimeout, 30000);
        }
    }

    @Override
    public void uploadLog(final File file, final int retries) {
        // A null or absent file posts 2002 without spending any retries.
        if (file == null || !file.exists()) {
            post(2002, null);
            return;
        }
        FileRequest request = new FileRequest();
        request.setUniqid(AndroidUtils.getDeviceM2(AppContext.getApplication()));
        request.setModule("device_log");
        request.setUploadFile(file);
        request.setExt("log");
        Config2 config = new Config2();
        CLRegionInfo region = new CLRegionInfo();
        // With no global config the request goes out with no app key or secret and an empty
        // region.
        if (SdkInitializer.globalConfig != null) {
            config.setAppKey(SdkInitializer.globalConfig.getAppKey());
            config.setAppSecret(SdkInitializer.globalConfig.getAppSecret());
            FCParameter parameter = SdkInitializer.globalConfig.getParameterProvider() != null
                    ? SdkInitializer.globalConfig.getParameterProvider().getParameter() : null;
            if (parameter != null && parameter.getRegionInfo() != null) {
                region.setRegion(parameter.getRegionInfo().getRegion());
                region.setPort(parameter.getRegionInfo().getFc_port());
            }
        }
        config.setRegionInfo(region);
        final long length = file.length();
        QCloudLogger.getInstance().getUploadService().upload(ServiceHub.getContext(), config, request, new IUploadListener() {
            @Override
            public void onSuccess(CLogResponse response) {
                post(2000, response);
            }

            @Override
            public void onFailure(ErrorBundle errorBundle) {
                LogPrinter.e("FetchDLog", "upload failed " + errorBundle);
                // Each failure retries with one fewer, so retries = 2 means up to three attempts
                // before 2002; every attempt rechecks the file.
                if (retries > 0) {
                    uploadLog(file, retries - 1);
                } else {
                    post(2002, null);
                }
            }

            @Override
            public void onProgress(long written) {
                // For example 512 of 2048 bytes written posts 25.
                post(2001, length > 0 ? (int) (written * 100 / length) : 0);
            }
        });
    }

    @Override
    public void cancelConnect() {
        WifiHelper.getInstance().releaseHotspot();
    }

    @Override
    public void release() {
        resetConnection();
        // Unlike reset, release posts 9 after resetConnection; cancelConnect only releases the
        // hotspot.
        post(9, null);
    }

    @Override
    public void reset() {
        resetConnection();
    }
}
