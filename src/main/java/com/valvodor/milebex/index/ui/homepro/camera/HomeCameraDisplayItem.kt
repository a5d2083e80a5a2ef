/*
 * Camera card data: id, mutable status starting at LOADING, optional snapshot; layout type 9
 * selects HomeCameraDisplayVH.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem

class HomeCameraDisplayItem(
    val cameraId: String,
    var statue: CameraStatus = CameraStatus.LOADING,
    var displayChild: CameraDisplayChild? = null
) : HomeViewBaseItem() {

    override fun getLayoutType(): Int = 9
}
