/*
 * Holds an immutable pair of image and text ids, set once in init.
 */
package com.valvodor.device.impl.kvs.dto.playback

class AddFunStep(imageId: Int, textId: Int) {
    val imageId: Int
    val textId: Int
    init {
        this.imageId = imageId
        this.textId = textId
    }
}
