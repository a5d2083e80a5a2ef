/*
 * Serializable action with a title, optional route path, parameters array and a mutable
 * description.
 */
package com.valvodor.common.route

import java.io.Serializable

data class VideoPageAction(val title: String,
                           val routePath: String? = null,
                           val params: Array<Any> = arrayOf(),
                           var desc: String? = null): Serializable
