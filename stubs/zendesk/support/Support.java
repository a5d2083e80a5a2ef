// Stand-in for the Zendesk SDK (not served): Support — the Support SDK's providers; there is no Zendesk service here, so every request answers an error.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.List;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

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
            fail(callback);
        }

        public void getRequest(String id, ZendeskCallback<Request> callback) {
            fail(callback);
        }

        public void getComments(String id, ZendeskCallback<CommentsResponse> callback) {
            fail(callback);
        }

        public void addComment(String id, EndUserComment comment, ZendeskCallback<Comment> callback) {
            fail(callback);
        }
    }

    public static class UploadProvider {
        public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
            fail(callback);
        }
    }

    private final ProviderStore providerStore = new ProviderStore();

    public void init(Zendesk zendesk) {
    }

    public ProviderStore provider() {
        return providerStore;
    }

    private static void fail(ZendeskCallback<?> callback) {
        if (callback != null) callback.onError(new ErrorResponse("Zendesk service not available here"));
    }
}
