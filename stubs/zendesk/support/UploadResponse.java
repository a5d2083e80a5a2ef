// Stand-in for the Zendesk SDK (not served): UploadResponse.
package zendesk.support;

public class UploadResponse {
    String token;

    public String getToken() {
        return token;
    }
}
