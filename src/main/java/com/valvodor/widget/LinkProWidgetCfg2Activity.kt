/*
 * LinkPro configuration screen; each read of widget creates a new LinkProWidget2.
 */
package com.valvodor.widget

import com.valvodor.device.widget.base.BaseWidget

class LinkProWidgetCfg2Activity : BaseLinkProWidgetCfgActivity() {
    override val widget: BaseWidget
        get() = LinkProWidget2()
}
