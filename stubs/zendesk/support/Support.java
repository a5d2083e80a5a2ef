// Stand-in for the Zendesk SDK (not served): Support — the Support SDK's providers, working on an in-memory help desk.
// The desk is filled by fileRequest, which the vendor's server (the cloud stand-in) calls when it files a ticket; the
// providers then list, read, comment on and attach to the tickets of the identity set on Zendesk.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;

/**
 * Unlike the real SDK, which calls the Zendesk servers, this stub keeps all tickets, comments and
 * uploads in static in-memory maps, and each provider answers its callback before returning.
 */
public enum Support {
    INSTANCE;

    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Map<String, Request> requests = new ConcurrentHashMap<>();
    private static final Map<String, List<CommentResponse>> comments = new ConcurrentHashMap<>();
    private static final Map<String, Attachment> uploads = new ConcurrentHashMap<>();
    private static final Map<String, Long> people = new ConcurrentHashMap<>();
    private static final Map<Long, String> emails = new ConcurrentHashMap<>();

    /**
     * The help desk files a ticket for a requester's e-mail; returns its id. The vendor's server files it through
     * the desk's API, so its first comment is the server's (a ticket whose requester wrote it came by e-mail).
     */
    public static String fileRequest(String email, String subject, String description) {
        Request r = new Request();
        r.id = String.valueOf(ids.incrementAndGet());
        r.requesterId = person(email);
        r.subject = subject;
        r.description = description;
        r.status = RequestStatus.New;
        r.createdAt = new Date();
        r.updatedAt = r.createdAt;
        r.firstComment = comment(person("api@milebex.example"), description, new ArrayList<>());
        comments.put(r.id, new ArrayList<>(List.of(r.firstComment)));
        requests.put(r.id, r);
        return r.id;
    }

    private static long person(String email) {
        return people.computeIfAbsent(email.toLowerCase(), e -> {
            long id = ids.incrementAndGet();
            emails.put(id, e);
            return id;
        });
    }

    private static CommentResponse comment(long author, String body, List<Attachment> attachments) {
        CommentResponse c = new CommentResponse();
        c.id = ids.incrementAndGet();
        c.authorId = author;
        c.body = body;
        c.createdAt = new Date();
        c.attachments = attachments;
        return c;
    }

    /** The signed-in requester's own ticket, or null. */
    private static Request own(String id) {
        Request r = requests.get(id);
        String email = Zendesk.INSTANCE.getIdentity() instanceof AnonymousIdentity i ? i.getEmail() : null;
        return r != null && email != null && r.requesterId == person(email) ? r : null;
    }

    public static class ProviderStore {
        public RequestProvider requestProvider() {
            return new RequestProvider();
        }

        public UploadProvider uploadProvider() {
            return new UploadProvider();
        }
    }

    public static class RequestProvider {
        public void getAllRequests(ZendeskCallback<List<Request>> callback) {
            List<Request> list = new ArrayList<>();
            for (Request r : requests.values()) {
                if (own(r.id) != null) list.add(r);
            }
            list.sort((a, b) -> b.updatedAt.compareTo(a.updatedAt));
            // The callback runs synchronously on the calling thread here, while the real providers
            // make network calls and answer later.
            callback.onSuccess(list);
        }

        public void getRequest(String id, ZendeskCallback<Request> callback) {
            Request r = own(id);
            if (r == null) callback.onError(new ErrorResponse("request " + id + " not found"));
            else callback.onSuccess(r);
        }

        public void getComments(String id, ZendeskCallback<CommentsResponse> callback) {
            Request r = own(id);
            if (r == null) {
                callback.onError(new ErrorResponse("request " + id + " not found"));
                return;
            }
            CommentsResponse response = new CommentsResponse();
            response.getComments().addAll(comments.get(id));
            for (CommentResponse c : comments.get(id)) {
                if (response.getUsers().stream().noneMatch(u -> u.getId().equals(c.getAuthorId()))) {
                    User u = new User();
                    u.id = c.getAuthorId();
                    u.name = emails.get(c.getAuthorId());
                    response.getUsers().add(u);
                }
            }
            callback.onSuccess(response);
        }

        public void addComment(String id, EndUserComment comment, ZendeskCallback<Comment> callback) {
            Request r = own(id);
            List<Attachment> attached = new ArrayList<>();
            for (String token : comment.getAttachments()) {
                if (uploads.containsKey(token)) attached.add(uploads.remove(token));
            }
            if (r == null || attached.size() < comment.getAttachments().size()) {
                callback.onError(new ErrorResponse(r == null ? "request " + id + " not found" : "unknown upload token"));
                return;
            }
            CommentResponse c = comment(r.requesterId, comment.getValue(), attached);
            comments.get(id).add(c);
            r.updatedAt = c.createdAt;
            if (r.status == RequestStatus.Pending || r.status == RequestStatus.Solved) r.status = RequestStatus.Open;
            Comment result = new Comment();
            result.id = c.getId();
            result.body = c.getBody();
            callback.onSuccess(result);
        }
    }

    public static class UploadProvider {
        public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
            if (file == null || !file.isFile()) {
                callback.onError(new ErrorResponse("no file to upload: " + fileName));
                return;
            }
            Attachment a = new Attachment();
            a.id = ids.incrementAndGet();
            a.fileName = fileName;
            a.contentType = mimeType;
            a.contentUrl = file.toURI().toString();
            UploadResponse response = new UploadResponse();
            response.token = UUID.randomUUID().toString();
            uploads.put(response.token, a);
            callback.onSuccess(response);
        }
    }

    private final ProviderStore providerStore = new ProviderStore();

    /**
     * The body is empty, so nothing is set up here; the real SDK's init ties Support to the given
     * Zendesk instance and must run before its providers are used.
     */
    public void init(Zendesk zendesk) {
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
