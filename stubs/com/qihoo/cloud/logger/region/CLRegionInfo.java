// Stand-in for the vendor cloud logger's region holder com.qihoo.cloud.logger.region (not served).
package com.qihoo.cloud.logger.region;

public class CLRegionInfo {
    private String region = "cn";
    private int port;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
