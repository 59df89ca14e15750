/*
 * Deep-copies a Serializable object by writing it to an in-memory byte array and reading it back,
 * which yields a separate object graph.
 */
package com.jaydenxiao.common.commaop.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * des:通过序列化深拷贝对象
 */
public class SerializationUtils {

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T object) {
        // A null input passes straight through as null.
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            try {
                return (T) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a field that cannot be serialized, surfaces as an unchecked
            // IllegalStateException naming the class.
            throw new IllegalStateException("clone failed: " + object.getClass().getName(), e);
        }
    }
}
