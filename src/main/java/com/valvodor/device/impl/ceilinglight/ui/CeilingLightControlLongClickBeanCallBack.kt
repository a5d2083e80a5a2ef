/*
 * Adds two extras to a Postcard: the device uniqueId as "deviceMac", and the bean's position in
 * the activity's presetList as "CEILING_SCENE_INDEX".
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.Postcard
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean

internal class CeilingLightControlLongClickBeanCallBack(
    private val activity: CeilingLightControlActivity, private val bean:CeilingSceneBean
) : Function1<Postcard, kotlin.Unit>{
    override fun invoke(it: Postcard) {
        it.extras.putString("deviceMac", activity.device!!.uniqueId())
        // indexOf matches with equals and gives -1 when the bean is not in presetList.
        it.extras.putInt("CEILING_SCENE_INDEX", activity.presetList.indexOf(bean))
    }
}
