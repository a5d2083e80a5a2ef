/*
 * Builds the fast-connect SDK configuration and registers it with QHFastConnectManager against the
 * application instance. init assembles a QFCConfig from the supported product keys, one service
 * entry per key, the shared companion regionInfo, an accent colour and an upgrade strategy. The
 * upgrade strategy runs a main-thread Handler loop that reports progress and then hands the SDK
 * the file list built by innerCheck and getUpdateFileInfo. progress and handler are instance
 * fields shared by that loop, so a second onDownloadOnly while one is running resets progress and
 * posts another runnable against the same counter.
 */
package com.valvodor.device.util

import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.q360.common.module.api.bean.StyleFormat
import com.q360.common.module.gson.GsonHelper
import com.q360.fastconnect.FCDebug
import com.q360.fastconnect.api.QFCConfig
import com.q360.fastconnect.api.QHFastConnectManager
import com.q360.fastconnect.api.bean.FCParameter
import com.q360.fastconnect.api.bean.RegionInfo
import com.q360.fastconnect.api.bean.ServiceInfo
import com.q360.fastconnect.api.interfaces.IDeviceUpgradePageProxy
import com.q360.fastconnect.api.interfaces.IDeviceUpgradeStrategy
import com.q360.fastconnect.api.logic.ota.UpdateFileInfo
import com.q360.fastconnect.api.logic.ota.UpgradeConfig
import com.valvodor.common.ext.resIdToColor
import com.valvodor.device.DeviceApp
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.ota.R

import java.io.File

/**
 * 配网SDK初始化
 */
class FastConnectInitializer {
    /**
     * Progress is reported as progress / total * 100, so with a total of 100 the reported
     * percentage equals progress.
     */
    val total = 100L
    var progress = 0L
    /**
     * Bound to the main looper, so the download runnables run on the UI thread, and onPageFinished
     * can clear every post of this handler at once.
     */
    val handler = Handler(Looper.getMainLooper())

    fun init() {

        FCDebug.setToggle(false)
        val config: QFCConfig = QFCConfig.Builder().setDevModeEnable(false)
                .setFeatureServices(serviceInfo)
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .setAppSecret("YOUR_APP_SECRET")
                .setAppName("Switch Bot") // todo 这里需要区分国内和国际的包名吗？
                .setUserInfoProvider {
                    // The provider builds a fresh FCParameter on each call and reads the companion
                    // regionInfo at that moment, so region changes made after init are seen by
                    // later calls; ext carries the same region serialized to JSON.
                    val parameter = FCParameter()
                    parameter.regionInfo = regionInfo
                    parameter.ext = GsonHelper.getInstance().toJson(regionInfo)
                    parameter
                }
                .setAutoScanInterval(50)
                .setSupportBindList(supportBindList)

                .setStyleFormat(StyleFormat.Builder().setColorHex(resIdToColor(R.color.colorAccent)).build())
                .setUpgradeConfig(UpgradeConfig.Builder().setUpgradeStrategy(object : IDeviceUpgradeStrategy {
                    // Simulated download: with progress starting at 1 and +50 per 1000 ms tick,
                    // two progress reports (51, 100) go out before the third tick, about 3 s in,
                    // delivers the file list.
                    override fun onDownloadOnly(pk: String, proxy: IDeviceUpgradePageProxy) {
                        progress = 1
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                // The check comes before the increment, so the tick after progress
                                // reaches total delivers the files instead of another report; that
                                // branch does not repost, which ends the loop.
                                if (progress >= total) {
                                    val list = innerCheck(pk)
                                    proxy.onFileUpdate(list) //通知SDK下载完毕
                                } else {
                                    progress = minOf(progress + 50, total)
                                    // Converting to float before dividing keeps fractional values
                                    // until the final toInt, which truncates.
                                    proxy.onFileDownloadingProgress((progress.toFloat() / total * 100).toInt())  //通知SDK当前下载进度
                                    // Reposting the same runnable is what keeps the loop going
                                    // until the completion branch is reached.
                                    handler.postDelayed(this, 1000)
                                }
                            }
                        }, 1000)
                    }

                    override fun onPageFinished() { //页面关闭回调
                        // A null token removes every pending callback and message of this handler,
                        // stopping the loop if the page closes mid-download.
                        handler.removeCallbacksAndMessages(null)
                    }
                }).build()).build()

        QHFastConnectManager.getInstance().setConfig(DeviceApp.instance, config)
    }


    /**
     * Builds exactly two entries under the external storage root: index 0 in the DEFAULT group and
     * index 1 in the SUB_MCU group.
     */
    internal fun innerCheck(pk: String): ArrayList<UpdateFileInfo> {
        val list: MutableList<UpdateFileInfo> = ArrayList()
        for (i in 0..1) {
            val file: File
            val name: String
            if (i == 0) {
                file = File(Environment.getExternalStorageDirectory(), "0030f2d8-3d83-456f-9ccf-ac5da9825c77")
                name = UpdateFileInfo.Group.DEFAULT.getName()
            } else {
                file = File(Environment.getExternalStorageDirectory(), "580df2e3-96b1-4871-bf36-2f3f06d027d6")
                name = UpdateFileInfo.Group.SUB_MCU.getName()
            }
            list.add(getUpdateFileInfo(name, file))
        }
        // The cast holds because the list was created as an ArrayList.
        return list as ArrayList<UpdateFileInfo>
    }

    /**
     * The group name selects one of two fixed metadata sets (MD5, version, size in bytes); any
     * name other than DEFAULT gets the second set.
     */
    private fun getUpdateFileInfo(groupName: String, f: File): UpdateFileInfo {
        val info = UpdateFileInfo()
        info.setFilePath(f.getAbsolutePath())
        info.setExtra("extra")
        info.setGroup(groupName)
        if (groupName == UpdateFileInfo.Group.DEFAULT.getName()) {
            info.setMd5("47b35b405802c7d26807a92a38a508d1")
            info.setVersion("AR3X_B_STA_20210226.0.7.99")
            info.setSize(7697660) //byte
        } else {
            info.setMd5("3450ba0bf459a2d637d2a631b2dc132b")
            info.setVersion("AR3X_B_IPC_20210225.0.7.99")
            info.setSize(8027016) //byte
        }
        return info
    }


    /**
     * 支持绑定的产品列表
     */
    private val supportBindList: List<String>
        get() {
            // The getter builds a new list on every access, in the order S1_PLUS, S1, S1_MINI.
            val supportBindList: MutableList<String> = ArrayList()
            supportBindList.add(DeviceUtil.PRODUCT_KEY_S1_PLUS)
            supportBindList.add(DeviceUtil.PRODUCT_KEY_S1)
            supportBindList.add(DeviceUtil.PRODUCT_KEY_S1_MINI)
            return supportBindList
        }

    private val serviceInfo: List<ServiceInfo>
        private get() {
            val list: MutableList<ServiceInfo> = ArrayList()
            // One ServiceInfo is created per supported product key, with offline OTA and log
            // upload both turned off.
            for (pk in supportBindList) {
                val info = ServiceInfo()
                info.pk = pk
                info.isOfflineOTA = false
                info.isUploadLog = false
                list.add(info)
            }
            return list
        }

    companion object {
        /**
         * JvmField exposes regionInfo to Java as a plain static field; it is mutable and read each
         * time the user-info provider runs.
         */
        @JvmField
        var regionInfo = RegionInfo()
    }
}
