/*
 * Gson adapters that turn null or mistyped JSON values into defaults instead of errors: strings
 * become "" and numbers become 0. JsonUtils registers STRING, INTEGER and listDeserializer on its
 * Gson builder. The adapters keep no state, so the shared static instances can be reused across
 * calls.
 */
package com.qihoo.cloud.logger.net;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class GsonAdapters {

    // Writes null strings as "" and reads null or empty values as ""
    public static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String data) throws IOException {
            // Any exception from the writer is printed and swallowed, so serialization continues
            // past a failed value.
            try {
                if (data == null) {
                    out.value("");
                    return;
                }
                out.value(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public String read(JsonReader in) throws IOException {
            return readString(in);
        }

        private String readString(JsonReader in) {
            try {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                // nextString also accepts a number token and returns its text, so 12 reads as
                // "12".
                String data = in.nextString();
                return data.length() > 0 ? data : "";
            } catch (Exception e) {
                // Read errors, such as an object where a string is expected, are rethrown as
                // JsonSyntaxException so that Gson reports them as a parse failure.
                throw new JsonSyntaxException(e);
            }
        }
    };

    /**
     * Reads null or string values as 0, otherwise an int; writes null as 0.
     */
    public static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number i) throws IOException {
            if(i == null ){
                out.value(0L);
            }else {
                out.value(i);
            }
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            System.out.println(in.peek()+" ----->");
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }

            // A quoted number is consumed and discarded, so "42" reads as 0 while 42 reads as 42.
            if(in.peek() == JsonToken.STRING){
                in.nextString();
                return 0;
            }else {
                // nextInt throws when the number has a fraction or falls outside int range, for
                // example 3.5 or 3000000000.
                return in.nextInt(); 
            }
        }
    };


    // Reads null or string values as 0, otherwise a double; writes null as 0
    public static final TypeAdapter<Number> DOUBLE = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number d) throws IOException {
            if(d == null ){
                out.value(0L);
            }else {
                out.value(d);
            }
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }

            // Same rule as INTEGER: a JSON string yields 0 rather than its parsed value.
            if(in.peek() == JsonToken.STRING){
                in.nextString();
                return 0;
            }else {
                return  in.nextDouble();
            }
        }
    };


    /**
     * Non-array values such as an object or a string become an empty list; arrays are decoded by a
     * fresh Gson, so their elements bypass the adapters above.
     */
    public static final JsonDeserializer listDeserializer = new JsonDeserializer<List>() {

        @Override
        public List deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
                throws JsonParseException {

            return json.isJsonArray() ? new Gson().fromJson(json, typeOfT) : Collections.<List>emptyList();
        }

    };
}
