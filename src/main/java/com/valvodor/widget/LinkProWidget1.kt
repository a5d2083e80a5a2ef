/*
 * LinkPro widget that reuses the first IO sensor layout for drawing.
 */
package com.valvodor.widget

import cn.valvodor.milebex.R

class LinkProWidget1 : BaseLinkProWidget() {

    override fun getWidgetLayout() = R.layout.widget_io_sensor1

}
