// Stand-in for the vendor constants com.q360.common.module.FCConst (not served): the text shown
// for a pairing error code.
package com.q360.common.module;

import android.content.Context;

import com.q360.fastconnect.R;

public class FCConst {

    public static class ErrorMessages {
        public static String getErrorMessage(Context context, int code) {
            int resId;
            switch (code) {
                case 10000:
                case 10001:
                    resId = R.string.fc_network_disable;
                    break;
                case 20:
                case 1008:
                case 2001:
                case 2004:
                    resId = R.string.fc_connect_device_failed;
                    break;
                case 3001:
                    resId = R.string.fc_unreceived_sound;
                    break;
                case -16:
                case -17:
                case 101001:
                case 101002:
                    resId = R.string.fc_bind_device_fail;
                    break;
                default:
                    resId = R.string.fc_device_fail;
                    break;
            }
            return context.getString(resId);
        }
    }
}
