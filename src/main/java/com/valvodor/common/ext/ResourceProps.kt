package com.valvodor.common.ext

import android.content.res.Resources

/** Application 的资源 */
val resources: Resources
    get() = getResources()
