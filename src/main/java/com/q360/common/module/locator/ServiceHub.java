/*
 * Static holder that initializes services supplied by the router and keeps the device, module and
 * extension services for lookup anywhere in the app. init must run before the getters return
 * anything but null. It stores the application context, which isInitialized checks, then resolves,
 * initializes and sorts each requested class. ModuleHelper and ModuleManager are created once and
 * kept across repeated init calls.
 */
package com.q360.common.module.locator;

import android.content.Context;

import com.q360.common.module.ModuleManager;
import com.q360.common.module.helper.ModuleHelper;
import com.qihoo.middle.router.core.IRouterProvider;
import com.qihoo.middle.router.core.RouterManager;

/**
 * 服务总线，用来管理所有模块的初始化以及服务的获取
 */

public class ServiceHub {

    private static DeviceService2 deviceService;
    private static ModuleService moduleService;
    private static ExtensionService extensionService;

    public static ModuleHelper moduleHelper;
    private static ModuleManager moduleManager;

    private static Context mContext;

    public static void init(Context context, Object configuration,
                            Class<? extends IRouterProvider>... serviceClasses) {
        // Only the application context is kept, so the hub holds no Activity; each service still
        // receives the context exactly as passed in.
        mContext = context.getApplicationContext();
        for (int i = 0; i < serviceClasses.length; i++) {
            Class<? extends IRouterProvider> serviceClass = serviceClasses[i];
            IRouterProvider service = (IRouterProvider) RouterManager
                    .getInstance().getService(serviceClass);
            service.init(context, configuration);
            // Slots are checked in the order module, device, extension. A class matching several
            // fills only the first slot, and a class matching none is initialized but not kept. A
            // later class of the same kind replaces the earlier one.
            if (ModuleService.class.isAssignableFrom(serviceClass)) {
                moduleService = (ModuleService) service;
            } else if (DeviceService2.class
                    .isAssignableFrom(serviceClass)) {
                deviceService = (DeviceService2) service;
            } else if (ExtensionService.class
                    .isAssignableFrom(serviceClass)) {
                extensionService = (ExtensionService) service;
            }
        }

        if (moduleHelper == null) {
            moduleHelper = new ModuleHelper();
        }
        if (moduleManager == null) {
            moduleManager = new ModuleManager();
        }
    }

    public static boolean isInitialized() {
        return mContext != null;
    }

    public static Context getContext() {
        return mContext;
    }

    public static ModuleManager getModuleManager() {
        return moduleManager;
    }

    public static DeviceService2 getDeviceService() {
        return deviceService;
    }

    public static ModuleService getModuleService() {
        return moduleService;
    }

    public static ExtensionService getExtensionService() {
        return extensionService;
    }
}
