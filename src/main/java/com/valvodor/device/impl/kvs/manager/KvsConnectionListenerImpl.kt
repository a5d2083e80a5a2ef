/*
 * Turns WebRTC connection callbacks for one KvsPullFlowManager into LiveDataBus events. Going live
 * is reported through KvsCamUtils, while network-quality and load-status events are posted inside
 * ktxRunOnUi blocks. The packet-loss, delay, jitter and stream add/remove callbacks do nothing.
 */
package com.valvodor.device.impl.kvs.manager

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.switchbotwebrtc.client.KvsConnectionListener
import org.webrtc.MediaStream
import org.webrtc.VideoTrack

class KvsConnectionListenerImpl(private val manager: KvsPullFlowManager) : KvsConnectionListener {
    /**
     * Only a true value triggers a report; false does nothing here.
     */
    override fun setLivePlay(live: Boolean) {
        if (live) {
            // Reports for this manager's device, manager.kvsDeviceId.
            KvsCamUtils.kvsStartOrStop(manager.kvsDeviceId, true)
        }
    }

    override fun getInBoundPacketLoss(value: String, receive: List<String>) {
    }

    override fun getNetQuality(value: String, receive: List<String>) {
        ktxRunOnUi {
            // Quality readings are dropped unless this manager's device is the current camera.
            // Otherwise the received list is passed unchanged as the payload of type 6.
            if (ShareCamUtil.isCurCamera(manager.kvsDeviceId)) {
                LiveDataBus.get().with("LIVEDATA_KVS_DATA").value =
                    CamUpdateType(6, receive)
            }
        }
    }

    override fun getDelayTimeAndBandWith(value: String, receive: List<String>) {
    }

    override fun kvsLoadStatus(status: Int) {
        // Status 1 posts type 12 with 0 and the device id on LIVEDATA_CAM_UPDATE. Status 2 posts
        // type 16 with the device id on LIVEDATA_CAM_DATA. Any other status is ignored.
        when (status) {
            1 -> {
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value =
                        CamUpdateType(12, 0, manager.kvsDeviceId)
                    // When TyCamManager.curCamStatus is 2, both branches also post type 17 with
                    // true, after their first event.
                    if (TyCamManager.curCamStatus == 2) {
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value =
                            CamUpdateType(17, true)
                    }
                }
            }
            2 -> {
                ktxRunOnUi {
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value =
                        CamUpdateType(16, manager.kvsDeviceId)
                    if (TyCamManager.curCamStatus == 2) {
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value =
                            CamUpdateType(17, true)
                    }
                }
            }
        }
    }

    override fun getVideoParametersAndAverageJitter(value: String, receive: List<String>) {
    }

    override fun onAddStream(mediaStream: MediaStream, videoTrack: VideoTrack) {
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
    }
}
