/*
 * Wraps a native renderer identified by a long handle created in the constructor; each instance
 * method passes that handle to a matching native method. Workspace path, wall height, furniture
 * metadata JSON and the last loaded map JSON are also kept in Java. The first three let a
 * replacement instance be seeded with them, and the last stops an unchanged map from being sent
 * twice. Destroy zeroes the handle before freeing it, so repeat calls, including the one from
 * finalize, do nothing.
 */
package com.qihoo.modelviewer;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class NativeRenderer {
    public static final String TAG = "NativeRenderer";

    /**
     * Zero means no live native object. It is set by Destroy, or by nCreate returning 0.
     */
    private long mHandle = 0;

    private String mWorkspacePath = "";
    private String mFurnitureMetaDataJson = "";

    /**
     * Compared with each incoming map in loadMap to skip reloading identical data.
     */
    private String mLoadedMapJson = "";

    /**
     * Used until setWallHeight is called, and read when a new instance copies state.
     */
    private float mWallHeight = 1000.f;

    // 加载 NativeRendererJNI 本地库
    static {
        try {
            System.loadLibrary("NativeRendererJNI");
        } catch (Exception e) {
            System.loadLibrary("NativeRendererJNI");
        }
    }

    /**
     * Each instance owns exactly one native object, created here.
     */
    public NativeRenderer() {
        mHandle = nCreate();
        Log.e(TAG, "Create() mHandle=" + mHandle);
    }

    public void Destroy() {
        Log.e(TAG, "Destroy() mHandle=" + mHandle);

        if (mHandle != 0) {
            // The handle is copied and zeroed before freeing, so later calls, including the one
            // from finalize, see 0 and skip nDestroy.
            long handle = mHandle;
            mHandle = 0;
            nDestroy(handle);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Log.e(TAG, "finalize()");
        try {
            Destroy();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public void init() {
        nInit(mHandle);
    }

    public void unInit() {
        nUnInit(mHandle);
    }

    public void setViewport(int screenWidth, int screenHeight) {
        nViewport(mHandle, screenWidth, screenHeight);
    }

    public void onTouchInput(float touchPositionX, float touchPositionY, int type) {
        nOnTouchInput(mHandle, touchPositionX, touchPositionY, type);
    }

    public void renderer() {
        nRenderer(mHandle);
    }

    public void scale(float scaleFactor) {
        nScale(mHandle, scaleFactor);
    }

    public void pitch(float angle) {
        nPitch(mHandle, angle);
    }

    public void rotate(float angle) {
        nRotate(mHandle, angle);
    }

    public void move(float xOffsetCm, float yOffsetCm) {
        nMove(mHandle, xOffsetCm, yOffsetCm);
    }

    public boolean touchDown(float x, float y) {
        return nTouchDown(mHandle, x, y);
    }

    public boolean touchMove(float x, float y) {
        return nTouchMove(mHandle, x, y);
    }

    public void touchUp(float x, float y) {
        nTouchUp(mHandle, x, y);
    }

    // 加载地图（与已加载的相同时跳过）
    protected void loadMap(String jsonMapData) {
        // TextUtils.equals also treats two nulls as equal. For example, loading the same JSON
        // twice reaches nLoadMap only once on this instance.
        if (!TextUtils.equals(mLoadedMapJson, jsonMapData)) {
            mLoadedMapJson = jsonMapData;
            nLoadMap(mHandle, jsonMapData);
        }
    }

    // 从文件加载家具元数据
    protected boolean loadFurnitureMetaDataFromFile(String furnitureMetaDataFilePath) {
        // readLine strips line terminators, so the file is joined into one string without line
        // breaks. Any IOException, including a missing file, prints a trace and returns false.
        // try-with-resources closes the reader on both paths.
        StringBuilder jsonFurnitureMetaData = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File(furnitureMetaDataFilePath))))) {
            String line;
            while ((line = in.readLine()) != null) {
                jsonFurnitureMetaData.append(line);
            }

            return loadFurnitureMetaDataFromString(jsonFurnitureMetaData.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    protected boolean loadFurnitureMetaDataFromString(String jsonFurnitureMetaData) {
        // Stored before the native call, so the JSON is kept for carry-over even when the native
        // side returns false.
        mFurnitureMetaDataJson = jsonFurnitureMetaData;
        return nLoadFurnitureMetaDataFromString(mHandle, jsonFurnitureMetaData);
    }

    protected String getFurnitureMetaDataJson() {
        return mFurnitureMetaDataJson;
    }

    // 添加家具
    protected int addFurniture(String furnitureName, float posX, float posY) {
        return nAddFurniture(mHandle, furnitureName, posX, posY);
    }

    protected String getFurnitureInfo() {
        return nGetFurnitureInfo(mHandle);
    }

    // 加载路径
    protected void loadPath(String jsonPathData) {
        nLoadPathFromJson(mHandle, jsonPathData);
    }

    // 将坐标点列表展开为 x0, y0, x1, y1 ... 的数组
    protected void loadPath(List<float[]> dataArray) {
        // A null list gives a zero-length array. Only the first two values of each row are used,
        // and a shorter row throws ArrayIndexOutOfBoundsException. For example, rows {1,2} and
        // {3,4} become {1,2,3,4}.
        int floatArrayRow = (dataArray != null ? dataArray.size() : 0);
        float[] dataArray2 = new float[floatArrayRow * 2];
        for (int r = 0, i = 0; r < floatArrayRow; ++r) {
            float[] rowData = dataArray.get(r);
            dataArray2[i++] = rowData[0];
            dataArray2[i++] = rowData[1];
        }
        nLoadPathFromArray(mHandle, dataArray2);
    }

    // 加载扫地机模型
    protected void loadSweeperModel(String modelName) {
        nLoadSweeperModel(mHandle, modelName);
    }

    // 加载充电桩模型
    protected void loadChargingPileModel(String modelName) {
        nLoadChargingPileModel(mHandle, modelName);
    }

    // 设置扫地机位置
    protected void setSweeperPos(float xyPosX, float xyPosY) {
        nSetSweeperPos(mHandle, xyPosX, xyPosY);
    }

    // 设置工作路径
    protected void setWorkspacePath(String workspacePath) {
        // Cached so a replacement renderer can be given the same path.
        mWorkspacePath = workspacePath;
        nSetWorkspacePath(mHandle, workspacePath);
    }

    protected String getWorkspacePath() {
        return mWorkspacePath;
    }


    // 设置墙体高度
    protected void setWallHeight(float wallHeight) {
        // Cached so a replacement renderer can be given the same height.
        mWallHeight = wallHeight;
        nSetWallHeight(mHandle, wallHeight);
    }

    protected float getWallHeight() {
        return mWallHeight;
    }

    // 设置首次加载标志
    public void setFirstLoadFlag(boolean is_first) {
        nSetFirstLoadFlag(mHandle, is_first);
    }

    protected void setPerspectiveMode(boolean perspectiveMode) {
        nSetPerspectiveMode(mHandle, perspectiveMode);
    }

    protected boolean isPerspectiveMode() {
        return nIsPerspectiveMode(mHandle);
    }

    protected void setFurnitureEditable(boolean editable) {
        nSetFurnitureEditable(mHandle, editable);
    }

    protected boolean isFurnitureEditable() {
        return nIsFurnitureEditable(mHandle);
    }

    protected void setBackgroundColor(int colorR, int colorG, int colorB) {
        nSetBackgroundColor(mHandle, colorR, colorG, colorB);
    }

    protected void setPathWidth(float width) {
        nSetPathWidth(mHandle, width);
    }

    protected void setPathColor(int r, int g, int b, int a) {
        nSetPathColor(mHandle, r, g, b, a);
    }

    /**
     * Static and not tied to any handle, so one call covers all instances.
     */
    public static void setAssetManager(AssetManager mgr) {
        nSetAssetManager(mgr);
    }

    /**
     * Implemented in the NativeRendererJNI library loaded by the static block; instance versions
     * take the handle as their first argument.
     */
    private native long nCreate();
    private native void nDestroy(long handler);
    private native void nInit(long handler);
    private native void nUnInit(long handler);
    private native void nViewport(long handler, int w, int h);
    private native void nOnTouchInput(long handler, float x, float y, int type);
    private native void nRenderer(long handler);
    private native void nScale(long handler, float scale);
    private native void nPitch(long handler, float angle);
    private native void nRotate(long handler, float angle);
    private native void nMove(long handler, float xs, float ys);
    private native boolean nTouchDown(long handle, float x, float y);
    private native boolean nTouchMove(long handle, float x, float y);
    private native void nTouchUp(long handle, float x, float y);

    private native void nLoadMap(long handler, String jsonMapData);
    private native boolean nLoadFurnitureMetaDataFromString(long handler, String jsonFurnitureMetaData);
    private native int nAddFurniture(long handler, String imageName, float robotCenterXcm, float robotCenterYcm);
    private native String nGetFurnitureInfo(long handler);

    private native void nLoadSweeperModel(long handler, String modelName);
    private native void nLoadChargingPileModel(long handler, String modelName);
    private native void nSetPathWidth(long handler, float width);
    private native void nSetPathColor(long handler, int r, int g, int b, int a);
    private native void nSetSweeperPos(long handler, float xyPosX, float xyPosY);
    private native void nLoadPathFromJson(long handler, String jsonPathData);
    private native void nLoadPathFromArray(long handler, float[] dataArray);
    private native void nSetWorkspacePath(long handler, String workspacePath);
    private native void nSetWallHeight(long handler, float wallHeight);
    private native void nSetFirstLoadFlag(long handler, boolean isFirstLoad);

    private native void nSetPerspectiveMode(long handle, boolean perspectiveMode);
    private native boolean nIsPerspectiveMode(long handle);

    private native void nSetFurnitureEditable(long handler, boolean editable);
    private native boolean nIsFurnitureEditable(long handle);

    private native void nSetBackgroundColor(long handler, int colorR, int colorG, int colorB);

    public static native void nSetAssetManager(AssetManager mgr);

}
