package com.q360.fastconnect.api.logic.guide;

import com.q360.common.module.api.SupportMode;

/**
 * Builds the URLs of the guide, help, 5G help and solution pages. GuideUrlStrategy is the
 * implementation shown here.
 */
public interface IGuideStrategy {
    /**
     * 生成引导页 URL
     *
     * @return String
     */
    String generateGuideUrl();

    /**
     * 生成更多帮助页面 URL
     *
     * @param type 支持的模式
     * @return String
     */
    String generateMoreHelpUrl(SupportMode type);

    /**
     * 生成支持5GHelp页面 URL
     *
     * @return String
     */
    String generateSupport5GHelpUrl();

    /**
     * 生成更多帮助的解决方案 URL
     *
     * @return String
     */
    String generateMoreSolutionUrl();
}
