// Stand-in for the AWS Kinesis Video clients (not served): GetClipResult.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

import java.io.InputStream;

/**
 * Payload is the unread, open response body stream.
 */
public class GetClipResult {
    private String contentType;
    private InputStream payload;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public InputStream getPayload() {
        return payload;
    }

    public void setPayload(InputStream payload) {
        this.payload = payload;
    }
}
