package standin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * FileDownloader's service connection, made as the MQTT service's is: on a phone Android binds the
 * library's download service (in a process of its own) when FileDownloader asks; here Robolectric
 * creates the service and its binder is handed to FileDownloader's connection (which may still hold an
 * earlier test's service) and to later binds of this App. One JVM holds both processes' message flow:
 * the service took it over when created, and it goes back to the app's side.
 */
fun bindFileDownloader(app: Application) {
    val type = FileDownloadService.SeparateProcessService::class.java
    val intent = Intent(app, type)
    val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
    MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    val connection = FileDownloadServiceProxy::class.java.getDeclaredField("handler").apply { isAccessible = true }
        .get(FileDownloadServiceProxy.getImpl()) as ServiceConnection
    connection.onServiceConnected(ComponentName(app, type), binder)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type), binder)
}
