package com.valvodor.device.impl.remote.smart

//开始学习匹配成功
const val STATE_START = 1

//等待学习匹配结果
const val STATE_WAITING = 2

//学习匹配失败
const val STATE_FAIL = 3
