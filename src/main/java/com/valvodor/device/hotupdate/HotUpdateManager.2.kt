package com.valvodor.device.hotupdate

import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.device.hotupdate.bean.RnDownloadUrlReq
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import java.io.File
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Process-wide singleton reached through instance; registered callbacks are notified from the
 * worker thread that runs the check.
 */
class HotUpdateManager private constructor(){

    /**
     * Single worker thread, so checkPackage requests run one at a time in submission order.
     */
    private val pool = Executors.newSingleThreadScheduledExecutor()
    private val mCallbacks = mutableListOf<HotUpdateResultCallBack>()

    /**
     * Repeated registration is ignored, so each callback is notified once per event.
     */
    fun addCallback(callback: HotUpdateResultCallBack) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback)
        }
    }

    fun removeCallback(callback: HotUpdateResultCallBack?) {
        if (null != callback && mCallbacks.contains(callback)) {
            mCallbacks.remove(callback)
        }
    }

    interface HotUpdateResultCallBack {
        fun onHotUpdateSuccess(bean: PlugConfigBean?)
        fun onHotUpdateFail(msg: String?)
    }

    private fun checkCallback() {
        // In mock mode, when any inner package has a mock zip, the whole per-module loop below is
        // skipped.
        if (DevelopSetting.MOCK) {
            getMockZip()?.let {
                Logger.e("HotUpdateManager->mock success")
                return
            }
        }
        for (downloadPropertyKey in HotUpdateUtils.allDownloadPropertyKey()) {
            val config = PluginManager.instance.queryPackage(downloadPropertyKey)
            if (config.moduleName.isEmpty()) {
                continue
            }
            // A module listed in MOCK_ZIP_PATH is unpacked from that local zip instead of
            // downloaded; the non-null result makes the loop continue.
            val zip = DevelopSetting.MOCK_ZIP_PATH.firstOrNull {
                it.first == config.moduleName
            }?.let {
                val success = zip(it.second, config)
                if (success != null) {
                    Logger.e("HotUpdateManager->mock success: $success")
                } else {
                    Logger.e("HotUpdateManager->mock fail")
                }
            }
            if (zip != null) {
                continue
            }
            // The download only starts when the URL request succeeds with a non-empty URL;
            // otherwise this module is skipped without notifying callbacks.
            HotUpdateUtils.getDownloadAppUrl(
                RnDownloadUrlReq(
                    config.typeName,
                    config.appId.toString()
                )
            ) { s, downloadUrl ->
                if (s && !downloadUrl.isNullOrEmpty()) {
                    // One-element download list: the URL paired with download type 1.
                    val pair = Pair<String?, Int?>(downloadUrl, 1)
                    val arrayList = ArrayList<Pair<String?, Int?>?>()
                    arrayList.add(pair)
                    PluginDownloadManager.instance.downloadZip(arrayList, object : IDownloadProgressCallback {
                        override fun onDownloadProgress(progress: Int, downloadType: Int) {
                            // Only the final 100 progress report builds the target file.
                            if (progress == 100) {
                                zip(progress, downloadType, config)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Creates downloadPath if needed and returns the zip file for this download, e.g. type 1 and
     * typeName "abc" give "1abc.zip" under downloadPath.
     */
    private fun zip(
        progress: Int,
        type: Int,
        config: PlugConfigBean
    ): File {
        File(downloadPath).apply {
            if (isDirectory()) {
                return@apply
            }
            mkdirs()
        }
        val path = type.toString() + config.typeName + ".zip"
        Logger.d("HotUpdateManager->onDownloadProgress,progress=$progress,downloadType=$type,typeName=" + config.typeName + ",path=" + path)
        return File(downloadPath, path)
    }

    /**
     * Unpacks a local zip under BlockPath.mockZip/unzip and returns
     * "userVersion:pluginPath:uiPath", joined by colons.
     */
    private fun zip(zipUrl: String, config: PlugConfigBean): String {
        val mockZip = BlockPath.mockZip
        File(mockZip).apply {
            if (isDirectory()) {
                return@apply
            }
            mkdirs()
        }
        // Records the version found in the file name, if it matches, before the main unpack.
        parseZipVersion(zipUrl, mockZip)
        // 返回文件路径
        val dirPath = "$mockZip${File.separator}"
        val unzip = "${dirPath}unzip${File.separator}"
        val file = File(unzip)
        if (!file.exists()) {
            file.mkdirs()
        }
        ZipUtils.upZipFile(File(zipUrl), unzip)
        val userVersion = HotUpdateUtils.getUserVersion(config)
        // TODO 将配置信息中的用户添加设备id
        val plugin =
            File(unzip, "${File.separator}plugin${File.separator}")
        val ui = File("${unzip}${File.separator}ui${File.separator}")
        return "${userVersion}:${plugin.path}:${ui.path}"
    }

    /**
     * Returns the mock result for the first inner package listed in MOCK_ZIP_PATH, or null;
     * exceptions go to the callbacks as failures instead of being thrown.
     */
    private fun getMockZip(): String? {
        try {
            // This call clears and rebuilds PluginManager.mList from assets.
            val config = PluginManager.instance.getInnerPackageList()
            if (config.isEmpty()) {
                return null
            }
            val mockPath: List<Pair<String, String>> = DevelopSetting.MOCK_ZIP_PATH
            return config.firstOrNull { bean ->
                mockPath.any {
                    it.first == bean.moduleName
                }
            }?.let {
                zip(DevelopSetting.MOCK_ZIP_PATH.first {p->
                    p.first == it.moduleName
                }.second, it)
            }
        } catch (e: java.lang.Exception) {
            failMessage(e.message ?: "获取不到包名:$e")
        }
        return null
    }

    /**
     * Returns immediately; the check runs on the background executor.
     */
    fun checkPackage() {
        pool.submit {
            checkCallback()
        }
    }

    /**
     * The name must match "<a>-<b>_V<x.y.z>.zip", e.g. "12-34_V1.2.3.zip" stores version 1.2.3 for
     * appId 34 and unpacks into mockZipFolder + "12-34_V1.2.3"; other names are ignored.
     */
    private fun parseZipVersion(zipPath: String, mockZipFolder: String) {
        val zipFileName = File(zipPath).name
        val pattern = Pattern.compile("(\\d+)-(\\d+)_V(\\d+\\.\\d+\\.\\d+)\\.zip")
        val matcher = pattern.matcher(zipFileName)

        if (matcher.matches()) {
            val version1 = matcher.group(1)
            val version2 = matcher.group(2)
            val zipVersion = matcher.group(3)

            val pluginVersion = PlugConfigBean().apply {
                this.version = version2
                // The group is digits only, but a run beyond Int range throws
                // NumberFormatException.
                this.appId = version2.toInt()
            }
            HotUpdateUtils.setUserVersion(pluginVersion, zipVersion)

            // 解压缩zip文件到指定目录
            val outputPath = "$mockZipFolder$version1-${version2}_V$zipVersion"
            ZipUtils.upZipFile(File(zipPath), outputPath)
        }
    }

    /**
     * Notifies every registered callback in registration order.
     */
    private fun failMessage(message: String) {
        mCallbacks.forEach { k -> k.onHotUpdateFail(message) }
    }

    private fun updatePluginBean(bean: PlugConfigBean) {
        mCallbacks.forEach { k -> k.onHotUpdateSuccess(bean) }
    }

    companion object {
        private const val TAG = "HotUpdateManager"

        val instance: HotUpdateManager by lazy { HotUpdateManager() }
        private val downloadPath = HotUpdateUtils.getDownloadPlugPath()
    }
}
