package com.valvodor.device.impl.common.setting

import kotlin.Pair

/**
 * Sorts pairs by descending Int score, so (b, 9) comes before (a, 5).
 */
internal class FindBestHubComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>) = o2.second.compareTo(o1.second)

}
