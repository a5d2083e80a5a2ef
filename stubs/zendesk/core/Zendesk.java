// Stand-in for the Zendesk SDK (not served): Zendesk — the SDK's account and the identity whose tickets Support reads.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public void init(Context context, String url, String appId, String clientId) {
    }

    private Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
