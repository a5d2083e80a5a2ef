/*
 * Names the backend domains that serve as keys in the endpoint map and as RetrofitUrlManager
 * domain names. Also builds request headers whose Domain-Name value routes a call to the host
 * PartitionManager registered under that name.
 */
package com.valvodor.connector.partition

import com.valvodor.common.util.UserUtil
import java.util.UUID

/**
 *desc  : 服务器对应标识
 */

class GatewayConstant {

    companion object {
        const val SERVER_BASE_URL = "WonderLabsAPI"
        const val SERVER_ACCOUNT = "account"
        const val SERVER_MSG_CENTER = "msgCenter"
        const val SERVER_PUBLISH = "publish"
        const val SERVER_SCENE = "scene"
        const val SERVER_CAM_KVS_API = "camKvsApi"
        const val SERVER_GENERAL = "generalServer"
        const val SERVER_PAY = "payServer"
        const val SERVER_COMMAND = "command"
        const val SERVER_USER_GROUP = "userGroup"
        const val SERVER_USER_CORE = "userCore"
        const val SERVER_SWEEPER_ORIGIN_API = "sweeperOriginApi"
        const val SERVER_LIMIT_USER_OPERATION = "limitUserOperation" //操作权限

        fun getCommandServerHeaders(requestId:String? = null): Map<String, String> {
            // A null requestId is replaced by a random UUID, so each call without one gets a
            // distinct RequestID; UserID is read at call time.
            val requestId = requestId?: UUID.randomUUID().toString()
            return mapOf("RequestID" to requestId,
                "UserID" to UserUtil.getUserId() ,
                "Domain-Name" to SERVER_COMMAND)
        }

        fun getUserGroupHostHeader(): Map<String, String> {
            return mapOf("Domain-Name" to SERVER_USER_GROUP)
        }
    }
}
