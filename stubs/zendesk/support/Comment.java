// Stand-in for the Zendesk SDK (not served): Comment — a comment as the service stored it.
package zendesk.support;

public class Comment {
    Long id;
    String body;

    public Long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }
}
