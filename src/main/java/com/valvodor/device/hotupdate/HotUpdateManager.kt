/*
 * Runs the hot update of RN plugin bundles for one PlugConfigBean at a time, then tells the caller
 * through updateListener when the page may open. check chooses a path. It can load a bundle
 * straight from the download URL, use a test bundle, or fetch the plugin list and let
 * typeBusinessHandler pick an upgrade strategy keyed by upgradeType. The strategy triggers
 * startHotUpdate, which downloads and decompresses the zip. plugConfigBean, updateListener,
 * rnPlugRes and businessInterface are shared singleton state that check sets before the other
 * methods read them. A second path, checkPackage, runs on a single background thread to fetch or
 * extract plugin zips and reports failures to registered callbacks.
 */
package com.valvodor.device.hotupdate

import android.annotation.SuppressLint

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.DeviceApp
import com.valvodor.device.hotupdate.bean.RnDownloadUrlReq
import com.valvodor.device.hotupdate.bean.RnPlugChild
import com.valvodor.device.hotupdate.bean.RnPlugList
import com.valvodor.device.hotupdate.bean.RnPlugReq
import com.valvodor.device.hotupdate.business.BusinessTypeInterface
import com.valvodor.device.hotupdate.business.QuietStrongImp
import com.valvodor.device.hotupdate.business.SilenceDelayImp
import com.valvodor.device.hotupdate.business.SilenceImp
import com.valvodor.device.hotupdate.business.StrongImp
import com.valvodor.device.hotupdate.network.HotUpdateViewModel
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

/**
 * ClassName: HotUpdateManager
 * Description: rn热更新程序入口
 */
object HotUpdateManager {

    var TAG: String = HotUpdateManager::class.java.canonicalName

    /**
     * promise回调
     */
    var updateListener: (() -> Unit)? = null

    /**
     * 列表数据
     */
    var rnPlugRes: RnPlugList? = null

    /**
     * Caches the strategy built by initBusinessInterface per typeName, so a later check for the
     * same type restarts it directly instead of comparing versions again.
     */
    private val businessMap = HashMap<String,BusinessTypeInterface>()

    /**
     * 当前业务实现
     */
    lateinit var businessInterface: BusinessTypeInterface

    /**
     * 入口实体
     */
    lateinit var plugConfigBean: PlugConfigBean

    var loading: LoadingWindow? = null

    /**
     * 检测更新
     */
    fun check(currBean: PlugConfigBean, updateListener: () -> Unit) {
        // In local mode the listener fires at once, and plugConfigBean and updateListener are left
        // as they were.
        if (HotUpdateUtils.isLocal) {
            updateListener()
            return
        }
        // A copy, because later steps overwrite rnPluginVersion and des and the caller's bean must
        // stay untouched.
        this.plugConfigBean = currBean.copy()
        this.updateListener = updateListener
        // With no bundle on disk, loadTestBundle always invokes the listener in the end, even if
        // the download fails.
        if (!HotUpdateUtils.bundleExists(plugConfigBean)) {
            loadTestBundle()
        } else if (HotUpdateUtils.bundleExists(plugConfigBean) && HotUpdateUtils.testConfigFile().exists()) {
            //如果测试包存在
            updateListener()
        } else {
            // Only the first check after start, or after initBusinessInterface clears rnPlugRes,
            // hits the network; later checks reuse the cached list.
            if (rnPlugRes == null) {
                getRnPluginList()
            } else {
                rnPlugRes?.let {
                    if (businessMap.containsKey(plugConfigBean.typeName)) {
                        businessInterface = businessMap[plugConfigBean.typeName]!!
                        // Refreshes the version from the cached list so the reused strategy works
                        // with the server version.
                        rnPlugRes?.geRnPlugChild(plugConfigBean.typeName)
                            ?.let { plugConfigBean.rnPluginVersion = it.rnPluginVersion }
                        businessInterface.start()
                    }
                    else typeBusinessHandler()
                }
            }
        }
    }

