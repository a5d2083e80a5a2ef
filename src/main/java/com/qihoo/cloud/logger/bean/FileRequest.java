/*
 * Carries the fields and file content for one log upload; the setters for the text fields ignore
 * null or empty input, so the defaults stay in place.
 */
package com.qihoo.cloud.logger.bean;

import android.text.TextUtils;

import com.qihoo.cloud.logger.utils.AndroidUtils;

import java.io.File;

public class FileRequest {
    private File uploadFile;
    private byte[] fileData;
    private String reqid;
    private String ext = "";
    private String uniqid = "";
    private String module = "";

    /**
     * Each request starts with a generated id from AndroidUtils, which setReqid can replace only
     * with a non-empty value.
     */
    public FileRequest() {
        this.reqid = AndroidUtils.getUniqueId();
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        if (!TextUtils.isEmpty(ext)) {
            this.ext = ext;
        }
    }

    public String getReqid() {
        return this.reqid;
    }

    public void setReqid(String reqid) {
        if (!TextUtils.isEmpty(reqid)) {
            this.reqid = reqid;
        }
    }

    public byte[]getFileData() {
        return fileData;
    }

    public void setFileData(byte[] data){
        this.fileData = data;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        if (!TextUtils.isEmpty(uniqid)) {
            this.uniqid = uniqid;
        }
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        if (!TextUtils.isEmpty(module)) {
            this.module = module;
        }
    }

    public File getUploadFile() {
        return this.uploadFile;
    }

    public void setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
    }

    /**
     * A request counts as usable when it has either a file or a byte array, plus a non-empty
     * reqid; an empty array or a file that does not exist on disk still passes.
     */
    public boolean isValid() {
        return (uploadFile != null || fileData != null) && !TextUtils.isEmpty(reqid);
    }
}
