/*
 * Holds unsaved learn data keyed by an integer; entries may be null.
 */
package com.valvodor.device.impl.remote.bean

class UnSaveKeyDetailCache {
    var data = hashMapOf<Int, UnSaveLearnData?>()
}
