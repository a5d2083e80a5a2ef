// Stand-in for the Zendesk Support SDK (not served): Request — a support ticket, as the Zendesk API returns it.
package zendesk.support;

import java.util.Date;

public class Request {
    String id;
    Long requesterId;
    String subject;
    String description;
    RequestStatus status;
    Date createdAt;
    Date updatedAt;
    CommentResponse firstComment;

    public String getId() {
        return id;
    }

    public Long getRequesterId() {
        return requesterId;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public CommentResponse getFirstComment() {
        return firstComment;
    }
}
