/*
 * Names the cloud's numeric status codes; compare a response's statusCode with code. The codes are
 * sparse, so gaps such as 101 have no entry.
 */
package com.valvodor.common.net

/**
 * 云端业务状态码（NetResponse.statusCode）
 */
enum class BizStatus(val code: Int) {
    unknownError(-1),
    /**
     * Only 100 means success. Every other listed code names a specific rejection, except -1, which
     * is unknown.
     */
    success(100),
    nameExistError(120),
    remarkNameExistError(123),
    groupNameExistError(124),
    sceneNoExist(152),
    sceneDeviceNotExist(153),
    dataSyncFailed(160),
    deviceHasBeenBound(176),
    memberNotExist(180),
    joinedFamily(181),
    inviteCodeNotExist(182),
    inviteCodeHasUsed(183),
    inviteCodeHasExpireTime(184),
    groupNotExist(185),
    hasJoinFamily(186),
    diffZone(188),
    diffDeviceZone(189)
}
