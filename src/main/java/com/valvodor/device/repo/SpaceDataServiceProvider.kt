/*
 * Fetches whatever ARouterUtil.navigation returns for "/space/data" and casts it, passing null
 * through.
 */
package com.valvodor.device.repo

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.service.ISpaceDataService

internal object SpaceDataServiceProvider : () -> ISpaceDataService? {
    override fun invoke(): ISpaceDataService? {
        return ARouterUtil.navigation("/space/data") as ISpaceDataService?
    }
}
