package standin

import android.content.Context

/** ARouter keeps the context of the sandbox's first App (its init runs once per JVM): point it at this test's App. */
fun pointARouterAt(app: Context) {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
}
