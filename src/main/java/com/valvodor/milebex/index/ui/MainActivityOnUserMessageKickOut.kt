package com.valvodor.milebex.index.ui

/** 踢出家庭消息 → 为 [groupID] 执行踢出家庭处理。 */
internal suspend fun MainActivity.kickOutFamilyOnUserMessage(groupID: String) {
    // This message path always passes true as the second argument.
    handlerKickOutFamily(groupID, true)
}
