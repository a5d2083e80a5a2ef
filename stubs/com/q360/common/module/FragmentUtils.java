// Stand-in for the vendor helper com.q360.common.module.FragmentUtils (not served).
package com.q360.common.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentUtils {
    /** The fragment added under this tag, or null. */
    public static Fragment findFragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
