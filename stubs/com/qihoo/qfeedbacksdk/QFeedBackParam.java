// Stand-in for the vendor feedback SDK com.qihoo.qfeedbacksdk (not served): what a feedback form
// opens with.
package com.qihoo.qfeedbacksdk;

import com.qihoo.qfeedbacksdk.model.PathItem;

import java.util.List;

public class QFeedBackParam {
    public final String content;
    public final int defaultIssue;
    public final List<PathItem> logPathItems;

    private QFeedBackParam(Builder builder) {
        content = builder.content;
        defaultIssue = builder.defaultIssue;
        logPathItems = builder.logPathItems;
    }

    public static class Builder {
        private String content;
        private int defaultIssue;
        private List<PathItem> logPathItems;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder defaultIssue(int defaultIssue) {
            this.defaultIssue = defaultIssue;
            return this;
        }

        public Builder logPathItems(List<PathItem> logPathItems) {
            this.logPathItems = logPathItems;
            return this;
        }

        public QFeedBackParam build() {
            return new QFeedBackParam(this);
        }
    }
}
