/*
 * Turns a Java-serializable object into bytes with ObjectOutputStream and back again with
 * ObjectInputStream. The two methods are inverses, and each reports failure by printing the stack
 * trace and returning null instead of throwing.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把实现了 Serializable 的对象转成字节数组（存数据库 blob），以及还原
 */
public class SerializableBean {

    /**
     * @return 序列化后的字节；对象不能序列化时返回 null
     */
    public static byte[] toByteArray(Object obj) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing first flushes the object stream's buffered data into bos, so the bytes are
            // complete; reading bos before that could give truncated bytes.
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 还原的对象；字节不是有效的序列化数据时返回 null
     */
    public static Object getObject(byte[] bytes) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
