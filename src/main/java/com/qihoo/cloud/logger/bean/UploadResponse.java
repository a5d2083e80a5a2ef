/*
 * Plain holder of the dispatch answer, with getters for the provider, bucket, endpoint, object
 * path and credentials.
 */
package com.qihoo.cloud.logger.bean;

/**
 * Dispatch result: the storage provider ("aws" or OSS), bucket, endpoint, object path and
 * temporary credentials.
 */
public class UploadResponse {
    private String provider;
    private String bucket;
    private String endpoint;
    private String path;
    private Sts sts;
    private String reqid;

    public String getProvider() {
        return provider;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getPath() {
        return path;
    }

    public Sts getSts() {
        return sts;
    }

    public String getReqid() {
        return reqid;
    }

    /**
     * reqid is the only field with a setter, so it can be filled in after the rest of the object
     * is built.
     */
    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    /**
     * Temporary credentials: key id, secret and session token, which the signing code uses for the
     * storage request.
     */
    public static class Sts {
        private String accesskey_id;
        private String accesskey_secret;
        private String security_token;

        public String getAccesskey_id() {
            return accesskey_id;
        }

        public String getAccesskey_secret() {
            return accesskey_secret;
        }

        public String getSecurity_token() {
            return security_token;
        }
    }
}
