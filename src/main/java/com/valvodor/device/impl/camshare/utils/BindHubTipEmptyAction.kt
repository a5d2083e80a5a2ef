package com.valvodor.device.impl.camshare.utils

/**
 * 绑定 Hub 提示的空操作
 * */

val BindHubTipEmptyAction: () -> Unit = {}