    /**
     * 不白屏就啥都不启动
     */
    @SuppressLint("CheckResult")
    internal fun nothingStart() {
        // Without a bundle only a toast is shown and updateListener is never called; with a bundle
        // the page opens on the existing files.
        if (!HotUpdateUtils.bundleExists(plugConfigBean)) {
            TipUtil.showToast(DeviceApp.instance, resIdToString(cn.valvodor.milebex.R.string.rn_update_fail_toast))
        } else {
            updateListener!!()
        }
    }

    /**
     * 启动对应业务流程
     */
    internal fun typeBusinessHandler() {
        val res = rnPlugRes?.geRnPlugChild(plugConfigBean.typeName)
        // Continues only when the server entry exists and either compareIsBig of the server
        // version over the local version is true, or delayUpdateNoShow holds; otherwise it falls
        // back to nothingStart.
        if (res == null || (!with(HotUpdateUtils) { res.rnPluginVersion.compareIsBig(plugConfigBean.rnPluginVersion) } && !delayUpdateNoShow(res))) {
            nothingStart()
            return
        }
        initBusinessInterface()
        businessInterface.start()
    }

    /**
     * 显示loading
     */
    internal fun showLoading(){
        // Dismisses any earlier window so at most one loading window is shown.
        loading?.dismiss()
        // With no top activity it returns early, and loading still refers to the window just
        // dismissed.
        loading = LoadingWindow(ActivityUtils.getTopActivity() ?: return)
        loading?.setLoadingText(R.string.text_loading)
        loading?.show()
    }

    /**
     * 取消loading
     */
    internal fun dismissLoading(){
        loading?.dismiss()
    }

    /**
     * Fetches the plugin list once, caches it in rnPlugRes and dispatches on the main thread; a
     * failed request goes straight to nothingStart.
     */
    private fun getRnPluginList() {
        showLoading()
        var rnPlugList: RnPlugList?
        HotUpdateViewModel()
            .getPlugIn(RnPlugReq())
            .onEach {
                dismissLoading()
                rnPlugList = it
                rnPlugRes = rnPlugList
                typeBusinessHandler()
            }
            .catch {
                dismissLoading()
                nothingStart()
            }
            .launchIn(MainScope())
    }

    /**
     * 判断是否需要拦截跳过不展示
     */
    private fun delayUpdateNoShow(res: RnPlugChild): Boolean{
        // True only when the server version equals the folder version, upgradeType is 1, and the
        // delay dialog has not been shown for this typeName and version.
        return res.rnPluginVersion == plugConfigBean.getFolderVersion()
                && res.upgradeType == 1
                && !HotUpdateUtils.delayDialogIsShow(
                    plugConfigBean.typeName,
                    plugConfigBean.rnPluginVersion
                )
    }

    /**
     * 初始化业务
     */
    @SuppressLint("CheckResult")
    private fun initBusinessInterface() {
        try {
            rnPlugRes ?: return
            val plugChild = rnPlugRes?.geRnPlugChild(plugConfigBean.typeName) ?: return
            // Copies the server version and description into the bean before a strategy is built,
            // so the strategy and the later download use them.
            plugConfigBean.rnPluginVersion = plugChild.rnPluginVersion
            plugConfigBean.des = plugChild.description
            // Each of the values 0 to 3 selects one strategy; each strategy receives a lambda that
            // starts the download with this entry's URL.
            when (plugChild.upgradeType) {
                0 -> {
                    businessInterface = SilenceImp(plugConfigBean) {
                        startHotUpdate(plugChild.downloadUrl)
                    }
                }
                1 -> {
                    businessInterface = SilenceDelayImp(plugConfigBean) {
                        startHotUpdate(plugChild.downloadUrl)
                    }
                }
                2 -> {
                    businessInterface = StrongImp(plugConfigBean) {
                        // Types 2 and 3 show loading before downloading; startHotUpdate's
                        // onCompletion dismisses it.
                        showLoading()
                        startHotUpdate(plugChild.downloadUrl)
                    }
                }
                3 -> {
                    businessInterface = QuietStrongImp(plugConfigBean){
                        showLoading()
                        startHotUpdate(plugChild.downloadUrl)
                    }
                }
            }
            // Caching here lets check skip typeBusinessHandler next time for this typeName.
            businessMap[plugConfigBean.typeName] = businessInterface
        } catch (e: Exception) {
            Logger.e(TAG, "出现异常message=" + e.message)
            // Clearing the list makes the next check fetch it again.
            rnPlugRes = null
        }
    }

