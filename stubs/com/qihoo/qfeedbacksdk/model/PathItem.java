// Stand-in for the vendor feedback SDK com.qihoo.qfeedbacksdk (not served): a file attached to feedback.
package com.qihoo.qfeedbacksdk.model;

public class PathItem {
    public enum FileType {
        Log, Image
    }

    public final FileType type;
    public final String path;

    public PathItem(FileType type, String path) {
        this.type = type;
        this.path = path;
    }
}
