// Stand-in for 360's video creator library (not served): CreatorExecuteResponseHander — what a video task reports, on the main thread.
package com.qihoo.videocreator.handler;

public interface CreatorExecuteResponseHander<T> {
    void onStart();

    /** progress is the share of frames done, in percent. */
    void onProgress(T progress);

    void onSuccess(T message);

    void onFailure(T message);

    void onFinish();
}
