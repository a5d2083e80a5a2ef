// Stand-in for the AWS Kinesis Video clients (not served): ClipFragmentSelector.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/**
 * getClip omits this when null, and its range when null.
 */
public class ClipFragmentSelector {
    private String fragmentSelectorType;
    private ClipTimestampRange timestampRange;

    public String getFragmentSelectorType() {
        return fragmentSelectorType;
    }

    public void setFragmentSelectorType(String fragmentSelectorType) {
        this.fragmentSelectorType = fragmentSelectorType;
    }

    public ClipTimestampRange getTimestampRange() {
        return timestampRange;
    }

    public void setTimestampRange(ClipTimestampRange timestampRange) {
        this.timestampRange = timestampRange;
    }
}
