// Stand-in for the Tuya SDK (not served): SecuredStore — the SDK's kept application context.
package com.tuya.sdk.security;

import android.content.Context;

import com.tuya.standin.NoService;

public class SecuredStore {
    public static Context mContext = NoService.context();
}
