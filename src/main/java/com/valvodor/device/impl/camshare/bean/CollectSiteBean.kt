/*
 * Wraps one camera collection point with a selection flag that starts unselected.
 */
package com.valvodor.device.impl.camshare.bean

import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean

class CollectSiteBean {
    var isSelect = false
    var collectSiteBean = CollectionPointBean()
}
