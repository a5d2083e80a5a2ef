// Stand-in for the Tuya SDK (not served): OtaCallerService.
package com.tuya.smart.panel.newota;

import com.tuya.smart.panel.ota.service.AbsOtaCallerService;

public class OtaCallerService extends AbsOtaCallerService {
}
