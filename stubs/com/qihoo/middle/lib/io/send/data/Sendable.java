// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): something written to a
// LAN connection, as bytes.
package com.qihoo.middle.lib.io.send.data;

public interface Sendable {
    byte[] parse();
}
