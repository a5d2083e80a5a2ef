/*
 * Pairs an optional camera device with its page index, selection flag and sort value.
 */
package com.valvodor.device.impl.camshare.bean

import com.valvodor.device.abs.type.PhysicalDevice

class ChooseCamBean (var pageIndex: Int, var isSelect: Boolean, var camDevice: PhysicalDevice?, var sort: Int)
