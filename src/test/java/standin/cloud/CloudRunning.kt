package standin.cloud

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The vendor's servers are up before the app starts: Robolectric calls this before it creates each test's
 * application, so the app's HTTP client, made once at its start, trusts the cloud stand-in's CA (as a phone
 * trusts the vendor's) and reaches it under the hosts of the app's own environment.
 */
class CloudRunning : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        CloudStandIn.shared()
    }
}
