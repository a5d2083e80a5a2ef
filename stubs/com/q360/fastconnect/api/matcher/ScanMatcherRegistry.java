// Stand-in for the vendor pairing SDK's scan matching com.q360.fastconnect.api.matcher (not
// served): the matchers of the current config.
package com.q360.fastconnect.api.matcher;

import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.logic.scan.IScanMatcher;

import java.util.Collections;
import java.util.List;

public class ScanMatcherRegistry {
    public static List<IScanMatcher> getScanMatchers() {
        return SdkInitializer.globalConfig == null ? Collections.<IScanMatcher>emptyList() : SdkInitializer.globalConfig.getScanMatchers();
    }
}
