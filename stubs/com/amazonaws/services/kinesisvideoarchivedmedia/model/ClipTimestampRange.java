// Stand-in for the AWS Kinesis Video clients (not served): ClipTimestampRange.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

import java.util.Date;

/**
 * getClip sends both Dates as epoch seconds; a set range needs both non-null.
 */
public class ClipTimestampRange {
    private Date startTimestamp;
    private Date endTimestamp;

    public Date getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public ClipTimestampRange withStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    public Date getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public ClipTimestampRange withEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
        return this;
    }
}
