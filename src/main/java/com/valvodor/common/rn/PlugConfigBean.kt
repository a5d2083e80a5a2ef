package com.valvodor.common.rn

import com.valvodor.common.CommonApp
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.getGson
import java.io.File
import java.io.FileReader

/**
 * 生成插件路径
 * typeName 插件名
 * folderPathName 插件路径，位于 files/ 下
 * rnPluginVersion 原生需要的插件版本号
 */
data class PlugConfigBean(val typeName: String, val folderPathName: String, var rnPluginVersion: String = "", var des: String = "", var moduleName: String="") {

    /**
     * 获取插件安装路径
     */

    val folderPath: String
        get() =
            File(CommonApp.instance.filesDir, folderPathName).absolutePath


    /**
     * 获取文件当前版本号
     *
     */
    fun getFolderVersion(): String {
        // Returns "" when bundle.config.json is absent, empty or unreadable under folderPath, so ""
        // means no usable bundle is installed. Otherwise the version field of that JSON is the installed version.
        var version: String = ""
        val file = File(folderPath, RNConst.BUNDLE_CONFIG_NAME)
        if (file.exists()) {
            try {
                val readAllCharsAndClose = FileUtils.readAllCharsAndClose(FileReader(file))
                val bean = getGson().fromJson<HotConfigBean>(readAllCharsAndClose, HotConfigBean::class.java)
                version = bean?.version ?: ""
            } catch (e: Exception) {
                version = ""
            }
        }
        return version
    }

    // 只按 typeName 判断是否为同一插件
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlugConfigBean
        if (typeName != other.typeName) return false
        return true
    }

    /**
     * Must hash only typeName, the same field equals compares. Adding a field here alone would
     * break lookups of equal beans in hash sets and maps.
     */
    override fun hashCode(): Int {
        return typeName.hashCode()
    }

}
