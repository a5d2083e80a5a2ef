// Stand-in for React Native's native runtime (libreactnativejni, the JS engines and SoLoader's
// Android-only library loading, none of which run on the JVM), as Robolectric shadows: SoLoader
// initialises and "loads" nothing, and Arguments builds the Java maps and arrays React Native keeps
// for this case (JavaOnlyMap, JavaOnlyArray) instead of native ones, a JavaOnlyMap printing as a native map.
// Native maps and arrays that code builds itself (WritableNativeMap/Array) keep their entries in Java, and take
// Java-only maps and arrays put into them as native copies. Enough for the app's
// ReactPackages to create their modules and for a caller to invoke their @ReactMethod methods; no JS
// runs. Use with the nested Shadow* classes as shadows (SoLoader needs
// com.facebook.soloader:nativeloader on the class path).
package standin.react;

import android.content.Context;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
            return "{ NativeMap: " + new JSONObject((Map<?, ?>) plain(real)) + " }";
        }
    }

    /** Nested maps and arrays as plain Java maps and lists, as JSON takes them. */
    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((ReadableMap) value).toHashMap().forEach((k, v) -> map.put(k, plain(v)));
            return map;
        }
        if (value instanceof ReadableArray) {
            List<Object> list = new ArrayList<>();
            ((ReadableArray) value).toArrayList().forEach(v -> list.add(plain(v)));
            return list;
        }
        return value;
    }

    /** What native code would hold for a native map or array: values as React Native reads them back (numbers as Double). */
    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Double) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        return value instanceof ReadableNativeMap ? ReadableType.Map : ReadableType.Array;
    }

    @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeMap extends ShadowNativeMap {
        final Map<String, Object> entries = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return entries.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return entries.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            return entries.values().stream().map(ReactNativeStandIn::typeOf).toArray();
        }
    }

    @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            entries.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, ReadableNativeMap value) {
            entries.put(key, value);
        }

        /** The Java-only maps and arrays that Arguments builds here go in as native copies, as a device's native ones would. */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void putMap(String key, ReadableMap value) {
            entries.put(key, value == null || value instanceof ReadableNativeMap ? value : Arguments.makeNativeMap((Map<String, Object>) plain(value)));
        }

        @Implementation
        protected void putArray(String key, ReadableArray value) {
            entries.put(key, value == null || value instanceof ReadableNativeArray ? value : Arguments.makeNativeArray((List<?>) plain(value)));
        }

        @Implementation
        protected void putNativeArray(String key, ReadableNativeArray value) {
            entries.put(key, value);
        }
    }

    @Implements(value = ReadableNativeArray.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeArray extends ShadowNativeArray {
        final List<Object> items = new ArrayList<>();

        @Implementation
        protected Object[] importArray() {
            return items.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            return items.stream().map(ReactNativeStandIn::typeOf).toArray();
        }
    }

    @Implements(value = WritableNativeArray.class, isInAndroidSdk = false)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void pushNull() {
            items.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            items.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            items.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            items.add((double) value);
        }

        @Implementation
        protected void pushString(String value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeArray(ReadableNativeArray value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeMap(ReadableNativeMap value) {
            items.add(value);
        }

        @Implementation
        @SuppressWarnings("unchecked")
        protected void pushMap(ReadableMap value) {
            items.add(value == null || value instanceof ReadableNativeMap ? value : Arguments.makeNativeMap((Map<String, Object>) plain(value)));
        }

        @Implementation
        protected void pushArray(ReadableArray value) {
            items.add(value == null || value instanceof ReadableNativeArray ? value : Arguments.makeNativeArray((List<?>) plain(value)));
        }
    }

    @Implements(value = NativeMap.class, isInAndroidSdk = false)
    public static class ShadowNativeMap {
        @RealObject
        private NativeMap real;

        @Implementation
        public String toString() {
            return "{ NativeMap: " + new JSONObject((Map<?, ?>) plain(real)) + " }";
        }
    }

    @Implements(value = NativeArray.class, isInAndroidSdk = false)
    public static class ShadowNativeArray {
        @RealObject
        private NativeArray real;

        @Implementation
        public String toString() {
            return new JSONArray((List<?>) plain(real)).toString();
        }
    }
}
