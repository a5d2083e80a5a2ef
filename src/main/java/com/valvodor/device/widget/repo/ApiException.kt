/*
 * IOException that carries a numeric API error code along with its message.
 */
package com.valvodor.device.widget.repo

import java.io.IOException

class ApiException(val code: Int, message: String) : IOException(message)
