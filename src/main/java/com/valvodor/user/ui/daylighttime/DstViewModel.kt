/*
 * Fetches and toggles family daylight-saving settings through the user service as cold flows, and
 * builds a localized time-zone list from a JSON file. getTimeZoneList first posts any cached file
 * contents, then downloads a fresh copy to a temporary file and renames it over the cached file.
 * The companion flag skips the download when a cache exists and a download has already completed
 * in this process. readJsonFile turns the parsed file into search entries in the current locale's
 * language, and loading-state calls bracket the network and file steps.
 */
package com.valvodor.user.ui.daylighttime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.fromJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.dto.DstListBean
import com.valvodor.user.bean.DstSearchBean
import com.valvodor.user.bean.DstTimeZoneData
import com.valvodor.user.bean.FamilyDstStatusReq
import com.valvodor.user.data.UserService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DstViewModel : BaseViewModel() {

    private val service by lazy { NetWorkingManager.create(UserService::class.java) }

    /**
     * The request runs only when the flow is collected; a failed business result throws a plain
     * Throwable into the collector, and a successful response is expected to carry a body with a
     * list.
     */
    fun getFamilyDstList(): Flow<List<DstListBean>> = flow {
        val resp = service.getFamilyDstSettings()
        if (!resp.isSuccessBiz()) {
            throw Throwable()
        }
        emit(resp.body!!.dstList!!)
    }

    /**
     * The loading indicator is shown only for the duration of the request, and a failed business
     * result reaches the collector as a thrown Throwable.
     */
    fun updateDstStatus(groupId: String, enable: Boolean, timezoneId: String): Flow<Any?> = flow {
        val req = FamilyDstStatusReq(groupId, enable, timezoneId)
        showLoadingState()
        val resp = service.enableFamilyDst(req)
        hideLoadingState()
        if (!resp.isSuccessBiz()) {
            throw Throwable()
        }
        emit(resp.body)
    }

    private val XML_TAG_TIMEZONE = "timezone"
    private val timezoneFileUrl = "https://cdn.example/timezone-dst/timezone-dst.json"
    companion object {
        /**
         * Shared by every instance for the life of the process and set only by a completed
         * download.
         */
        var mIsLoadedData: Boolean = false
    }
    /**
     * Returns at once; values arrive later through postValue from IO threads, so observers see the
     * cached list first, or the downloaded list when no cache existed.
     */
    fun getTimeZoneList(): LiveData<Resource<List<DstSearchBean>>> {
        val data = MutableLiveData<Resource<List<DstSearchBean>>>()
        viewModelScope.launch(Dispatchers.IO) {
            val outFile =
                File(CommonApp.getInstance().filesDir, "TimeZone.json")
            val tempFile =
                File(CommonApp.getInstance().filesDir, "TimeZone-new.json")
            showLoadingState()
            val oldData = readJsonFile(outFile)
            if (oldData != null) {
                data.postValue(Resource.success(oldData))
            }
            hideLoadingState()
            // For example, the first call in a process with a cached file shows the cached list
            // and still downloads, while later calls with a cache stop here.
            if (mIsLoadedData && oldData != null) {
                return@launch
            }
            showLoadingState()
            // Downloading to a separate file means a partial download never overwrites the cached
            // list.
            FileDownloader.getImpl()
                .create(timezoneFileUrl)
                .setPath(tempFile.absolutePath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        Logger.e("下载时区文件成功")
                        mIsLoadedData = true
                        // File work is moved off the listener's callback thread onto the IO
                        // dispatcher.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                if (outFile.exists()) {
                                    outFile.delete()
                                }
                                val file =
                                    File(
                                        CommonApp.getInstance().filesDir,
                                        "TimeZone.json"
                                    )
                                // Moves the downloaded file into the cached name after the old one
                                // is removed.
                                tempFile.renameTo(file)
                                // When cached data was already posted, the refreshed file is only
                                // read on a later call.
                                if (oldData == null) {
                                    val newData = readJsonFile(file)
                                    data.postValue(Resource.success(newData))
                                }
                            } catch (e: Exception) {
                                Logger.e(e.message, e)
                            } finally {
                                hideLoadingState()
                            }
                        }
                    }

                    // A failed download leaves the cached file untouched and posts nothing.
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        super.error(task, e)
                        Logger.e("下载时区文件失败")
                        hideLoadingState()
                    }
                })
                .start()
        }
        return data
    }

    /**
     * Yields null when the file is missing, empty or unparsable, because readText throws on a
     * missing file and any exception is logged rather than rethrown.
     */
    fun readJsonFile(outFile: File): List<DstSearchBean>? {
        var result: List<DstSearchBean>? = null
        try {
            val jsonStr = outFile.readText()
            if (jsonStr.isNotEmpty()) {
                val data = jsonStr.fromJson(DstTimeZoneData::class.java)
                // The locale's language tag is mapped to a server language code; any code not
                // listed below falls back to the English fields.
                val lang = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag())
                result = data?.map {
                    when (lang) {
                        "cn" -> DstSearchBean(it.timezoneID, it.timezoneName.cn, it.continent.cn, it.region.cn)
                        "de" -> DstSearchBean(it.timezoneID, it.timezoneName.de, it.continent.de, it.region.de)
                        "es" -> DstSearchBean(it.timezoneID, it.timezoneName.es, it.continent.es, it.region.es)
                        "fr" -> DstSearchBean(it.timezoneID, it.timezoneName.fr, it.continent.fr, it.region.fr)
                        "it" -> DstSearchBean(it.timezoneID, it.timezoneName.it, it.continent.it, it.region.it)
                        "ja" -> DstSearchBean(it.timezoneID, it.timezoneName.ja, it.continent.ja, it.region.ja)
                        "ko" -> DstSearchBean(it.timezoneID, it.timezoneName.ko, it.continent.ko, it.region.ko)
                        "nl" -> DstSearchBean(it.timezoneID, it.timezoneName.nl, it.continent.nl, it.region.nl)
                        "zh" -> DstSearchBean(it.timezoneID, it.timezoneName.zh, it.continent.zh, it.region.zh)
                        else -> DstSearchBean(it.timezoneID, it.timezoneName.en, it.continent.en, it.region.en)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
        return result
    }
}
