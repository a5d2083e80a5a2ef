/*
 * A list of RemoteDevice items whose overrides all forward straight to ArrayList, so it behaves
 * exactly like ArrayList.
 */
package com.valvodor.device.abs.type

class RemoteList : ArrayList<RemoteDevice>() {
    override fun contains(element: RemoteDevice): Boolean = super.contains(element)

    override val size: Int get() = super.size

    override fun indexOf(element: RemoteDevice): Int = super.indexOf(element)

    override fun lastIndexOf(element: RemoteDevice): Int =
        super.lastIndexOf(element)

    override fun remove(element: RemoteDevice): Boolean =
        super.remove(element)

    override fun removeAt(index: Int): RemoteDevice =
        super.removeAt(index)
}
