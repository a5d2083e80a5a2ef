/*
 * Manages React Native plugin bundles: it chooses between the version bundled in the APK and a
 * downloaded one, downloads and unpacks update zips, and reports versions. The flow runs from
 * downloadZipFile, which emits the saved file name, to decompressZipFile, which unpacks the outer
 * zip, checks the inner bundle.zip against the MD5 in bundle.config.json, and unpacks the bundle
 * into the same folder. Version choice relies on compareIsBig; when the built-in version wins, the
 * downloaded folder is deleted in the background. Plugin state is held by PluginManager, and
 * one-time dialog flags are stored in SPUtils.
 */
package com.valvodor.device.hotupdate.utlis

import cn.valvodor.milebex.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.HotConfigBean
import com.valvodor.common.rn.PlugConfigBean
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.gson
import com.valvodor.connector.service.IAppService
import com.valvodor.device.DeviceApp
import com.valvodor.device.hotupdate.PluginManager
import com.valvodor.device.hotupdate.ZipUtils
import com.valvodor.device.hotupdate.bean.RnDownloadUrlReq
import com.valvodor.device.hotupdate.exception.HotUpdateException
import com.valvodor.device.hotupdate.network.HotUpdateViewModel
import com.valvodor.device.impl.remote.tool.SPUtils
import com.tuya.smart.android.common.utils.MD5Util
import java.io.File
import java.io.FileReader
import java.io.Reader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow

object HotUpdateUtils {

    const val TAG = "HotUpdateManager"
    private const val  HOT_UPDATE_DELAY_IS_SHOW = "HOT_UPDATE_DELAY_IS_SHOW"

    var isLocal = false

    /**
     * 重置bundle
     */
    fun resetBundler(configBean: PlugConfigBean){
        PluginManager.getInstance().updatePlugBean(configBean)
    }
    /**
     * 获得文件的版本号
     */
    fun getUserVersion(plugBean: PlugConfigBean): String {
        //先比较assets文件的版本号和下载的bundle版本号
        val rnVersion = plugBean.rnPluginVersion
        val folderVersion = plugBean.getFolderVersion()
        // compareIsBig also returns true when either string is empty or cannot be parsed, so the
        // built-in version wins in those cases. For example, "2.1.0" against "2.0.5" differs at
        // the second part, where 1 > 0, so the folder is deleted and "2.1.0" is returned.
        return if (rnVersion.compareIsBig(folderVersion)){
            if (folderVersion.isNotEmpty()){
                // The deletion runs as a coroutine on the main scope and is not awaited, so the
                // version is returned before the old files are gone.
                MainScope().launch {
                    Logger.i("HotUpdateManager---->删除外部bundle-->startTime"+System.currentTimeMillis())
                    FileUtils.deleteAllFiles(File(plugBean.folderPath))
                    Logger.i("HotUpdateManager---->删除外部bundle-->endTime"+System.currentTimeMillis())
                }
            }
            rnVersion;
        }else{
            folderVersion
        }
    }

    /**
     * 比较bundle内置的bundle版本号和外部bundle的版本号。
     */
    fun String.compareIsBig(twoVersion:String):Boolean{
        // 本地有bundle并且本地 bundle版本号>外部bundle的版本号则使用内置版本
        if (this.isNotEmpty() && twoVersion.isNotEmpty()){
            Logger.e(TAG,"firstVersion=$this,twoVersion = $twoVersion");
            try {
                val firstVersions = this.split(".")
                val twoVersions = twoVersion.split(".")
                // Parts are compared left to right, and the first part that differs decides the
                // result. "2.0.1" against "2.1.0" returns false at index 1. Identical versions
                // reach the last index and return false, so the receiver counts as bigger only if
                // it is strictly greater.
                for ((index,value) in firstVersions.withIndex()){
                    val firstSubVersion = value.toLong()
                    // If the receiver has more parts, for example "1.2.3" against "1.2", this
                    // index goes out of bounds. The catch block then returns true. If the receiver
                    // is shorter and its parts match, the last-index check returns false.
                    val twoSubVersion = twoVersions[index].toLong()
                    // 第一位版本号一样，但是第二位版本号不一样，返回第二位的值大小比较的结果（2.0.1 和 2.1.0）
                    if (firstSubVersion != twoSubVersion){
                        return firstSubVersion>twoSubVersion
                    }else{
                        if (index == firstVersions.lastIndex){
                            return false
                        }
                    }
                }
            }catch (e:Exception){
                Logger.e(TAG,"compareAssetRn---->exception=${e.message}");
                return true
            }
        }
        return true
    }

