/*
 * Fetches smart-learning match results from RemoteRepo and turns them into BasicRemoteItem lists
 * for the activity. getMatchData reports only through smartResultLD, and it posts null for every
 * failure or empty result, so observers read null as no match. getBasicRemoteItemList decodes each
 * result's code and parses its key map string.
 */
package com.valvodor.device.impl.remote.smart

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.logger.Logger
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.impl.remote.bean.MatchResultBean
import com.valvodor.device.impl.remote.bean.SmartLearningReq
import com.valvodor.device.impl.remote.bean.SmartLearningResp
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.tool.WoUtils
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

class RemoteSmartLearnVM : BaseViewModel() {
    private val repo: RemoteRepo by lazy { RemoteRepo() }
    val smartResultLD = MutableLiveData<SmartLearningResp?>()
    fun getMatchData(req: SmartLearningReq) {
        // Each path posts exactly once per request: found matches, an empty match list, a business
        // failure or an exception.
        viewModelScope.launch {
            try {
                val response = repo.smartLearning(req)
                if (response.isSuccessBiz()) {
                    if (response.body!!.matchResult.isNullOrEmpty()) {
                        smartResultLD.postValue(null)
                    } else {
                        smartResultLD.postValue(response.body)
                    }
                } else {
                    smartResultLD.postValue(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("获取红外匹配方案失败：$e")
                smartResultLD.postValue(null)
            }
        }
    }

    fun getBasicRemoteItemList(matchResultList: List<MatchResultBean>): List<BasicRemoteItem> {
        val basicRemoteItems = ArrayList<BasicRemoteItem>()
        for (matchResultBean in matchResultList) {
            val basicRemoteItem = BasicRemoteItem()
            // The code text is taken as UTF-8 bytes, Base64-decoded without line wrapping, then
            // unzipped by WoUtils.
            basicRemoteItem.code = WoUtils.unzipGzipByteArray(Base64.decode(matchResultBean.code.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
            basicRemoteItem.keyMap = getKeyMapList(matchResultBean.keyMap)
            basicRemoteItem.codeType = matchResultBean.codeType
            basicRemoteItems.add(basicRemoteItem)
        }
        return basicRemoteItems
    }

    /**
     * Parses "name:start:length" entries separated by semicolons. For example, "a:0:12;b:12:8;"
     * gives two KeyMaps, a at 0 with length 12 and b at 12 with length 8. The trailing empty entry
     * is skipped, and any entry without exactly three parts is dropped.
     */
    private fun getKeyMapList(keyMap: String): List<BasicRemoteItem.KeyMap> {
        val array = keyMap.split(";")
        val keyList: MutableList<BasicRemoteItem.KeyMap> = ArrayList()
        for (key in array) {
            if (key.isEmpty()) continue
            val keyArray = key.split(":")
            if (keyArray.size == 3) {
                val keyMp = BasicRemoteItem.KeyMap()
                keyMp.key = keyArray[0]
                keyMp.startIndex = keyArray[1].toInt()
                keyMp.keyLength = keyArray[2].toInt()
                keyList.add(keyMp)
            }
        }
        return keyList
    }
}
