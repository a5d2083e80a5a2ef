/*
 * Fails fast with an ApiError carrying CONNECT_ERROR when NetUtils reports no available network
 * for the given context.
 */
package com.valvodor.device.usecase

import android.content.Context

import com.valvodor.common.util.NetUtils

class CheckNetworkCase : UseCase<Context, Unit> {

    override suspend fun execute(input: Context) {
        if (!NetUtils.isNetworkAvailable(input)) {
            throw ApiError(UseCaseError.CONNECT_ERROR, "Network invalid")
        }
    }

}
