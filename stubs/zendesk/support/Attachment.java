// Stand-in for the Zendesk Support SDK (not served): Attachment — a file attached to a comment.
package zendesk.support;

public class Attachment {
    Long id;
    String contentType;
    String contentUrl;
    String fileName;

    public Long getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
