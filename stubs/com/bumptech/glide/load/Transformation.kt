// Stand-in for Glide (not served): a change made to a decoded resource before it is delivered.
package com.bumptech.glide.load

interface Transformation<T> {
    /** Tells transformations apart in the memory cache's keys. */
    val key: String get() = javaClass.name

    /** outWidth/outHeight are the target's size, or 0 when it is not known. */
    fun transform(resource: T, outWidth: Int, outHeight: Int): T
}
