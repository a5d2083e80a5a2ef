/*
 * Shares guide pages across all provider instances through one static map; a later save under the
 * same product key replaces the earlier page.
 */
package com.q360.fastconnect.api.logic.guide;

import com.q360.fastconnect.api.bean.GuidePageInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guide pages the host saved per product key.
 */
public class GuidePageInfoProvider {
    private static final Map<String, GuidePageInfo> pages = new ConcurrentHashMap<>();

    public static void save(String pk, GuidePageInfo info) {
        // ConcurrentHashMap rejects null keys and values, so those are skipped.
        if (pk != null && info != null) {
            pages.put(pk, info);
        }
    }

    public GuidePageInfo getGuidePageInfo(String pk) {
        return pk == null ? null : pages.get(pk);
    }
}
