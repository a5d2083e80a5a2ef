package standin.cloud

import android.bluetooth.BluetoothAdapter
import android.content.AttributionSource
import android.os.Looper
import android.os.Process
import androidx.lifecycle.LiveData
import com.valvodor.user.UserApp
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The vendor's servers are up before the app starts: Robolectric calls this before it creates each test's
 * application, so the app's HTTP client, made once at its start, trusts the cloud stand-in's CA (as a phone
 * trusts the vendor's) and reaches it under the hosts of the app's own environment.
 * A phone starts each app in a new process, so the sign-in observers that an earlier test's App left on the
 * process-wide login status go with it: else each sign-in starts MQTT once for every App the JVM has made.
 * Its Bluetooth adapter is there before the app (Robolectric resets it after each test): else a BLE request's
 * timeout timer that an earlier test's connection left, firing while the app starts, made the adapter from the
 * app's context that the starting app holds, while the app waited for the adapter, and the JVM hung (before the
 * first test there is no main looper for it yet, nor an earlier test's timer).
 */
class CloudRunning : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        CloudStandIn.shared()
        if (Looper.getMainLooper() != null) BluetoothAdapter::class.java.getDeclaredField("sAdapter").apply { isAccessible = true }
            .set(null, BluetoothAdapter.createAdapter(AttributionSource.Builder(Process.myUid()).setPackageName("cn.valvodor.milebex").build()))
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(UserApp.userStatus) as Iterable<*>
        observers.map { (it as Map.Entry<*, *>).key as androidx.lifecycle.Observer<in Boolean> }
            .filter { it.javaClass.name.startsWith("com.valvodor.milebex.App$") }
            .forEach { UserApp.userStatus.removeObserver(it) }
    }
}
