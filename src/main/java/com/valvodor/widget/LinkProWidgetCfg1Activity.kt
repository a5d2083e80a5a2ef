/*
 * LinkPro configuration screen; each read of widget creates a new LinkProWidget1.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class LinkProWidgetCfg1Activity : BaseLinkProWidgetCfgActivity() {

    override val widget: BaseWidget
        get() = LinkProWidget1()
}
