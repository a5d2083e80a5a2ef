// Stand-in for the AWS Kinesis Video clients (not served): GetClipRequest.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

import com.amazonaws.AmazonWebServiceRequest;

/**
 * getClip sends the stream name, dropped if null, and any selector.
 */
public class GetClipRequest extends AmazonWebServiceRequest {
    private String streamName;
    private ClipFragmentSelector clipFragmentSelector;

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public ClipFragmentSelector getClipFragmentSelector() {
        return clipFragmentSelector;
    }

    public void setClipFragmentSelector(ClipFragmentSelector clipFragmentSelector) {
        this.clipFragmentSelector = clipFragmentSelector;
    }
}
