// Stand-in for the vendor service router com.qihoo.middle.router (not served): one instance per
// service class, created on first request.
package com.qihoo.middle.router.core;

import java.util.HashMap;
import java.util.Map;

public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object getService(Class<? extends IRouterProvider> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return service;
    }
}
