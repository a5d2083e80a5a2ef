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
        if (HotUpdateUtils.isLocal()) {
            updateListener()
            return
        }
        // The bean is copied so that later writes to rnPluginVersion and des change only this
        // manager's state, not the caller's object.
        this.plugConfigBean = currBean.copy()
        this.updateListener = updateListener
        // With no bundle on disk, the list is bypassed and the package is fetched directly from
        // the download URL endpoint.
        if (!HotUpdateUtils.bundleExists(plugConfigBean)) {
            loadTestBundle()
        } else if (HotUpdateUtils.bundleExists(plugConfigBean) && HotUpdateUtils.testConfigFile().exists()) {
            //如果测试包存在
            updateListener()
        } else {
            // The plugin list is fetched once and then reused by later checks. It becomes null
            // again only when initBusinessInterface throws.
            if (rnPlugRes == null) {
                getRnPluginList()
            } else {
                rnPlugRes?.let {
                    // A cached business for this type is reused. Its version is refreshed from the
                    // list before start.
                    if (businessMap.containsKey(plugConfigBean.typeName)) {
                        businessInterface = businessMap[plugConfigBean.typeName]!!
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
        // If the bundle is missing, the toast is shown and the listener is not called.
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
        // A business runs only when the remote version is greater than the local one, or when
        // delayUpdateNoShow allows a delayed update whose prompt was never shown. If the remote
        // version is not greater, for example equal versions, nothing runs unless
        // delayUpdateNoShow is true.
        if (res == null || (!HotUpdateUtils.compareIsBig(res.rnPluginVersion, plugConfigBean.rnPluginVersion) && !delayUpdateNoShow(res))) {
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
        // Any earlier window is dismissed before its reference is replaced.
        loading?.dismiss()
        loading = LoadingWindow(ActivityUtils.getTopActivity())
        loading?.setLoadingText(R.string.text_loading)
        loading?.show()
    }

    /**
     * 取消loading
     */
    internal fun dismissLoading(){
        loading?.dismiss()
    }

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
        // This is true only for upgradeType 1 when the remote version already matches the unpacked
        // folder version and its delay dialog has not been shown for this type and version.
        return res.rnPluginVersion == plugConfigBean.folderVersion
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
            plugConfigBean.rnPluginVersion = plugChild.rnPluginVersion
            plugConfigBean.des = plugChild.description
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
                        // Types 2 and 3 show loading while the download runs. Types 0 and 1
                        // download without it.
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
        HotUpdateUtils.downloadZipFile(
            downloadUrl,
            plugConfigBean.folderPath,
            plugConfigBean.rnPluginVersion
        )
            .flatMapConcat {
                // flatMapConcat starts decompression only after the download emits.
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
                // onCompletion runs after both success and failure, so the loading window is
                // always dismissed.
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
                    version = if (HotUpdateUtils.isBetaVersion()) plugConfigBean.rnPluginVersion else ""
                )
            )
            .takeWhile {
                // Returning false ends the flow without an error, so catch does not run, but
                // onCompletion still dismisses the loading window and calls the listener.
                if (it.downloadUrl.isNullOrEmpty()) {
                    TipUtil.showToast(DeviceApp.instance, R.string.rn_update_fail_toast)
                    Logger.e(TAG, "loadTestBundle url为空")
                    return@takeWhile false
                } else return@takeWhile true
            }
            .flatMapConcat {
                Logger.e(TAG, "loadTestBundle 获取到地址url=${it.toJson()}")
                // The returned version is stored first because downloadZipFile and
                // decompressZipFile both use it to pick the target path.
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
                // The listener is called on success, on failure and when the URL is empty, so the
                // caller always continues.
                updateListener?.invoke()
            }
            .launchIn(MainScope())
    }
}
