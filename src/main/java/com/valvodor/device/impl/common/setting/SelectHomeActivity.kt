package com.valvodor.device.impl.common.setting
