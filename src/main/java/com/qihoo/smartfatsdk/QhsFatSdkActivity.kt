package com.qihoo.smartfatsdk

import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * The vacuum control screen: the Flutter UI of the engine QhsFatSdk caches for it, which
 * startControlScreen opens.
 */
class QhsFatSdkActivity : FlutterFragmentActivity()
