// Stand-in for React Native's native runtime (libreactnativejni, the JS engines and SoLoader's
// Android-only library loading, none of which run on the JVM), as Robolectric shadows: SoLoader
// initialises and "loads" nothing, and Arguments builds the Java maps and arrays React Native keeps
// for this case (JavaOnlyMap, JavaOnlyArray) instead of native ones, a JavaOnlyMap printing as a native map. Enough for the app's
// ReactPackages to create their modules and for a caller to invoke their @ReactMethod methods; no JS
// runs. Use with the nested Shadow* classes as shadows (SoLoader needs
// com.facebook.soloader:nativeloader on the class path).
package standin.react;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoLoader;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public final class ReactNativeStandIn {
    private ReactNativeStandIn() {
    }

    @Implements(value = SoLoader.class, isInAndroidSdk = false)
    public static class ShadowSoLoader {
        @Implementation
        protected static void init(Context context, int flags) {
        }

        @Implementation
        protected static void init(Context context, boolean nativeExopackage) {
        }

        @Implementation
        protected static boolean loadLibrary(String shortName) {
            return true;
        }
    }

    @Implements(value = Arguments.class, isInAndroidSdk = false)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /** A map from JS prints as a native map does ("{ NativeMap: <json> }"), which callers parse. */
    @Implements(value = JavaOnlyMap.class, isInAndroidSdk = false)
    public static class ShadowJavaOnlyMap {
        @RealObject
        private JavaOnlyMap real;

        @Implementation
        public String toString() {
            return "{ NativeMap: " + new JSONObject(real.toHashMap()) + " }";
        }
    }
}
