/*
 * Data holder that wraps the OpenApiToken returned by the token-creation endpoint.
 */
package com.valvodor.device.widget.repo

import com.valvodor.connector.dto.OpenApiToken

data class OpenApi(val openApiToken: OpenApiToken)
