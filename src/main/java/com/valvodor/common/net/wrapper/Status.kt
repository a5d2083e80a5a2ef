package com.valvodor.common.net.wrapper

enum class Status {
    SUCCESS,
    ERROR,
    LOADING_START,
    LOADING_END
}
