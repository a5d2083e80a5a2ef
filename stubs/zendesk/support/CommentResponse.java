// Stand-in for the Zendesk Support SDK (not served): CommentResponse — a comment on a ticket.
package zendesk.support;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentResponse {
    private Long id;
    private Long authorId;
    private String body;
    private Date createdAt;
    private List<Attachment> attachments = new ArrayList<>();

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
