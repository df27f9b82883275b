// Stand-in part of OkGo: the reply cache behind FIRST_CACHE_THEN_REQUEST (raw body per request key, in memory and under cacheDir/okgo).
package com.lzy.okgo.cache;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class CacheStore {

    /** A stored reply: its body and content type. */
    public static final class Entry {
        public final byte[] body;
        public final String contentType;

        Entry(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static final Map<String, Entry> MEMORY = new HashMap<>();

    private CacheStore() {
    }

    /**
     * Unlike OkGo, which keeps cached replies in its SQLite database with an optional expiry time,
     * this stub keeps them in a map and one file per key, and they never expire.
     */
    public static synchronized Entry get(String key) {
        Entry entry = MEMORY.get(key);
        File file = file(key);
        if (entry == null && file != null && file.isFile()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                String type = in.readUTF();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                entry = new Entry(body, type.isEmpty() ? null : type);
                MEMORY.put(key, entry);
            } catch (IOException e) {
                file.delete();
            }
        }
        return entry;
    }

    public static synchronized void put(String key, byte[] body, String contentType) {
        MEMORY.put(key, new Entry(body, contentType));
        File file = file(key);
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(contentType == null ? "" : contentType);
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            file.delete();
        }
    }

    private static File file(String key) {
        Application app = OkGo.getInstance().getContext();
        if (app == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(new File(app.getCacheDir(), "okgo"), String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return null;
        }
    }
}
