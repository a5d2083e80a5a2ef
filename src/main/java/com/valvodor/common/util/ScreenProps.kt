package com.valvodor.common.util

import android.content.Context

/** 屏幕宽度（px） */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
