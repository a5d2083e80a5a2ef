// Stand-in for the Tuya SDK (not served): MicroServiceManager — the SDK's business-bundle services.
package com.tuya.smart.api.service;

import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.panel.newota.OtaCallerService;
import com.tuya.smart.panel.ota.service.AbsOtaCallerService;

import java.util.HashMap;
import java.util.Map;

public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    private final Map<String, Object> services = new HashMap<>();

    private MicroServiceManager() {
        services.put(AbsBizBundleFamilyService.class.getName(), new AbsBizBundleFamilyService() {
        });
        services.put(AbsCameraCloudPurchaseService.class.getName(), new AbsCameraCloudPurchaseService() {
        });
        services.put(AbsOtaCallerService.class.getName(), new OtaCallerService());
    }

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the three services put in the map by the constructor are ever found here, whatever
     * bundles the app holds; any other name gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String name) {
        return (T) services.get(name);
    }
}
