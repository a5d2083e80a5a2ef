/*
 * Stand-in for libNativeRendererJNI.so (360's 3D map renderer, not in the tree), the native side
 * of com.qihoo.modelviewer.NativeRenderer. It is a plain stand-in: nothing is drawn. A renderer
 * object exists per handle and keeps what the Java side reads back (perspective mode, furniture
 * editing, the furniture added, as a JSON list; handle 0 is no renderer); every drawing, camera, touch, model and path call
 * is accepted and has no effect, and touches are not taken (touchDown/touchMove answer false).
 * Built by buildtools/prepare.py into target/native/libNativeRendererJNI.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jboolean perspective;
    jboolean furnitureEditable;
    int furnitureCount;
    char *furniture; /* JSON array text */
} Renderer;

#define NR(name) Java_com_qihoo_modelviewer_NativeRenderer_##name
#define R(h) ((Renderer *) (intptr_t) (h))

JNIEXPORT jlong JNICALL NR(nCreate)(JNIEnv *env, jobject thiz) {
    Renderer *r = calloc(1, sizeof(Renderer));
    r->furniture = strdup("[]");
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL NR(nDestroy)(JNIEnv *env, jobject thiz, jlong h) {
    if (h != 0) {
        free(R(h)->furniture);
        free(R(h));
    }
}

JNIEXPORT void JNICALL NR(nInit)(JNIEnv *env, jobject thiz, jlong h) {}
JNIEXPORT void JNICALL NR(nUnInit)(JNIEnv *env, jobject thiz, jlong h) {}
JNIEXPORT void JNICALL NR(nViewport)(JNIEnv *env, jobject thiz, jlong h, jint w, jint hgt) {}
JNIEXPORT void JNICALL NR(nOnTouchInput)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y, jint type) {}
JNIEXPORT void JNICALL NR(nRenderer)(JNIEnv *env, jobject thiz, jlong h) {}
JNIEXPORT void JNICALL NR(nScale)(JNIEnv *env, jobject thiz, jlong h, jfloat scale) {}
JNIEXPORT void JNICALL NR(nPitch)(JNIEnv *env, jobject thiz, jlong h, jfloat angle) {}
JNIEXPORT void JNICALL NR(nRotate)(JNIEnv *env, jobject thiz, jlong h, jfloat angle) {}
JNIEXPORT void JNICALL NR(nMove)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y) {}
JNIEXPORT jboolean JNICALL NR(nTouchDown)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL NR(nTouchMove)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y) { return JNI_FALSE; }
JNIEXPORT void JNICALL NR(nTouchUp)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL NR(nLoadMap)(JNIEnv *env, jobject thiz, jlong h, jstring json) {}

JNIEXPORT jboolean JNICALL NR(nLoadFurnitureMetaDataFromString)(JNIEnv *env, jobject thiz, jlong h, jstring json) {
    return json != NULL;
}

/* Records the furniture and answers its index. */
JNIEXPORT jint JNICALL NR(nAddFurniture)(JNIEnv *env, jobject thiz, jlong h, jstring name, jfloat x, jfloat y) {
    if (h == 0) return -1;
    Renderer *r = R(h);
    const char *n = name == NULL ? "" : (*env)->GetStringUTFChars(env, name, NULL);
    size_t len = strlen(r->furniture) + strlen(n) + 96;
    char *json = malloc(len);
    size_t old = strlen(r->furniture) - 1; /* without the closing bracket */
    memcpy(json, r->furniture, old);
    snprintf(json + old, len - old, "%s{\"name\":\"%s\",\"x\":%g,\"y\":%g}]", r->furnitureCount > 0 ? "," : "", n, x, y);
    if (name != NULL) (*env)->ReleaseStringUTFChars(env, name, n);
    free(r->furniture);
    r->furniture = json;
    return r->furnitureCount++;
}

JNIEXPORT jstring JNICALL NR(nGetFurnitureInfo)(JNIEnv *env, jobject thiz, jlong h) {
    return h == 0 ? NULL : (*env)->NewStringUTF(env, R(h)->furniture);
}

JNIEXPORT void JNICALL NR(nLoadSweeperModel)(JNIEnv *env, jobject thiz, jlong h, jstring name) {}
JNIEXPORT void JNICALL NR(nLoadChargingPileModel)(JNIEnv *env, jobject thiz, jlong h, jstring name) {}
JNIEXPORT void JNICALL NR(nSetPathWidth)(JNIEnv *env, jobject thiz, jlong h, jfloat width) {}
JNIEXPORT void JNICALL NR(nSetPathColor)(JNIEnv *env, jobject thiz, jlong h, jint r, jint g, jint b, jint a) {}
JNIEXPORT void JNICALL NR(nSetSweeperPos)(JNIEnv *env, jobject thiz, jlong h, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL NR(nLoadPathFromJson)(JNIEnv *env, jobject thiz, jlong h, jstring json) {}
JNIEXPORT void JNICALL NR(nLoadPathFromArray)(JNIEnv *env, jobject thiz, jlong h, jfloatArray data) {}
JNIEXPORT void JNICALL NR(nSetWorkspacePath)(JNIEnv *env, jobject thiz, jlong h, jstring path) {}
JNIEXPORT void JNICALL NR(nSetWallHeight)(JNIEnv *env, jobject thiz, jlong h, jfloat height) {}
JNIEXPORT void JNICALL NR(nSetFirstLoadFlag)(JNIEnv *env, jobject thiz, jlong h, jboolean first) {}

JNIEXPORT void JNICALL NR(nSetPerspectiveMode)(JNIEnv *env, jobject thiz, jlong h, jboolean mode) {
    if (h != 0) R(h)->perspective = mode;
}

JNIEXPORT jboolean JNICALL NR(nIsPerspectiveMode)(JNIEnv *env, jobject thiz, jlong h) {
    return h != 0 && R(h)->perspective;
}

JNIEXPORT void JNICALL NR(nSetFurnitureEditable)(JNIEnv *env, jobject thiz, jlong h, jboolean editable) {
    if (h != 0) R(h)->furnitureEditable = editable;
}

JNIEXPORT jboolean JNICALL NR(nIsFurnitureEditable)(JNIEnv *env, jobject thiz, jlong h) {
    return h != 0 && R(h)->furnitureEditable;
}

JNIEXPORT void JNICALL NR(nSetBackgroundColor)(JNIEnv *env, jobject thiz, jlong h, jint r, jint g, jint b) {}
JNIEXPORT void JNICALL NR(nSetAssetManager)(JNIEnv *env, jclass cls, jobject assets) {}