    fun delayDialogIsShow(typeName:String,version:String): Boolean {
        // The key joins the prefix, the type name and the version with no separator, so each
        // plugin version has its own flag, which defaults to false.
        return SPUtils.get(DeviceApp.instance, "$HOT_UPDATE_DELAY_IS_SHOW$typeName$version", false) as Boolean
    }

    fun saveDelayDialogIsShow(typeName: String, version: String) {
        SPUtils.put(DeviceApp.instance, "$HOT_UPDATE_DELAY_IS_SHOW$typeName$version", true)
    }

    /**
     * 判断该拼项是否存在bundle
     */
    fun bundleExists(configBean: PlugConfigBean):Boolean{
        //先检查外部bundle
        val localFile = File(configBean.folderPath,"index.android.bundle")
        // A downloaded bundle is checked before the asset copy, so it takes priority when both
        // exist.
        if (localFile.exists()){
            return true
        }
        //再检查assets内置的bundle
        return try {
            // A missing asset makes open throw, which this code turns into false.
            CommonApp.instance.assets.open(configBean.typeName+"/index.android.bundle")
            true
        }catch (e:Exception){
            false
        }
    }

    fun downloadZipFile(url:String,directoryPath:String,fileName:String): Flow<String> {
        return callbackFlow {
            val directory = File(directoryPath)
            if (!directory.exists()){
                // mkdir creates only the last directory level, so the parent of directoryPath must
                // already exist.
                directory.mkdir()
            }
            val zipFile = File(directory,fileName)
            val filepath = zipFile.absolutePath
            val downloadId = FileDownloader.getImpl()
                .create(url)
                .setPath(filepath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.e(TAG,"下载进度-->totalBytes=$totalBytes;soFarBytes=$soFarBytes")
                        super.progress(task, soFarBytes, totalBytes)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        super.error(task, e)
                        // Download failure ends the flow with error code 4001 and a network error
                        // message.
                        close(HotUpdateException(4001, R.string.ceiling_light_net_exception.resIdToString()))
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        super.completed(task)
                        // On completion the flow emits the file name, not the full path, and then
                        // finishes. Callers must join it with directoryPath themselves.
                        trySend(fileName)
                        close()
                    }
                })
                .start()
            // If the collector cancels before the download finishes, the download task is paused.
            awaitClose { FileDownloader.getImpl().pause(downloadId) }
        }
    }

    /**
     * 获取当前的bundle版本和apk内置版本的下载结果
     */
    fun rnUserVersionList(): String {
        val result = StringBuilder()
        // The shared "common" bundle is left out. Each remaining plugin adds one line:
        // "name:version", "name:apk内置(version)" when no downloaded version is recorded, or
        // "name:无版本信息" when no bundle exists.
        for (bean in PluginManager.getInstance().mList.filter { it.typeName != "common" }){
            val typeName = bean.typeName
            if (bundleExists(bean)){
                if (bean.getFolderVersion().isNullOrEmpty()){
                    result.append("$typeName:apk内置(${bean.rnPluginVersion})\n")
                }else{
                    result.append("$typeName:${bean.getFolderVersion()}\n")
                }
            }
            else{
                result.append(typeName).append(":无版本信息\n")
            }
        }
        return result.toString()
    }

    fun decompressZipFile(filePath:String, fileName:String): Flow<Boolean> {
        return flow<Boolean> {
            try {
                //解压压缩包
                val zipFile = File(filePath, fileName)
                // The outer zip is expected to contain bundle.config.json and bundle.zip, and both
                // are unpacked into filePath.
                ZipUtils.upZipFile(zipFile,filePath)
                // 读取解压后的bundle config文件
                val configFile = File(filePath,"bundle.config.json")
                val reader: Reader = FileReader(configFile)
                val config = FileUtils.readAllCharsAndClose(reader)
                val bean = gson.fromJson(config, HotConfigBean::class.java)
                // 码校验
                val bundleFile = File(filePath, "bundle.zip")
                // On success both zips are deleted and the config file is kept. On failure all
                // three files are deleted and the flow throws code 4004.
                if (checkMd5(bean,bundleFile)){
                    ZipUtils.upZipFile(bundleFile,filePath)
                    //成功之后删除zip文件
                    zipFile.delete()
                    bundleFile.delete()
                    emit(true)
                }else{
                    Logger.e(TAG,"md5校验失败,删除解压的文件")
                    zipFile.delete()
                    configFile.delete()
                    bundleFile.delete()
                    throw HotUpdateException(4004,"md5 校验失败")
                }
            }catch (e:Exception){
                Logger.e(TAG,"解压zip异常 message = ${e.message}")
                // Errors are only logged here and then rethrown, so the collector decides how to
                // recover.
                throw e
            }
        }
    }

    private fun checkMd5(configBean:HotConfigBean,bundleFile:File):Boolean{
        // The Base64 MD5 of bundle.zip must exactly match the jsbundleMD5 string in the config.
        val md5 = MD5Util.md5AsBase64(bundleFile)
        //MD5的校验
        return configBean.jsbundleMD5==md5
    }

    /**
     * 插件包下载目录
     */
    fun getDownloadPlugPath(): String = File(CommonApp.instance.filesDir, "HotUpload/DOWNLOAD").absolutePath

    /**
     * 需要检查下载的插件 moduleName
     */
    fun allDownloadPropertyKey(): List<String> = PluginManager.instance.mList.map { it.moduleName }

    /**
     * 获取插件包下载地址, 回调 (是否成功, 地址)
     */
    fun getDownloadAppUrl(req: RnDownloadUrlReq, callback: (Boolean, String?) -> Unit) {
        // The callback runs on the main scope. It gets true with the URL for each emission, or
        // false with null once if the request fails.
        HotUpdateViewModel().getNeedDownloadUrl(req)
            .onEach { callback(true, it.downloadUrl) }
            .catch { callback(false, null) }
            .launchIn(MainScope())
    }

    /**
     * 记录插件当前使用的版本
     */
    fun setUserVersion(configBean: PlugConfigBean, version: String) {
        // The recorded version is set on the bean first, and the updated bean is then passed to
        // PluginManager.
        configBean.rnPluginVersion = version
        resetBundler(configBean)
    }

    /**
     * 测试配置文件的目录
     */
    fun getTestConfigFolder(): String = File(CommonApp.instance.filesDir,"HotUpload/TEST").absolutePath

    /**
     * app配置测试文档
     */
    fun testConfigFile(): File {
        return File(getTestConfigFolder(), "app.config.json")
    }

    /**
     * 判断当前版本是否为测试版本
     */
    fun isBetaVersion(): Boolean {
        val checkBetaVersion = checkBetaVersion(IAppService.getInstance()?.versionName())
        // The HTTP version name is checked first, and the plain version name is the fallback. Both
        // are read before the check.
        return if (checkBetaVersion(IAppService.getInstance()?.versionNameToHttp())) true else checkBetaVersion
    }

    /**
     * 版本号第四位为13时为beta版本
     */
    private fun checkBetaVersion(version: String?): Boolean {
        val versionList = version?.split(".") ?: listOf()
        if (versionList.size > 3) {
            val key = versionList[3].toInt()
            return key == 13
        }
        return false
    }

}
