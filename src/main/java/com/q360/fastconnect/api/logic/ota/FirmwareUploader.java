/*
 * Streams a firmware file to a device one block at a time, waiting for the device to acknowledge
 * each block before it reads the next. A background read task splits the file into frames with
 * rising indices and sends each one through the DeviceSender. It then blocks on a shared lock
 * until the send callback records an acknowledged index equal to the last sent index and wakes it.
 * A handler thread runs a retry task ten seconds after each send, which resends the frame up to
 * three times before it reports an error. Progress, completion and errors go to the
 * UploadListener, and release cancels the reader and stops the handler thread.
 */
package com.q360.fastconnect.api.logic.ota;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.socket.DeviceResult;
import com.q360.common.module.socket.DeviceResultCallback;
import com.q360.fastconnect.api.logic.accesspoint.DeviceSender;
import com.qihoo.middle.lib.message.FrameMessage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FirmwareUploader {
    /**
     * Monitor shared by the read loop, which waits on it after each send, and the acknowledgement
     * callback, which notifies it when the acknowledged index matches the sent index.
     */
    private Object               mLock = new Object();
    private DeviceSender sender;
    private HandlerThread        writerThread;
    private Handler              mHandler;
    private UploadListener       listener;
    private UpdateFileInfo fileInfo;
    /**
     * Both are reset by startUpload. sentBytes grows by each frame's data length, and reaching
     * fileSize marks the last frame and chooses completion over progress.
     */
    private long                 fileSize;
    private long                 sentBytes;
    /**
     * sendIndex is incremented before each frame is built, so the first frame carries index 1;
     * receiveIndex is the index the device last acknowledged. They are volatile because the read
     * task and the callback each write one and read both. As shorts they wrap to negative after
     * 32767 frames.
     */
    private volatile short       sendIndex, receiveIndex;
    /**
     * Replaced for every frame. Earlier retries are dropped from the handler when a frame is
     * acknowledged or fails.
     */
    private FrameRetryTask       retryTask;
    private AsyncTask            readTask;

    public FirmwareUploader(DeviceSender sender) {
        this.sender = sender;
        writerThread = new HandlerThread("splitWriter");
        writerThread.start();
        // The handler itself ignores messages; it exists to run the posted retry Runnables on the
        // writer thread.
        mHandler = new Handler(writerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }

        };
    }

    /**
     * 启动文件升级
     */
    public void startUpload(UpdateFileInfo fileInfo, int blockSize, UploadListener listener) {
        if (fileInfo == null) {
            return;
        }
        // Resetting the counters lets a second upload start again at frame index 1. fileSize is
        // set again by the read task once the file passes its checks.
        fileSize = sentBytes = 0;
        sendIndex = receiveIndex = 0;
        this.fileInfo = fileInfo;
        this.listener = listener;
        // blockSize is the largest payload a single frame carries.
        readTask = new FileReadTask(this.fileInfo.getFilePath(), blockSize);
        readTask.execute();

    }

    /**
     * Cancelling with true interrupts the read task, so a wait on mLock ends. Removing callbacks
     * before quitting drops any scheduled retry, and both the handler and the thread are left
     * null.
     */
    public void release() {
        if (readTask != null) {
            readTask.cancel(true);
            readTask = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (writerThread != null) {
            writerThread.quit();
        }
        writerThread = null;
        mHandler = null;
    }

    /**
     * Each run resends the same frame with its original index and end flag, without a result
     * callback, then schedules itself again ten seconds later. Once it has resent three times, the
     * next run reports error -1 instead of sending. It stops when an acknowledgement or a failed
     * result clears the handler's queue.
     */
    public class FrameRetryTask implements Runnable {

        private final static int MAX_RETRY_COUNT = 3;
        private       byte isEnd;
        private       FirmwareFrame      frame;
        private       int                retryCount;

        public FrameRetryTask(byte isEnd, FirmwareFrame frame) {
            this.isEnd = isEnd;
            this.frame = frame;
        }

        @Override
        public void run() {
            // Example: posted at send time, it resends at 10 s, 20 s and 30 s, and at 40 s reports
            // the error.
            if (retryCount < MAX_RETRY_COUNT) {
                LogPrinter.e("DeviceUpgrade", "发送的数据超时，准备开始重试");
                retryCount++;
                if (sender != null) {
                    FrameMessage msg = new FrameMessage();
                    msg.type = frame.type;
                    msg.isEnd = (byte) isEnd;
                    msg.index = frame.index;
                    msg.data = frame.data;
                    sender.send(msg);
                }
                mHandler.postDelayed(this, 10000);
            } else {
                if (listener != null) {
                    listener.onError(fileInfo, -1);
                }
            }
        }

    }

    private class FileReadTask extends AsyncTask {

        private String filePath;
        private int    blockSize;

        public FileReadTask(String filePath, int blockSize) {
            this.filePath = filePath;
            this.blockSize = blockSize;

        }

        /**
         * Checks the file, then loops: read up to blockSize bytes, wrap them as a type 2 frame,
         * send, schedule a retry, and wait on mLock for that index to be acknowledged. Read errors
         * are only printed, so the listener gets no callback for them.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            File file = new File(filePath);
            // A missing path, a directory or an empty file reports error -2 and sends nothing.
            if (!file.exists() || !file.isFile() || file.length() == 0) {
                if (listener != null) {
                    listener.onError(fileInfo, -2);
                }
                return null;
            } else {
                fileSize = file.length();

                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    byte[] buffer = new byte[blockSize];
                    int length;
                    while (!isCancelled() && (length = in.read(buffer)) != -1) {
                        // Copy only the bytes read, so a short final read carries no leftover
                        // bytes from the previous block.
                        byte[] buf = new byte[length];
                        System.arraycopy(buffer, 0, buf, 0, length);
                        FirmwareFrame frame = new FirmwareFrame();
                        frame.index = ++sendIndex;
                        frame.type = 2;
                        frame.data = buf;

                        sentBytes += frame.data.length;
                        // Example: a 2500-byte file with blockSize 1024 gives frames 1, 2 and 3 of
                        // 1024, 1024 and 452 bytes. Only frame 3 brings sentBytes to 2500, so only
                        // it gets isEnd 1.
                        byte isEnd = (byte) (sentBytes == fileSize ? 1 : 0);
                        LogPrinter.e("DeviceUpgrade", "固件数据 current send index " + frame.index + " isEnd " + isEnd);
                        FrameMessage msg = new FrameMessage();
                        msg.type = frame.type;
                        msg.isEnd = (byte) isEnd;
                        msg.index = frame.index;
                        msg.data = frame.data;
                        if (sender != null) {
                            sender.send((byte) 2, null, msg, new DeviceResultCallback() {
                                @Override
                                public void onResult(DeviceResult result) {
                                    if (DeviceResult.isOK(result)) {
                                        // The device result's data holds the acknowledged frame
                                        // index as a short.
                                        short index = (short) result.data;
                                        receiveIndex = index;
                                        LogPrinter.e("DeviceUpgrade", "固件数据发送完成 ReceiveFrameIndex:" + receiveIndex);
                                        // Only an acknowledgement of the frame just sent clears
                                        // the retry, reports to the listener and wakes the reader.
                                        // Any other index is logged, and the reader keeps waiting.
                                        if (receiveIndex == sendIndex) {
                                            // A local copy is used because release sets mHandler
                                            // to null.
                                            Handler handler = mHandler;
                                            if (handler != null) {
                                                handler.removeCallbacksAndMessages(null);
                                            }
                                            // If the last frame is acknowledged, the upload is
                                            // complete; otherwise the listener gets the bytes sent
                                            // so far out of fileSize.
                                            if (sentBytes == fileSize) {
                                                if (listener != null) {
                                                    listener.onComplete(fileInfo);
                                                }
                                            } else {
                                                if (listener != null) {
                                                    listener.onProgress(fileInfo, fileSize, sentBytes);
                                                }
                                            }
                                            synchronized (mLock) {
                                                mLock.notifyAll();
                                            }
                                        } else {
                                            LogPrinter.e("DeviceUpgrade", String.format("固件数据接收出错，继续等待 rec index:%d,send index:%d", receiveIndex, sendIndex));
                                        }

                                    } else {
                                        // Any non-OK result stops retries for this frame and
                                        // reports error -1.
                                        LogPrinter.e("DeviceUpgrade", "固件出错 code:" + result.errcode);
                                        Handler handler = mHandler;
                                        if (handler != null) {
                                            handler.removeCallbacksAndMessages(null);
                                        }
                                        if (listener != null) {
                                            listener.onError(fileInfo, -1);
                                        }
                                    }

                                }
                            });
                        }

                        // Scheduled after the send, so the frame is resent if no matching
                        // acknowledgement arrives within ten seconds.
                        retryTask = new FrameRetryTask(isEnd, frame);
                        mHandler.postDelayed(retryTask, 10000);
                        // 等待设备确认本帧后再发送下一帧
                        synchronized (mLock) {
                            try {
                                // There is no timeout. Only notifyAll from a matching
                                // acknowledgement, or an interrupt from cancel(true), ends this
                                // wait; an acknowledgement that came before it is not waited for.
                                // After an interrupt the loop stops if the task is cancelled.
                                if (receiveIndex != sendIndex) {
                                    mLock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                LogPrinter.e("DeviceUpgrade", "固件传输线程被打断了 isCancel:" + isCancelled());
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        }
    }
}
