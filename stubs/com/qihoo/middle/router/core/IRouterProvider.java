// Stand-in for the vendor service router com.qihoo.middle.router (not served): a service that the
// router creates once and initialises with the host's configuration.
package com.qihoo.middle.router.core;

import android.content.Context;

public interface IRouterProvider {
    void init(Context context, Object configuration);
}
