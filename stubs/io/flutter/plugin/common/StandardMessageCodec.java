// Stand-in for the Flutter embedding (not served): StandardMessageCodec — the codec of channel arguments; in this process they are passed as they are.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
