package com.valvodor.device.scene.data

/**
 * Pairs one Int image reference with a mutable list of strings.
 */
data class IconTypeBean(
    var imgRes: Int,
    var items: ArrayList<String>
)
