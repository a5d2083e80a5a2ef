package com.q360.fastconnect.api.bean;

/**
 * A host-supplied guide page for a product, used instead of the generated one.
 */
public class GuidePageInfo {
    public String connNetGuideUrl;
}
