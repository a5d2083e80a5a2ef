/*
 * Resolves the space data service by router path on each invoke and casts the navigation result.
 */
package com.valvodor.device.impl.common.vm

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.service.ISpaceDataService

internal object SpaceDataServiceProvider : () -> ISpaceDataService {
    override fun invoke(): ISpaceDataService {
        return ARouterUtil.navigation("/space/data") as ISpaceDataService
    }
}
