/*
 * Holds one ip and port; clone copies both fields shallowly.
 */
package com.q360.fastconnect.api.bean;

/**
 * The address of a device's socket.
 */
public class SocketParams implements Cloneable {
    public String ip;
    public int port;

    @Override
    public Object clone() {
        // Cloneable is implemented, so super.clone cannot fail here; the catch only satisfies the
        // checked exception.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
