/*
 * Stores and loads one Java-serialized object per key as a private file in the app's internal
 * storage. saveObject writes obj to a file named key and getObject reads it back; both report
 * errors only by printing the stack trace, so a failed save is silent and a failed load returns
 * null.
 */
package com.valvodor.device.impl.striplight.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaveUtils {

     /**
      * Opening with MODE_PRIVATE replaces any existing file for this key; obj and everything it
      * references must be Serializable, otherwise writeObject throws and the exception is only
      * printed.
      */
     public static void saveObject(Context context,  String key, Object obj) {

         FileOutputStream fos = null;
         ObjectOutputStream oos = null;
         try {
             fos = context.openFileOutput(key,
                     Context.MODE_PRIVATE);
             oos = new ObjectOutputStream(fos);
             oos.writeObject(obj);

         } catch (Exception e) {
             e.printStackTrace();
         } finally {
             try {
                 if(fos != null) {
                     fos.close();
                 }

             } catch (IOException e) {
                 e.printStackTrace();
             }
             try {

                 if(oos != null) {
                     oos.close();
                 }

             } catch (IOException e) {
                 e.printStackTrace();
             }
         }
    }


    /**
     * Returns null when the file is missing, unreadable or holds a class that cannot be loaded;
     * callers must cast the result to the type that was saved under the same key.
     */
    public static Object getObject(Context context,String key)
    {
        Object tempObj = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(key);
            ois = new ObjectInputStream(fis);
            tempObj = ois.readObject();

            // The finally block still closes both streams before this value reaches the caller.
            return tempObj;

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if(fis != null) {
                    fis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(ois != null) {
                    ois.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
