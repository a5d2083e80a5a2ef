/*
 * Wraps a widget repository call's numeric status code, its optional typed body and its optional
 * message.
 */
package com.valvodor.device.widget.repo.model

data class WidgetResponse<T>(val statusCode: Int, val body: T?, val message: String?)
