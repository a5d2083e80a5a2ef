/*
 * Holds shared event identifiers: two numeric codes and four string keys whose values equal their
 * own names.
 */
package com.valvodor.device.impl.button.constant

object WoButtonEvents {

    const val FIRST_EVENT = 3802

    const val SECOND_EVENT = 3804


    const val UNPAIR_DEVICE = "UNPAIR_DEVICE"

    const val ADD_NEW_REMOTE_EVENT = "ADD_NEW_REMOTE_EVENT"

    const val LOST_UNPAIR = "LOST_UNPAIR"

    const val SET_ACTION_EVENT = "SET_ACTION_EVENT"

}
