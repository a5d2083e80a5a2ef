/*
 * Holds the storage key under which the current family's name is kept.
 */
package com.valvodor.common.http

object HttpConfig {
    /** 当前家庭名称 */
    const val SP_LOGIN_FAMILY_NAME = "sp_login_family_name"
}
