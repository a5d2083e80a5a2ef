/*
 * Holds one firmware file's details as a plain serializable bean whose fields are filled through
 * setters and read back through getters, with the nested Group enum giving two string names,
 * default and sub_mcu, that a file's group can carry.
 */
package com.q360.fastconnect.api.logic.ota;

import java.io.Serializable;

/**
 * One firmware file the host downloaded: where it is, its group (which part of the device it is
 * for), version, size and MD5.
 */
public class UpdateFileInfo implements Serializable {

    /**
     * Each constant carries a lowercase name returned by getName; the group field below stores
     * such a string, not the enum itself, so compare it with getName() values.
     */
    public enum Group {
        DEFAULT("default"),
        SUB_MCU("sub_mcu");

        private final String name;

        Group(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private String filePath;
    private String extra;
    /**
     * Plain string with no check: any value, null included, can be stored, and nothing ties it to
     * a Group constant.
     */
    private String group;
    private String md5;
    private String version;
    /**
     * Zero until setSize is called.
     */
    private long size;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Leaves out md5 and extra, so two files that differ only there print the same.
        return "UpdateFileInfo{group='" + group + "', version='" + version + "', size=" + size + ", filePath='" + filePath + "'}";
    }
}
