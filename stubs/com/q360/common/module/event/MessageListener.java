// Stand-in for the vendor event bus com.q360.common.module (not served): receives the events
// posted under the id it was registered for; onCleared runs when it is unregistered.
package com.q360.common.module.event;

public interface MessageListener {
    void onEvent(int id, Object data);

    void onCleared();
}
