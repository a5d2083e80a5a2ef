// Stand-in for the AWS Kinesis Video clients (not served): GetIceServerConfigRequest.
package com.amazonaws.services.kinesisvideosignaling.model;

import com.amazonaws.AmazonWebServiceRequest;

/**
 * getIceServerConfig sends both fields; a null one is dropped from the JSON.
 */
public class GetIceServerConfigRequest extends AmazonWebServiceRequest {
    private String channelARN;
    private String clientId;

    public String getChannelARN() {
        return channelARN;
    }

    public void setChannelARN(String channelARN) {
        this.channelARN = channelARN;
    }

    public GetIceServerConfigRequest withChannelARN(String channelARN) {
        this.channelARN = channelARN;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public GetIceServerConfigRequest withClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
