package com.valvodor.user.accountthrough.bean

/**
 * Values of ShopifyBindStatueResp.state.
 */
enum class ShopifyBindStatus(var type: Int, val explain: String) {
    UNBIND(0, "未绑定"),
    BIND(1, "已绑定");
}
