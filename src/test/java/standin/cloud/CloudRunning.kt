package standin.cloud

import androidx.lifecycle.LiveData
import com.valvodor.user.UserApp
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The vendor's servers are up before the app starts: Robolectric calls this before it creates each test's
 * application, so the app's HTTP client, made once at its start, trusts the cloud stand-in's CA (as a phone
 * trusts the vendor's) and reaches it under the hosts of the app's own environment.
 * A phone starts each app in a new process, so the sign-in observers that an earlier test's App left on the
 * process-wide login status go with it: else each sign-in starts MQTT once for every App the JVM has made.
 */
class CloudRunning : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        CloudStandIn.shared()
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(UserApp.userStatus) as Iterable<*>
        observers.map { (it as Map.Entry<*, *>).key as androidx.lifecycle.Observer<in Boolean> }
            .filter { it.javaClass.name.startsWith("com.valvodor.milebex.App$") }
            .forEach { UserApp.userStatus.removeObserver(it) }
    }
}
