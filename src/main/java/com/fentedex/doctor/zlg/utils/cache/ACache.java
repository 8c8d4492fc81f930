/*
 * Stores JSON objects as files named by their keys in an ACache folder of the app cache. Each file
 * holds the expiry time in milliseconds, a newline, then the JSON text. get makes a new instance
 * each call over the same folder; put overwrites, getAsJSONObject checks expiry, and remove
 * deletes.
 */
package com.fentedex.doctor.zlg.utils.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A file cache of JSON objects with a lifetime, in the app's cache folder.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /** Keeps the object for the given number of seconds. */
    public void put(String key, JSONObject value, int saveTime) {
        // The long multiplier keeps large lifetimes from overflowing int: 60 seconds stored at
        // time T expires at T + 60000.
        long expires = System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write((expires + "\n" + value.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Not cached.
        }
    }

    /** The object, or null when it is absent or has expired. */
    public JSONObject getAsJSONObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes, so reading repeats until the file length is
            // filled or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            // An expired file is deleted; a file without a newline or with a bad number throws a
            // RuntimeException, which the catch below turns into null.
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, newline))) {
                file.delete();
                return null;
            }
            return new JSONObject(text.substring(newline + 1));
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
