package com.q360.fastconnect.ui;

import com.q360.common.module.ui.FCCommonActivity;

/**
 * Hosts the SDK's H5 pages (H5InfoFragment, named by the intent).
 */
public class FCH5Activity extends FCCommonActivity {
}
