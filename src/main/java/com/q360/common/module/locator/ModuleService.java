package com.q360.common.module.locator;

import com.qihoo.middle.router.core.IRouterProvider;

/**
 * A module-level service the hub keeps; none of this SDK's callers use one.
 */
public interface ModuleService extends IRouterProvider {
}
