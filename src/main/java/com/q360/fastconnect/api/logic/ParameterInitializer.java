/*
 * Reads the region and FC port from the parameter provider in VoiceBaseContext and passes them to
 * UrlConfig.setRegionAndPort.
 */
package com.q360.fastconnect.api.logic;

import com.q360.common.module.FCSdkConfig.UrlConfig;
import com.q360.common.module.LogPrinter;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.fastconnect.api.bean.RegionInfo;
import com.q360.fastconnect.api.interfaces.IParameterProvider;
import com.q360.voice.base.common.context.VoiceBaseContext;
public class ParameterInitializer {

    public void init() {
        IParameterProvider parameterProvider = VoiceBaseContext.getInstance().getParameterProvider();
        FCParameter parameter;
        int port = 0;
        String region = "";

        // If the provider, its parameter or its RegionInfo is null, port stays 0 and region stays
        // empty; RegionInfo's own defaults of 443 and "cn" apply only when a RegionInfo exists.
        if (parameterProvider != null && (parameter = parameterProvider.getParameter()) != null
                && parameter.getRegionInfo() != null) {
            LogPrinter.d("init-ParameterInitService parameterProvider："
                    + parameterProvider.getParameter().toString());
            RegionInfo regionInfo = parameter.getRegionInfo();
            port = regionInfo.getFc_port();
            region = regionInfo.getRegion();
        }

        LogPrinter.d("init-ParameterInitService region："
                + region + ",port:" + port);
        UrlConfig.setRegionAndPort(region, port);
    }
}
