package com.valvodor.common.net

enum class NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_OTHER,
    NETWORK_NONE
}
