package com.valvodor.space.dto

/** Description：
 * 删除家庭的返回的数据实体
 */
data class DeleteFamilyResp(
        var selectGroupID:String = ""
)
