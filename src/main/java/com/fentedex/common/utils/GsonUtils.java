/*
 * Holds one shared Gson instance behind a lazily created singleton. It wraps serialisation so that
 * failures are printed and turned into an empty string or null rather than thrown. isJsonValid
 * separately checks JSON syntax by walking a reader to its end.
 */
package com.fentedex.common.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtils {
    private Gson mGson;

    private GsonUtils() {
        mGson = new Gson();
    }

    /**
     * The nested holder class is initialised on the first call, and JVM class initialisation makes
     * that creation happen once even across threads.
     */
    public static GsonUtils getInstance() {
        return Builder.INSTANCE;
    }

    public Gson getGson() {
        return mGson;
    }

    public String toJson(Object object) {
        // Stays empty if serialisation throws, so an empty string means failure.
        String result = "";
        try {
            result = mGson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T formJson(String json, Class<T> type)  {
        try {
            // Gives null both for a parse error and for JSON that yields no value, so callers
            // cannot tell the two apart from the result alone.
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> T formJson(String json, Type type) {
        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    //字符串是否是合法的Json
    public static boolean isJsonValid(JsonReader reader) {
        try {
            while (true) {
                // Each token is consumed with the matching reader call, so the loop advances until
                // END_DOCUMENT. For example, {"a":[1]} passes BEGIN_OBJECT, NAME, BEGIN_ARRAY,
                // NUMBER, END_ARRAY, END_OBJECT and returns true.
                JsonToken token = reader.peek();
                if (token == JsonToken.END_DOCUMENT || token == null) {
                    break;
                }
                switch (token) {
                    case BEGIN_ARRAY:
                        reader.beginArray();
                        break;
                    case END_ARRAY:
                        reader.endArray();
                        break;
                    case BEGIN_OBJECT:
                        reader.beginObject();
                        break;
                    case END_OBJECT:
                        reader.endObject();
                        break;
                    case NAME:
                        reader.nextName();
                        break;
                    case STRING:
                    case NUMBER:
                    case BOOLEAN:
                    case NULL:
                        reader.skipValue();
                        break;
                    case END_DOCUMENT:
                        break;
                    default:
                        throw new AssertionError(token);
                }
            }
        } catch (IOException e) {
            // Malformed input surfaces as an IOException, of which MalformedJsonException is one,
            // and counts as invalid. Either way the reader is left consumed.
            return false;
        }
        return true;
    }

    private static class Builder {
        private static GsonUtils INSTANCE = new GsonUtils();
    }
}
