// Stand-in for the Tuya SDK (not served): AbsBizBundleFamilyService — the family UI bundle; none is installed here, so the home it would show is not kept.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {
    public void shiftCurrentFamily(long homeId, String homeName) {
    }
}
