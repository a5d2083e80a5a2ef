/*
 * Sets up the user module at app start. It stores the Application in a companion field and
 * registers a launcher main task named "UserApp" along with the names "BaseTask" and "CommonApp".
 * That task loads the saved token, sets up networking with the token authenticator and header
 * interceptor, maps a static file domain and resets the partition hosts. The companion also
 * exposes login status as LiveData.
 */
package com.valvodor.user

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvodor.common.app.DefaultApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.launch.WoLauncher
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.user.utils.CommonHeaderInterceptor
import com.valvodor.user.utils.TokenAuthenticator
import com.valvodor.user.utils.TokenManager
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class UserApp : DefaultApp() {

    override fun onAppCreate(app: Application, launcher: WoLauncher) {
        super.onAppCreate(app, launcher)
        // Set before the launcher task runs; reading instance before onAppCreate throws
        // UninitializedPropertyAccessException.
        instance = app
        launcher.addMainTask("UserApp", setOf("BaseTask", "CommonApp")) {
            // A null saved token becomes an empty string.
            TokenManager.token = UserUtil.token ?: ""
            // Logs only whether a token exists, masking its value.
            Logger.e("初始值memToken = " + (if (TokenManager.token.isNullOrEmpty()) "" else "***"))
            // The !! throws NullPointerException if the config has no "WonderLabsAPI" endpoint.
            NetWorkingManager.init(MileBexConfig.instance.endPoint["WonderLabsAPI"]!!, TokenAuthenticator(), CommonHeaderInterceptor())
            // RetrofitUrlManager redirects requests tagged with the "staticFileServer" domain name
            // to this base URL.
            RetrofitUrlManager.getInstance().putDomain("staticFileServer", "http://static-files.example")
            PartitionManager.resetRetrofitHost(UserUtil.gatewayList)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {
        lateinit var instance: Application

        /**
         * JvmName avoids a JVM signature clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("requireInstance") fun getInstance() = instance

        private val _userStatus = MutableLiveData<Boolean>()
        val userStatus = _userStatus as LiveData<Boolean>

        /**
         * Posts only on change; the first call always posts because the value starts null. The
         * comparison reads the current value, which does not yet show an earlier postValue still
         * pending.
         */
        fun setUserStatus(hasLogin: Boolean) {
            if (_userStatus.value != hasLogin)
                _userStatus.postValue(hasLogin)
        }

    }
}
