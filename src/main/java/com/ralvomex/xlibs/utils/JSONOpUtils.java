/*
 * Turns org.json objects and arrays into beans by converting them back to text and passing it to
 * one shared Gson. That Gson's String adapter accepts any JSON value. jsonToList converts each
 * array entry on its own.
 */
package com.ralvomex.xlibs.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * JSON to beans with Gson. A String field takes whatever JSON stands under its name: an object or
 * array is kept as its JSON text (NetResult's data is parsed again later).
 */
public class JSONOpUtils {

    private static final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Peeking first lets each token kind be read by its matching reader call; calling
            // nextString on an object start would throw.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                // parseReader consumes the whole nested value and leaves the reader just after it.
                // toString gives compact JSON text, such as {"a":1}.
                JsonElement element = JsonParser.parseReader(in);
                return element.toString();
            }
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            // Strings and numbers both end here; a number comes back as its text.
            return in.nextString();
        }
    }).create();

    public static <T> T jsonToBean(JSONObject json, Class<?> cls) {
        // Unchecked cast: T is taken from the caller's assignment, not from cls, so a mismatch
        // only fails where the result is used.
        return (T) gson.fromJson(json.toString(), cls);
    }

    public static <T> ArrayList<T> jsonToList(JSONArray array, Class<?> cls) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for entries that are not objects. Those entries are
            // skipped, so the list can be shorter than the array.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add((T) gson.fromJson(item.toString(), cls));
            }
        }
        return list;
    }
}
