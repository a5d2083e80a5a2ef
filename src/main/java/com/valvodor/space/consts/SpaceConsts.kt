/*
 * Holds shared constants for the home and room screens: request codes, package names of three
 * social apps, status values, intent keys, default markers, fixed room grid IDs and query type
 * names.
 */
package com.valvodor.space.consts

/**
 * @des: 新家、房间常量
 */

object SpaceConsts {

    /**
     * Request codes 101 to 108 are spread across this object and are all distinct, so results can
     * be told apart by code alone.
     */
    const val CREATE_ROOM_NAME_REQ_CODE = 102
    const val CREATE_ROOM_LIST_REQ_CODE = 105
    const val MANAGER_ROOM_INFO_REQ_CODE = 101
    const val CREATE_NEW_HOME_REQ_CODE = 106
    const val NEW_FAMILY_CREATE_ROOM_REQ_CODE = 104

    const val facebookPackageName = "com.facebook.katana"
    const val twitterPackageName = "com.twitter.android"
    const val linePackageName = "jp.naver.line.android"


    const val FAMILY_INFO_REQ_CODE = 103
    const val FAMILY_MEMBER_INFO_REQ_CODE = 107
    const val INVATE_FAMILY_MEMBER_REQ_CODE = 108

    /**
     * Status values 1 to 3 are plain integers with no enum behind them.
     */
    const val REMOVE_STATUS = 1
    const val UPDATA_STATUS = 2
    const val REVOKE_STATUS = 3

    const val FAMILYMEMBER = "familyMember"
    const val INVATECODE = "INVATECODE"

    const val DEF_HOME = "default" //新家默认标记
    const val DEF_ROOM = "defaultRoom"
    const val UNGROUPED = "unGrouped"


    // room grid id
    const val ALL_DEVICE_ROOM_ID = "all-devices-001"
    const val NEAR_BY_ROOM_ID = "near-by-001"

    const val ACTION_KEY = "action"

    // action 类型
    const val QUERY_TYPE_DEVICES: String = "devices"
    const val QUERY_TYPE_SCENES: String = "scenes"
    const val QUERY_TYPE_GROUP: String = "group"
    const val QUERY_TYPE_MEMBERS: String = "members"

}
