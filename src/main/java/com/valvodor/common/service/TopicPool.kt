package com.valvodor.common.service

import java.util.LinkedList

/**
 * Fixed topics are never evicted. Temp topics share the room left under maxSize, with the most
 * recently added or touched temp topic first.
 */
class TopicPool constructor(private val maxSize: Int = 50) {

    private val fixedTopicList: LinkedList<String> = LinkedList()

    private val tempTopicList: LinkedList<String> = LinkedList()

    /**
     * Returns true if the topic was newly added,
     * false if it was already in the pool.
     */
    @Synchronized
    fun addTopic(topic: String,
                 isFixed: Boolean,
                 callback: (String) -> Unit) : Boolean {
        if (isFixed) {
            return if (fixedTopicList.contains(topic).not()) {
                fixedTopicList.add(topic)
                true
            } else {
                false
            }
        } else {
            if (tempTopicList.contains(topic)) {
                // change topic position if exists
                tempTopicList.remove(topic)
                tempTopicList.addFirst(topic)
                // keep this different with fixed message, means repeat message is not logged anymore.
                return false
            } else {
                // temp topics may only use the space left over by the fixed topics;
                // when that space is full, the oldest temp topic is evicted before adding the new one
                val tempMaxSize = maxSize - fixedTopicList.size
                // With maxSize 50 and 10 fixed topics, adding a 41st temp topic evicts the oldest
                // one.
                if (tempTopicList.isNotEmpty() && tempTopicList.size >= tempMaxSize) {
                    // notify the caller about the evicted topic
                    val removeTopic = tempTopicList.removeLast()
                    // This callback runs while the pool's lock is held.
                    callback.invoke(removeTopic)
                }
                tempTopicList.addFirst(topic)
                return true
            }
        }
    }

    @Synchronized
    fun deleteTopic(topic: String) {
        fixedTopicList.remove(topic)
        tempTopicList.remove(topic)
    }

    @Synchronized
    fun contains(topic: String) : Boolean {
        return fixedTopicList.contains(topic) || tempTopicList.contains(topic)
    }

    @Synchronized
    fun getAllTopic(): List<String> {
        // Returns a copy, with fixed topics first and then temp topics, newest first.
        val topicList = arrayListOf<String>()
        topicList.addAll(fixedTopicList)
        topicList.addAll(tempTopicList)
        return topicList
    }

    @Synchronized
    fun clear() {
        fixedTopicList.clear()
        tempTopicList.clear()
    }
}
