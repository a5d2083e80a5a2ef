/*
 * Deep-copies an object by serializing it to a byte array and reading it straight back, so the
 * copy shares no objects with the original.
 */
package com.qihoo.smarthome.sweeper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies through Java serialization, so every field of the copied object must be Serializable.
 */
public class CloneUtil {

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T obj) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the output stream before reading makes sure every byte has reached bos.
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(obj);
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))) {
            // Transient fields come back with their default values; a null argument comes back as
            // null.
            return (T) ois.readObject();
        }
    }
}
