// Stand-in for the AWS Kinesis Video clients (not served): IceServer.
package com.amazonaws.services.kinesisvideosignaling.model;

import java.util.List;

/**
 * Filled by getIceServerConfig: uris never null, absent strings and Ttl become null.
 */
public class IceServer {
    private List<String> uris;
    private String username;
    private String password;
    private Integer ttl;

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getTtl() {
        return ttl;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }
}
