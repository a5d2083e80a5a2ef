// Stand-in for the vendor UI framework com.q360.middle.viper (not served): the host events a
// fragment takes (new intents).
package com.q360.middle.viper.ui.callback;

import com.q360.middle.viper.ui.fragment.NewIntentHandler;

public interface FragmentCallbacks extends NewIntentHandler {
}
