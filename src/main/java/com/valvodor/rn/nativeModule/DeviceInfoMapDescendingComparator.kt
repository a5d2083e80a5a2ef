/*
 * Orders pairs by their Int second value, largest first, ignoring the first value.
 */
package com.valvodor.rn.nativeModule

/**
 * 按 second 值降序排序
 */
class DeviceInfoMapDescendingComparator<T : Any?> : Comparator<Pair<*, Int>> {
    override fun compare(pairA: Pair<*, Int>, pairB: Pair<*, Int>): Int {
        return compareValues(pairB.second, pairA.second)
    }
}
