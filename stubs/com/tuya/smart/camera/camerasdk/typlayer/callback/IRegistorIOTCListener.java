// Stand-in for the Tuya SDK (not served): IRegistorIOTCListener.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

/** Implemented by the native video views that the cloud player renders into. */
public interface IRegistorIOTCListener {
}
