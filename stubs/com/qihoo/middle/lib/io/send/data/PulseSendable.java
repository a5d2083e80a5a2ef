// Stand-in for the vendor socket library com.qihoo.middle.lib (not served): a keep-alive write.
package com.qihoo.middle.lib.io.send.data;

public interface PulseSendable extends Sendable {
}
