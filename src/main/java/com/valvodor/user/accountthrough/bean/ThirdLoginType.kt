/*
 * Maps each supported third-party login provider to its lowercase type string, a capitalized
 * display name and a login icon drawable.
 */
package com.valvodor.user.accountthrough.bean

import android.graphics.drawable.Drawable

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToDrawable

enum class ThirdLoginType(var type: String) {
    GOOGLE("google"),
    AMAZON("amazon"),
    APPLE("apple");

    /**
     * Uppercases only the first character, so "google" becomes "Google"; an empty type would make
     * substring throw.
     */
    fun getName(): String {
        return "${type.substring(0, 1).uppercase()}${type.substring(1)}"
    }

    companion object {
        /**
         * The when is exhaustive over all constants, so a new provider needs its own icon branch
         * here.
         */
        fun getDrawable(loginType: ThirdLoginType): Drawable {
            return when (loginType) {
                APPLE -> R.mipmap.icon_third_login_apple
                GOOGLE -> R.mipmap.icon_third_login_google
                AMAZON -> R.mipmap.icon_third_login_amazon
            }.resIdToDrawable()
        }
    }
}
