/*
 * User account data with fixed defaults, plus a replaceable map of version numbers keyed by
 * string.
 */
package com.valvodor.connector.dto

class UserData {
    val userName: String = ""
    val userData: Data = Data()
    val openApiToken: OpenApiToken = OpenApiToken()
    val temperatureUnitC: Boolean = true

    // 用来存放用户数据版本号
    var targetVersion = mapOf<String, Int>()
}
