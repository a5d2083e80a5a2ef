/*
 * Answers the Dart side's time-zone queries from a host implementation. setup registers one
 * handler for each host method; each handler calls the host, turns NativeTimezone objects into
 * maps with toMap, and replies once with either the result or an error built by wrapError. Passing
 * a null host removes both handlers.
 */
package com.zalneto.native_timezone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The time-zone host API the Dart side calls (Pigeon): one channel per method,
 * "dev.flutter.pigeon.NativeTimezone2Host.<method>"; the reply is {"result": value} or
 * {"error": {"message", "code", "details"}}.
 */
public class NativeTimezoneApi {

    /** A time zone: its id, names and standard offset. */
    public static class NativeTimezone {
        /**
         * All fields are boxed or references and may stay null; toMap writes them as they are.
         */
        private String displayName;
        private Long offsetMillis;
        private String abbrName;
        private String id;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Long getOffsetMillis() {
            return offsetMillis;
        }

        public void setOffsetMillis(Long offsetMillis) {
            this.offsetMillis = offsetMillis;
        }

        public String getAbbrName() {
            return abbrName;
        }

        public void setAbbrName(String abbrName) {
            this.abbrName = abbrName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Keys are the field names; a null field becomes a null entry, which HashMap allows.
         */
        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("displayName", displayName);
            map.put("offsetMillis", offsetMillis);
            map.put("abbrName", abbrName);
            map.put("id", id);
            return map;
        }
    }

    public interface NativeTimezone2Host {
        List<NativeTimezone> getAvailableTimezones();

        NativeTimezone getCurrentTimezone();

        /** Registers api's methods on the messenger; null removes them. */
        static void setup(BinaryMessenger binaryMessenger, final NativeTimezone2Host api) {
            // The incoming message is ignored; neither method takes arguments.
            binaryMessenger.setMessageHandler("dev.flutter.pigeon.NativeTimezone2Host.getAvailableTimezones",
                    api == null ? null : (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            List<Object> zones = new ArrayList<>();
                            for (NativeTimezone zone : api.getAvailableTimezones()) {
                                // A null zone stays a null entry, so list positions are kept; a
                                // null list makes the loop throw, and the catch below turns that
                                // into an error reply.
                                zones.add(zone == null ? null : zone.toMap());
                            }
                            wrapped.put("result", zones);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", wrapError(exception));
                        }
                        // Sent exactly once, whether the map holds a result or an error.
                        reply.reply(wrapped);
                    });
            binaryMessenger.setMessageHandler("dev.flutter.pigeon.NativeTimezone2Host.getCurrentTimezone",
                    api == null ? null : (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            NativeTimezone zone = api.getCurrentTimezone();
                            // A null zone becomes a null result rather than an error.
                            wrapped.put("result", zone == null ? null : zone.toMap());
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", wrapError(exception));
                        }
                        reply.reply(wrapped);
                    });
        }
    }

    private static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> error = new HashMap<>();
        // toString gives the class name, followed by the message when there is one.
        error.put("message", exception.toString());
        // The simple class name, such as IllegalStateException, serves as the error code; details
        // is always null.
        error.put("code", exception.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }
}