    /**
     * 开始下载ZIP包
     */
    @SuppressLint("CheckResult")
    internal fun startHotUpdate(downloadUrl: String) {
        // The download flow feeds the decompress flow. Every value it emits calls updateSuccess,
        // and an error from either step calls updateFail. MainScope runs these callbacks on the
        // main thread.
        HotUpdateUtils.downloadZipFile(
            downloadUrl,
            plugConfigBean.folderPath,
            plugConfigBean.rnPluginVersion
        )
            .flatMapConcat {
                Logger.e(TAG, "下载成功,开始解压～")
                HotUpdateUtils.decompressZipFile(plugConfigBean.folderPath,plugConfigBean.rnPluginVersion)
            }
            .onEach {
                Logger.e(TAG, "解压并校验成功")
                    businessInterface.updateSuccess()
            }
            .catch {
                businessInterface.updateFail(it)
                Logger.e(TAG, "出现异常message=" + it.message)
            }
            .onCompletion {
                // Runs after success and after failure, so the loading window opened for types 2
                // and 3 is always closed.
                dismissLoading()
            }
            .launchIn(MainScope())
    }

    /**
     * 加载测试地址包
     */
    @SuppressLint("CheckResult")
    private fun loadTestBundle() {
        showLoading()
        HotUpdateViewModel()
            .getNeedDownloadUrl(
                RnDownloadUrlReq(
                    plugConfigBean.typeName,
                    rnPluginVersion = if (HotUpdateUtils.isBetaVersion()) plugConfigBean.rnPluginVersion else ""
                )
            )
            .takeWhile {
                // Returning false ends the flow without an error, so catch is skipped but
                // onCompletion still calls the listener.
                if (it.downloadUrl.isNullOrEmpty()) {
                    TipUtil.showToast(DeviceApp.instance, R.string.rn_update_fail_toast)
                    Logger.e(TAG, "loadTestBundle url为空")
                    return@takeWhile false
                } else return@takeWhile true
            }
            .flatMapConcat {
                Logger.e(TAG, "loadTestBundle 获取到地址url=${it.toJson()}")
                // The version from the response is stored first, so download and decompress use
                // the same version folder.
                plugConfigBean.rnPluginVersion = it.rnPluginVersion
                HotUpdateUtils.downloadZipFile(
                    it.downloadUrl,
                    plugConfigBean.folderPath,
                    plugConfigBean.rnPluginVersion
                )
            }
            .flatMapConcat {
                HotUpdateUtils.decompressZipFile(plugConfigBean.folderPath,plugConfigBean.rnPluginVersion)
            }
            .onEach {
                Logger.e(TAG, "loadTestBundle onEach")
                HotUpdateUtils.resetBundler(plugConfigBean)
            }
            .catch {
                TipUtil.showToast(DeviceApp.instance, R.string.rn_update_fail_toast)
                Logger.e(TAG, "出现异常message=" + it.message)
            }
            .onCompletion {
                Logger.e(TAG, "loadTestBundle onCompletion")
                dismissLoading()
                updateListener?.invoke()
            }
            .launchIn(MainScope())
    }


    /**
     * A single thread, so calls to checkPackage run one after another and off the main thread.
     */
    private val pool = Executors.newSingleThreadScheduledExecutor()
    /**
     * Copy-on-write lets the pool thread iterate while other threads add or remove callbacks.
     */
    private val mCallbacks = CopyOnWriteArrayList<HotUpdateResultCallBack>()
    private val downloadPath by lazy { HotUpdateUtils.getDownloadPlugPath() }

