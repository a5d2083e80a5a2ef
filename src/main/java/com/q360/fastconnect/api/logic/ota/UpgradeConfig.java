/*
 * Carries the host's upgrade strategy; the private constructor means a config is made only through
 * the nested Builder, whose build copies the strategy reference into a new config that offers no
 * setter afterwards.
 */
package com.q360.fastconnect.api.logic.ota;

import com.q360.fastconnect.api.interfaces.IDeviceUpgradeStrategy;

/**
 * The host's firmware download strategy for offline upgrades.
 */
public class UpgradeConfig {
    /**
     * Null when the builder was never given a strategy, since build does not check it.
     */
    private IDeviceUpgradeStrategy upgradeStrategy;

    private UpgradeConfig() {
    }

    public IDeviceUpgradeStrategy getUpgradeStrategy() {
        return upgradeStrategy;
    }

    public static class Builder {
        private IDeviceUpgradeStrategy upgradeStrategy;

        public Builder setUpgradeStrategy(IDeviceUpgradeStrategy upgradeStrategy) {
            this.upgradeStrategy = upgradeStrategy;
            return this;
        }

        /**
         * Each call yields a new config, so later builder changes do not reach configs already
         * built.
         */
        public UpgradeConfig build() {
            UpgradeConfig config = new UpgradeConfig();
            config.upgradeStrategy = upgradeStrategy;
            return config;
        }
    }
}
