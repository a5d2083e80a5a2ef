/*
 * Mutable preset record whose fields all start with non-null defaults.
 */
package com.valvodor.device.impl.kvs.dto.device

class PresetItem {
    var isSelect = false
    var id = ""
    var name = ""
    var previewUrl = ""
    /**
     * Starts true, unlike isSelect.
     */
    var isFavorite = true
    var position = PresetPosition()

    constructor()
}
