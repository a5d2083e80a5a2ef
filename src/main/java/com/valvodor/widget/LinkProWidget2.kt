/*
 * LinkPro widget that draws with its own second LinkPro layout.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class LinkProWidget2 : BaseLinkProWidget() {
    override fun getWidgetLayout() = R.layout.widget_linkpro2
}
