/*
 * Holds up to six positional values that Gson maps to the JSON keys "0" to "5"; only the first is
 * required and non-null.
 */
package com.valvodor.scenepro.bean

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("0")
    var index0: Any,
    @SerializedName("1")
    var index1: Any? = null,
    @SerializedName("2")
    var index2: Any? = null,
    @SerializedName("3")
    var index3: Any? = null,
    @SerializedName("4")
    var index4: Any? = null,
    @SerializedName("5")
    var index5: Any? = null,
)
