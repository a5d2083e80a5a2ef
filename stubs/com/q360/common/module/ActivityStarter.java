// Stand-in for the vendor helper com.q360.common.module.ActivityStarter (not served).
package com.q360.common.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityStarter {
    public static void start(Activity activity, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
