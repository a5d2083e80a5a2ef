package com.q360.fastconnect.api.logic.guide;

import com.q360.common.module.api.bean.NetConfParams;

/**
 * Adds a product's pairing parameters to a guide URL.
 */
public interface UrlParamDecorator {
    String decorateUrl(String baseUrl, NetConfParams netParams);
}
