/*
 * Holder compared only by identity, so each new instance counts as changed.
 */
package com.valvodor.device.viewmodel

data class Wrapper<D>(val data: D) {
    override fun equals(other: Any?) = this === other

    override fun hashCode() = data?.hashCode() ?: 0

}
