/*
 * Plain holder for one Wi-Fi network's scan fields and its password; its only logic is the
 * ordering, which puts beans with a higher level first, so sorting a list gives the strongest
 * signal first.
 */
package com.q360.fastconnect.api.bean;

/**
 * A Wi-Fi network: from the scan (signal, band, security) and the saved password. Stronger signal
 * sorts first.
 */
public class WifiBean implements Comparable<WifiBean> {
    private String wifiName;
    private String password;
    private String state;
    private String capabilities;
    private int level;
    private int frequency;
    private int security;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    @Override
    public int compareTo(WifiBean other) {
        return Integer.compare(other.level, level);
    }
}
