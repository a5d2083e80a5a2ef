/*
 * Wraps a single immutable boolean, enableScene3, as one request object.
 */
package com.valvodor.user.data

data class SceneProEnableReq(val enableScene3: Boolean)
