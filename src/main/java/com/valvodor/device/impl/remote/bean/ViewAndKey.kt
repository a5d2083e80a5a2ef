/*
 * Pairs an Android View with a string key; both fields can be reassigned.
 */
package com.valvodor.device.impl.remote.bean

import android.view.View

data class ViewAndKey(var view: View, var key: String)
