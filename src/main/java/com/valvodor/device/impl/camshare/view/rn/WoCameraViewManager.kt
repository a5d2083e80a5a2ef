/*
 * React Native view manager that exposes CamShowViewGroup to JavaScript under the name returned by
 * getName, creating one view per component instance. Three map props drive it: ids selects the
 * camera by devId, change sets video flip, and isCloseVideo can destroy every camera through
 * RnCamManager. It also registers two direct events that the view can emit.
 */
package com.valvodor.device.impl.camshare.view.rn

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.manager.RnCamManager
import com.valvodor.device.impl.camshare.view.CamShowViewGroup

class WoCameraViewManager : SimpleViewManager<CamShowViewGroup>() {
    private var TAG = WoCameraViewManager::class.simpleName

    override fun getName(): String  = "WoCameraRNView"

    override fun createViewInstance(reactContext: ThemedReactContext): CamShowViewGroup {
        return CamShowViewGroup(reactContext)
    }

    /**
     * Each entry maps a native event name to the JS prop that receives it; here both names are
     * identical.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
                .put("onVideoChange", MapBuilder.of("registrationName", "onVideoChange"))
                .put("onPrivacyModeChange", MapBuilder.of("registrationName", "onPrivacyModeChange"))
                .build()
    }


    @ReactProp(name = "ids")
    fun setCamShow(camShowView: CamShowViewGroup, ids: ReadableMap) {
        Logger.d(TAG,"摄像头RN端开始拉流")
        val devId = ids.getString("devId")
        if(devId!=null){
            camShowView.setCurCameraId(devId)
        }
    }

    @ReactProp(name = "change")
    fun setFlipChange(camShowView: CamShowViewGroup, change:ReadableMap?) {
        Logger.d(TAG,"摄像头RN端设置画面翻转")
        change?.let {
            val videoFlip = change.getBoolean("videoFlip")
            Logger.d(TAG,"摄像头翻转-change-${videoFlip}")
            camShowView.setVideoFlip(videoFlip)
        }
    }

    @ReactProp(name = "isCloseVideo")
    fun setIsCloseVideo(camShowView: CamShowViewGroup, isCloseVideo: ReadableMap?) {
        Logger.d(TAG,"摄像头RN端设置销毁视频")
        isCloseVideo?.let {
            // Only closeVideoType 1 acts, and it destroys all cameras, not just this view's; other
            // values are ignored.
            if(it.getInt("closeVideoType")==1){//销毁所有
                RnCamManager.destroyAllCam()
            }
        }
    }
}
