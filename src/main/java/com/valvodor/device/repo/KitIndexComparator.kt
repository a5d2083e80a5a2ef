package com.valvodor.device.repo

// Orders by descending position in current
internal class KitIndexComparator(private val current: List<String>) : Comparator<String> {
    /**
     * Strings missing from current get -1, so they sort last.
     */
    override fun compare(o1: String, o2: String): Int = compareValues(
        current.indexOf(o2),
        current.indexOf(o1)
    )
}
