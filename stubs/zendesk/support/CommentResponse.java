// Stand-in for the Zendesk Support SDK (not served): CommentResponse — a comment on a ticket.
package zendesk.support;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentResponse {
    Long id;
    Long authorId;
    String body;
    Date createdAt;
    List<Attachment> attachments = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getBody() {
        return body;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
