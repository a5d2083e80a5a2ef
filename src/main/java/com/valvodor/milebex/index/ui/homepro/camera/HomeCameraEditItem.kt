/*
 * Wraps one camera device for the edit list, together with whether it is favored and whether its
 * favor state may be toggled.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import com.valvodor.connector.abs.IDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem

class HomeCameraEditItem(
        val camera: IDevice,
        var isLike: Boolean,
        var needMove: Boolean = true
) : HomeViewBaseItem() {

    /**
     * Equality uses only camera, matching hashCode, so changes to isLike or needMove do not affect
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HomeCameraEditItem

        if (camera != other.camera) return false

        return true
    }

    override fun hashCode(): Int {
        return camera.hashCode()
    }

    override fun getLayoutType(): Int {
        return 10
    }
}
