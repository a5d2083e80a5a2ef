/*
 * Publishes a camera media file into the shared gallery, and also offers helpers that copy a file
 * into a content URI and save a bitmap. On Android 11 and later, notifyAlbum inserts a MediaStore
 * row under DCIM, using a relative path taken from the source path. It then streams the file's
 * bytes into that row through copyFile and copyFileWithStream, optionally deletes the source, and
 * returns the path MediaStore reports. Earlier versions hand the existing path to a
 * MediaScannerConnection, which is connected from a one-shot worker thread, and return the input
 * path unchanged. The scanner callbacks read the mMediaScanner field when they run, so a later
 * call replaces the connection that earlier callbacks act on.
 */
package com.valvodor.device.impl.camshare.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.valvodor.common.logger.Logger;
import com.tuya.smart.android.common.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AlbumScannerUtil {
    private static final String TAG = "AlbumScannerUtil";
    /**
     * Assigned on each pre-Android-11 notifyAlbum call and read by the scanner client callbacks,
     * so it is not captured per call.
     */
    private MediaScannerConnection mMediaScanner;

    private final Context context;

    public AlbumScannerUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns MediaStore's path after a successful Android 11+ copy, and allPath itself in every
     * other case: allPath null or empty, no parent, a MIME type that is neither image nor video,
     * or a failed insert or copy. On Android 11+ mimeType must be non-null, and needDelete is
     * unboxed only after a successful copy.
     */
    public String notifyAlbum(final String allPath, final String mimeType, Boolean needDelete) {
        if (TextUtils.isEmpty(allPath)) {
            return allPath;
        }

        if (isNewApi()) {
            File srcFile = new File(allPath);
            if (TextUtils.isEmpty(srcFile.getParent())) {
                return allPath;
            }
            Uri insertUri = null;
            String albumName;
            try {
                // The parent is a prefix of allPath, so the index also holds in the parent:
                // "/x/Camera/a/p.jpg" gives index 3 and album "DCIM/Camera/a". If "Camera" is
                // absent (index -1), or appears only in the file name, substring throws and
                // allPath comes back unchanged.
                int index = allPath.indexOf("Camera");
                albumName = Environment.DIRECTORY_DCIM + "/" +
                        srcFile.getParent().substring(index);
            } catch (Exception e) {
                e.printStackTrace();
                return allPath;
            }
            if (mimeType.startsWith("image/")) {
                insertUri = insertImageFileIntoMediaStore(srcFile, mimeType, albumName);
            } else if (mimeType.startsWith("video/")) {
                insertUri = insertVideoFileIntoMediaStore(srcFile, mimeType, albumName);
            }
            // Both inserts return null for an unsupported MIME type or SDK level, and then nothing
            // is written.
            if (insertUri != null) {
                if (copyFile(allPath, insertUri)) {
                    L.d(TAG, "insert media into mediaStore success");
                    // The source is deleted only after the copy has succeeded, so a failed copy
                    // never loses the original.
                    if (needDelete) {
                        srcFile.delete();
                        L.d(TAG, "delete srcFile success");
                    }
                    return getRealPathFromURI(insertUri);
                } else {
                    L.d(TAG, "insert media into mediaStore fail");
                    // Removes the empty or partial row so that a failed copy leaves no broken
                    // gallery entry.
                    context.getContentResolver().delete(insertUri, null, null);
                }
            }
        } else {
            // Scans the file once the connection is up and disconnects after the scan completes.
            // The scan's URI is discarded.
            MediaScannerConnection.MediaScannerConnectionClient client =
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                            if (mMediaScanner != null) {
                                mMediaScanner.scanFile(allPath, mimeType);
                            }
                        }

                        public void onScanCompleted(String path, Uri uri) {
                            if (mMediaScanner != null) {
                                mMediaScanner.disconnect();
                            }
                        }
                    };
            mMediaScanner = new MediaScannerConnection(context, client);
            // The pool is used for a single task: connect is queued, and shutdown lets that task
            // finish and then frees the thread. notifyAlbum does not wait for the scan.
            ThreadPoolExecutor mSingleThreadPool = new ThreadPoolExecutor(1, 1, 0,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024),
                    new ThreadPoolExecutor.AbortPolicy());
            mSingleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    mMediaScanner.connect();
                }
            });
            mSingleThreadPool.shutdown();
        }
        return allPath;
    }

    /**
     * 当前设备版本是否在Android 11 以上
     *
     * @return true对应区域分区存储
     */
    public static boolean isNewApi() {
        // VERSION_CODES.R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 从Uri 转换成 path
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            // Queries only the DATA column, and loadInBackground runs on the calling thread. A
            // null cursor, an empty result or a missing column is caught and yields "", so
            // notifyAlbum can return an empty string.
            CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
            cursor = loader.loadInBackground();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String result = cursor.getString(column_index);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Android 11 插入系统媒体库
     * @param destination 相对目录
     */
    private Uri insertImageFileIntoMediaStore(File imageFile, String mineType, String destination) {
        // RELATIVE_PATH exists only from API 29 (Q); below that, null is returned and no row is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(destination)) {
            return null;
        }
        Uri mediaCollection = null;
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();

        ContentValues newImageDetails = new ContentValues();
        newImageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
        newImageDetails.put(MediaStore.Images.Media.DESCRIPTION, imageFile.getName());
        // MediaStore keeps DATE_MODIFIED in seconds while lastModified returns milliseconds, hence
        // the division. A missing file gives 0.
        newImageDetails.put(MediaStore.Images.Media.DATE_MODIFIED, imageFile.lastModified() / 1000);
        newImageDetails.put(MediaStore.Images.Media.MIME_TYPE, mineType);
        newImageDetails.put(MediaStore.Images.Media.RELATIVE_PATH, destination);

        mediaCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        uri = resolver.insert(mediaCollection, newImageDetails);

        return uri;
    }

    /**
     * Android 11 插入系统媒体库
     * @param destination 相对目录
     */
    private Uri insertVideoFileIntoMediaStore(File videoFile, String mineType, String destination) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(destination)) {
            return null;
        }
        Uri mediaCollection = null;
        Uri uri = null;
        final ContentResolver resolver = context.getContentResolver();

        ContentValues newVideoDetails = new ContentValues();
        // These keys are the shared MediaColumns names, so the Images constants also apply to the
        // video collection.
        newVideoDetails.put(MediaStore.Images.Media.DISPLAY_NAME, videoFile.getName());
        newVideoDetails.put(MediaStore.Images.Media.DESCRIPTION, videoFile.getName());
        newVideoDetails.put(MediaStore.Images.Media.DATE_MODIFIED, videoFile.lastModified() / 1000);
        newVideoDetails.put(MediaStore.Images.Media.MIME_TYPE, mineType);
        newVideoDetails.put(MediaStore.Images.Media.RELATIVE_PATH, destination);

        // Only the target collection differs from the image variant.
        mediaCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        uri = resolver.insert(mediaCollection, newVideoDetails);

        return uri;
    }

    /**
     * Android 11 拷贝文件到系统媒体库
     *
     * @param sourceFilePath 要拷贝的原始文件地址
     * @param targetUri      目标的 uri
     * @return 是否拷贝成功
     */
    public boolean copyFile(String sourceFilePath, Uri targetUri) {
        // Returns true only when the output stream opens, the source exists and every byte is
        // copied. A missing source, a null stream or any exception gives false. The finally block
        // closes both streams on every path.
        if (targetUri == null) {
            return false;
        }

        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            outputStream = resolver.openOutputStream(targetUri);
            if (outputStream != null) {
                File file = new File(sourceFilePath);
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                    return copyFileWithStream(outputStream, inputStream);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 根据读写流信息拷贝文件
     *
     * @param outputStream 写文件流
     * @param inputStream  读文件流
     * @return 是否拷贝成功
     */
    private boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream) {
        if (outputStream == null || inputStream == null) {
            return false;
        }
        int length = -1;
        // Copies in chunks of up to 1444 bytes and flushes after each write. It returns true at
        // end of input and closes both streams itself on every exit.
        byte[] buffer = new byte[1444];
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Writes the bitmap as PNG to path/photoName and returns true only if compression succeeds.
     * The quality value 80 has no effect for lossless PNG. A null bitmap leaves an empty file and
     * returns false. A mkdirs failure is only logged, and the open that follows then fails.
     */
    public boolean savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        boolean result = false;

        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Logger.e("BitmapUtils", "savePhotoToSDCard create file fail, path: " + path);
            }
        }
        File photoFile = new File(path, photoName);
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(photoFile);
            if (photoBitmap != null) {
                if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)) {
                    fileOutputStream.flush();
                    result = true;
                }
            }
        } catch (FileNotFoundException e) {
            // Tries to remove the file after an open or write failure; if the delete fails, that
            // is only logged.
            if (!photoFile.delete()) {
                Logger.e("BitmapUtils", "savePhotoToSDCard delete photoFile fail, path: " + path);
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (!photoFile.delete()) {
                Logger.e("BitmapUtils", "savePhotoToSDCard try catch delete file fail, path: " + path);
            }
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
