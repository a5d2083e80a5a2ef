/*
 * Stand-in for libpag.so, the native renderer of the served libpag AAR (com.tencent.tav:libpag),
 * whose libraries are built for Android only, so that PAG views (PAGImageView) can be created on
 * this machine. It is a plain stand-in: no PAG file is read (every PAGFile load answers null, so
 * views show nothing) and nothing is drawn. An animator keeps what the Java side sets and reads
 * back (duration, repeat count, progress, sync, running); start and cancel only flip "running".
 * The disk cache holds nothing. Built by buildtools/prepare.py into target/native/libpag.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    jlong duration;
    jint repeatCount;
    jdouble progress;
    jboolean sync;
    jboolean running;
} Animator;

static Animator *animator(JNIEnv *env, jobject self) {
    jclass c = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, c, "nativeContext", "J");
    Animator *a = (Animator *) (intptr_t) (*env)->GetLongField(env, self, f);
    if (a == NULL) {
        a = calloc(1, sizeof(Animator));
        (*env)->SetLongField(env, self, f, (jlong) (intptr_t) a);
    }
    return a;
}

static void release(JNIEnv *env, jobject self) {
    jclass c = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, c, "nativeContext", "J");
    free((void *) (intptr_t) (*env)->GetLongField(env, self, f));
    (*env)->SetLongField(env, self, f, 0);
}

#define ANIM(name) Java_org_libpag_PAGAnimator_##name

JNIEXPORT void JNICALL ANIM(nativeInit)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL ANIM(nativeSetup)(JNIEnv *env, jobject o) { animator(env, o); }
JNIEXPORT void JNICALL ANIM(nativeRelease)(JNIEnv *env, jobject o) { release(env, o); }
JNIEXPORT void JNICALL ANIM(nativeFinalize)(JNIEnv *env, jobject o) { release(env, o); }
JNIEXPORT void JNICALL ANIM(doStart)(JNIEnv *env, jobject o) { animator(env, o)->running = JNI_TRUE; }
JNIEXPORT void JNICALL ANIM(cancel)(JNIEnv *env, jobject o) { animator(env, o)->running = JNI_FALSE; }
JNIEXPORT void JNICALL ANIM(update)(JNIEnv *env, jobject o) {}
JNIEXPORT jboolean JNICALL ANIM(isRunning)(JNIEnv *env, jobject o) { return animator(env, o)->running; }
JNIEXPORT jboolean JNICALL ANIM(isSync)(JNIEnv *env, jobject o) { return animator(env, o)->sync; }
JNIEXPORT void JNICALL ANIM(setSync)(JNIEnv *env, jobject o, jboolean v) { animator(env, o)->sync = v; }
JNIEXPORT jlong JNICALL ANIM(duration)(JNIEnv *env, jobject o) { return animator(env, o)->duration; }
JNIEXPORT void JNICALL ANIM(setDuration)(JNIEnv *env, jobject o, jlong v) { animator(env, o)->duration = v; }
JNIEXPORT jint JNICALL ANIM(repeatCount)(JNIEnv *env, jobject o) { return animator(env, o)->repeatCount; }
JNIEXPORT void JNICALL ANIM(setRepeatCount)(JNIEnv *env, jobject o, jint v) { animator(env, o)->repeatCount = v; }
JNIEXPORT jdouble JNICALL ANIM(progress)(JNIEnv *env, jobject o) { return animator(env, o)->progress; }
JNIEXPORT void JNICALL ANIM(setProgress)(JNIEnv *env, jobject o, jdouble v) { animator(env, o)->progress = v; }

/* a PAGFile is a PAGComposition, itself a PAGLayer: loading one initialises both classes */
JNIEXPORT void JNICALL Java_org_libpag_PAGLayer_nativeInit(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_org_libpag_PAGComposition_nativeInit(JNIEnv *env, jclass c) {}
JNIEXPORT jint JNICALL Java_org_libpag_PAGImageView_ContentVersion(JNIEnv *env, jclass c, jobject composition) { return 0; }
JNIEXPORT void JNICALL Java_org_libpag_PAGFile_nativeInit(JNIEnv *env, jclass c) {}
JNIEXPORT jint JNICALL Java_org_libpag_PAGFile_MaxSupportedTagLevel(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jobject JNICALL Java_org_libpag_PAGFile_LoadFromPath(JNIEnv *env, jclass c, jstring p) { return NULL; }
JNIEXPORT jobject JNICALL Java_org_libpag_PAGFile_LoadFromBytes(JNIEnv *env, jclass c, jbyteArray b, jint n, jstring p) { return NULL; }
JNIEXPORT jobject JNICALL Java_org_libpag_PAGFile_LoadFromAssets(JNIEnv *env, jclass c, jobject m, jstring p) { return NULL; }

JNIEXPORT jlong JNICALL Java_org_libpag_PAGDiskCache_MaxDiskSize(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_org_libpag_PAGDiskCache_SetMaxDiskSize(JNIEnv *env, jclass c, jlong v) {}
JNIEXPORT void JNICALL Java_org_libpag_PAGDiskCache_RemoveAll(JNIEnv *env, jclass c) {}
JNIEXPORT jbyteArray JNICALL Java_org_libpag_PAGDiskCache_ReadFile(JNIEnv *env, jclass c, jstring p) { return NULL; }
JNIEXPORT jboolean JNICALL Java_org_libpag_PAGDiskCache_WriteFile(JNIEnv *env, jclass c, jstring p, jbyteArray b) { return JNI_FALSE; }
