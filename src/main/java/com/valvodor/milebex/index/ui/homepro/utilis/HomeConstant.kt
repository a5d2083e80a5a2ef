/*
 * Groups string constants that name home-screen view types, plus two keys for an entity's type and
 * id.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

object HomeConstant {

    /**
     * The device, message, edit, sort and visibility types share the TYPE_ prefix, but the scene
     * type does not.
     */
    const val HOME_VIEW_TYPE_DEVICE = "TYPE_DEVICE"
    const val HOME_VIEW_TYPE_MSG = "TYPE_MSG"
    const val HOME_VIEW_TYPE_EDIT = "TYPE_EDIT"
    const val HOME_VIEW_TYPE_SORT = "TYPE_SORT"
    const val HOME_VIEW_TYPE_VISIBLE = "TYPE_VISIBLE"

    /**场景*/
    const val HOME_VIEW_TYPE_SCENE = "HOME_VIEW_TYPE_SCENE"

    /**对话框*/
    const val HOME_VIEW_TYPE_DIALOG = "TYPE_DIALOG"

    const val HOME_ENTITY_TYPE = "HOME_ROOM_ID"
    const val HOME_ENTITY_ID = "HOME_ENTITY_ID"

}
