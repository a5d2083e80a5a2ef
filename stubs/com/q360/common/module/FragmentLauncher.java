// Stand-in for the vendor helper com.q360.common.module.FragmentLauncher (not served): shows a
// fragment, by class name, in the SDK's common host activity.
package com.q360.common.module;

import android.app.Activity;
import android.os.Bundle;

import com.q360.common.module.ui.FCCommonActivity;

public class FragmentLauncher {
    public static void launch(Activity activity, String fragmentName, Bundle args) {
        Bundle extras = args == null ? new Bundle() : new Bundle(args);
        extras.putString("extra_fragment_name", fragmentName);
        ActivityStarter.start(activity, FCCommonActivity.class, extras);
    }
}
