/*
 * Holds the current navigation page name as a single immutable value.
 */
package com.valvodor.common.logger

data class LogRnPageBean(
    val currentNavigationPageName:String
)
