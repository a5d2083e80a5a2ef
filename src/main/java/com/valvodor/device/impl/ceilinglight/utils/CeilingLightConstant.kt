/*
 * Groups the ceiling light's shared constants: integer request codes, string keys, and the string
 * names of get and update operations for ceiling mode and ceiling scene.
 */
package com.valvodor.device.impl.ceilinglight.utils

object CeilingLightConstant {
    /**
     * Request codes 100 and 101 stay distinct so results from the two requests can be told apart.
     */
    const val LIGHT_ACTION_REQ_CODE = 100
    const val CEILING_SCENE_REQUEST_CODE = 101
    const val CEILING_SCENE_KEY = "CEILING_SCENE_KEY"
    const val CEILING_SCENE_INDEX = "CEILING_SCENE_INDEX"
    const val CEILING_AUTO_MODE_KEY = "CEILING_AUTO_MODE_KEY"
    const val CEILING_PREVIEW_KEY = "CEILING_PREVIEW_KEY"
    const val AUTO_GUIDE_KEY = "AUTO_GUIDE_KEY"
    const val REMOTE_GUIDE_KEY = "REMOTE_GUIDE_KEY"
    const val GET_CEILING_AUTO_MODE = "getCeilingMode"
    const val UPDATE_CEILING_AUTO_MODE = "updateCeilingMode"
    const val GET_CEILING_SCENE = "getCeilingScene"
    const val UPDATE_CEILING_SCENE = "updateCeilingScene"
}
