// Stand-in for the Zendesk SDK (not served): Zendesk — the SDK's account; no request is ever made with it here.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public void init(Context context, String url, String appId, String clientId) {
    }

    public void setIdentity(Identity identity) {
    }
}
