// Stand-in for the Zendesk Support SDK (not served): CommentsResponse — a ticket's comments with the people who wrote them.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CommentsResponse {
    private List<CommentResponse> comments = new ArrayList<>();
    private List<User> users = new ArrayList<>();

    public List<CommentResponse> getComments() {
        return comments;
    }

    public List<User> getUsers() {
        return users;
    }
}
