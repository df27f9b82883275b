// Stand-in for PaperDB's Book: each key is one file holding the Java-serialised value.
package io.paperdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Book {
    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }

    /** Stores the value under the key, replacing what was there; the value must be Serializable. */
    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        dir.mkdirs();
        File tmp = new File(dir, key + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (IOException e) {
            tmp.delete();
            throw new RuntimeException("Couldn't save key: " + key, e);
        }
        if (!tmp.renameTo(file(key))) {
            tmp.delete();
            throw new RuntimeException("Couldn't save key: " + key);
        }
        return this;
    }

    /** The stored value, or null when the key is absent. */
    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = file(key);
        if (!file.isFile()) return defaultValue;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Couldn't read key: " + key, e);
        }
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }
}