    /**
     * Duplicates are ignored, so each callback is notified once per event.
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
        // In mock mode, a non-null result from getMockZip ends the whole check without touching
        // the network.
        if (DevelopSetting.MOCK) {
            getMockZip()?.let {
                Logger.e("HotUpdateManager->mock success")
                return
            }
        }
        // For each stored key, packages with an empty moduleName are skipped. A module with an
        // entry in MOCK_ZIP_PATH is extracted from that local zip instead of being downloaded.
        for (downloadPropertyKey in HotUpdateUtils.allDownloadPropertyKey()) {
            val config = PluginManager.instance.queryPackage(downloadPropertyKey)
            if (config.moduleName.isEmpty()) {
                continue
            }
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
            // A non-null result from the mock branch skips the network request for this module.
            if (zip != null) {
                continue
            }
            // On a successful lookup with a non-empty URL, a single pair of URL and type 1 is
            // downloaded, and progress 100 resolves the target file.
            HotUpdateUtils.getDownloadAppUrl(
                RnDownloadUrlReq(
                    config.typeName,
                    config.rnPluginVersion
                )
            ) { s, downloadUrl ->
                if (s && !downloadUrl.isNullOrEmpty()) {
                    val pair = Pair<String?, Int?>(downloadUrl, 1)
                    val arrayList = ArrayList<Pair<String?, Int?>?>()
                    arrayList.add(pair)
                    PluginDownloadManager.instance.downloadZip(arrayList, object : IDownloadProgressCallback {
                        override fun onDownloadProgress(progress: Int, downloadType: Int) {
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
     * Makes sure downloadPath exists and returns the file named type, typeName and ".zip"; for
     * example type 1 with typeName lamp gives 1lamp.zip.
     */
    private fun zip(
        progress: Int,
        type: Int,
        config: PlugConfigBean
    ): File {
        File(downloadPath).apply {
            if (isDirectory()) {
                // Leaves only the apply block, so mkdirs runs only when the directory is missing.
                return@apply
            }
            mkdirs()
        }
        val path = type.toString() + config.typeName + ".zip"
        Logger.d("HotUpdateManager->onDownloadProgress,progress=$progress,downloadType=$type,typeName=" + config.typeName + ",path=" + path)
        return File(downloadPath, path)
    }

    /**
     * Extracts a local zip under mockZip/unzip/ and returns "userVersion:pluginPath:uiPath",
     * joined with colons.
     */
    private fun zip(zipUrl: String, config: PlugConfigBean): String {
        val mockZip = BlockPath.mockZip
        File(mockZip).apply {
            if (isDirectory()) {
                return@apply
            }
            mkdirs()
        }
        // When the file name matches the versioned pattern, this also records the version and
        // extracts to a version-named folder.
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
     * Returns the extraction result for the first inner package that has a mock entry. An empty
     * package list gives null, and an exception is reported to the callbacks before null is
     * returned.
     */
    private fun getMockZip(): String? {
        try {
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
     * Exceptions thrown by checkCallback on the pool thread go to every callback; errors inside
     * the async download callbacks happen later and are outside this try.
     */
    fun checkPackage() {
        pool.submit {
            try {
                checkCallback()
            } catch (e: Exception) {
                Logger.e(TAG, "出现异常message=" + e.message)
                failMessage(e.message ?: "$e")
            }
        }
    }

    private fun parseZipVersion(zipPath: String, mockZipFolder: String) {
        val zipFileName = File(zipPath).name
        // For example 12-34_V1.2.3.zip gives group 1 as 12, group 2 as 34 and version 1.2.3; names
        // that do not match leave everything unchanged.
        val pattern = Pattern.compile("(\\d+)-(\\d+)_V(\\d+\\.\\d+\\.\\d+)\\.zip")
        val matcher = pattern.matcher(zipFileName)

        if (matcher.matches()) {
            val version1 = matcher.group(1)
            val version2 = matcher.group(2)
            val zipVersion = matcher.group(3)

            // The appId is the plugin's typeName, as in PluginManager.getInnerPackageList.
            val pluginVersion = PlugConfigBean(version2, "HotUpload/$version2")
            HotUpdateUtils.setUserVersion(pluginVersion, zipVersion)

            // 解压缩zip文件到指定目录
            val outputPath = "$mockZipFolder$version1-${version2}_V$zipVersion"
            ZipUtils.upZipFile(File(zipPath), outputPath)
        }
    }

    /**
     * Notifies every callback on the calling thread, which is the pool thread when called from
     * checkPackage.
     */
    private fun failMessage(message: String) {
        mCallbacks.forEach { k -> k.onHotUpdateFail(message) }
    }

    private fun updatePluginBean(bean: PlugConfigBean) {
        mCallbacks.forEach { k -> k.onHotUpdateSuccess(bean) }
    }
}
