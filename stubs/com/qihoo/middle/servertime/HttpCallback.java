// Stand-in for the vendor server-time library com.qihoo.middle.servertime (not served).
package com.qihoo.middle.servertime;

import com.qihoo.middle.servertime.net.ErrorBundle;

public interface HttpCallback {
    void success(Object o);

    void failure(ErrorBundle error);
}
