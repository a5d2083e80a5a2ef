// Stand-in for the vendor UI framework com.q360.middle.viper (not served): a fragment that wants
// its activity's new intents.
package com.q360.middle.viper.ui.fragment;

import android.content.Intent;

public interface NewIntentHandler {
    void onNewIntent(Intent intent);
}
