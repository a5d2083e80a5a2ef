/*
 * Wraps the endpoint lookup in a cold flow. Each collection sends one request for the given
 * region.
 */
package com.valvodor.connector.partition.general.vm

import androidx.lifecycle.ViewModel
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.bean.EndPointReq
import com.valvodor.common.util.bean.EndPointRespChild
import com.valvodor.connector.partition.general.GeneralReq
import kotlinx.coroutines.flow.flow

class GeneralViewModel : ViewModel() {

    fun endpoint(botRegion: String) = flow {
        val response: NetResponse<List<EndPointRespChild>> = GeneralReq.endpoint(
            EndPointReq(botRegion)
        )
        // When isSuccessBiz() is false, the flow ends with a bare Throwable that has no message,
        // so collectors must catch it.
        if (response.isSuccessBiz()) emit(response.body)
        else throw Throwable()
    }
}
