/*
 * Pairs each bind option with an integer code and a label.
 */
package com.valvodor.user.accountthrough.bean

/**
 * Because type is a var, its code can be changed while running.
 */
enum class ShopifyPostBindType(var type: Int, val explain: String) {
    OLD_ACCOUNT(1, "绑已有账号"),
    NEW_ACCOUNT(2, "绑新账号");
}
