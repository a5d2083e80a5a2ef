// Stand-in for the vendor event bus com.q360.common.module (not served): a listener for system
// broadcasts relayed on the bus (id 6 carries Wi-Fi state intents).
package com.q360.common.module.callback;

import com.q360.common.module.event.MessageListener;

public abstract class ReceiverCallback implements MessageListener {
    private final int scope;

    public ReceiverCallback(int scope) {
        this.scope = scope;
    }

    public abstract boolean onReceive(int scope, Object data);

    @Override
    public void onEvent(int id, Object data) {
        onReceive(scope, data);
    }

    @Override
    public void onCleared() {
    }
}
