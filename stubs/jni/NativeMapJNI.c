/*
 * Stand-in for libNativeMapJNI.so (360's sweeper map library, not in the tree), the native side of
 * com.qihoo.smarthome.sweeper.map.NativeHelper. It is a plain stand-in: the map raster is not
 * turned into contours (getContours and getSmartAreaContours answer no contours, loadMap accepts
 * every map, getArea is 0, no smart areas are generated or extended, calcSmartAreaColorIndex
 * leaves the colours to the Java fallback, simplify and createPathWithSimplify keep every point,
 * mergeContour only joins rooms that share an edge exactly, e.g. the two halves of a split).
 * The line and polygon geometry that room splitting and the carpet checks need is done for real:
 * calcIntersectionPoints, splitContour, polygonSplit, and polygonUnion, which answers the points
 * where the two polygons overlap (none when they are apart), as its callers test.
 * Built by buildtools/prepare.py into target/native/libNativeMapJNI.so.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#define EPS 1e-4f

typedef struct {
    jboolean clip;
} MapHandle;

typedef struct {
    float *xy; /* x0, y0, x1, y1 ... */
    int n;     /* points */
} Poly;

static const char *CONTOUR_HELPER = "com/qihoo/smarthome/sweeper/map/ContourHelper";
static const char *CONTOUR_LIST = "com/qihoo/smarthome/sweeper/map/ContourList";

static jobject newContourHelper(JNIEnv *env, const Poly *polys, int count) {
    jclass cls = (*env)->FindClass(env, CONTOUR_HELPER);
    jobject helper = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    jmethodID start = (*env)->GetMethodID(env, cls, "startAddNewContour", "()V");
    jmethodID add = (*env)->GetMethodID(env, cls, "addPoint", "(FF)V");
    for (int c = 0; c < count; c++) {
        (*env)->CallVoidMethod(env, helper, start);
        for (int i = 0; i < polys[c].n; i++) {
            (*env)->CallVoidMethod(env, helper, add, polys[c].xy[2 * i], polys[c].xy[2 * i + 1]);
        }
    }
    return helper;
}

static Poly polyFromArray(JNIEnv *env, jfloatArray arr) {
    Poly p = {NULL, 0};
    if (arr == NULL) return p;
    jsize len = (*env)->GetArrayLength(env, arr);
    p.n = len / 2;
    p.xy = malloc(sizeof(float) * (p.n * 2 + 2));
    (*env)->GetFloatArrayRegion(env, arr, 0, p.n * 2, p.xy);
    return p;
}

static void addContour(JNIEnv *env, jobject list, const Poly *p) {
    jclass cls = (*env)->FindClass(env, CONTOUR_LIST);
    (*env)->CallVoidMethod(env, list, (*env)->GetMethodID(env, cls, "addNewControur", "()V"));
    jmethodID add = (*env)->GetMethodID(env, cls, "addPoint", "(FF)V");
    for (int i = 0; i < p->n; i++) {
        (*env)->CallVoidMethod(env, list, add, p->xy[2 * i], p->xy[2 * i + 1]);
    }
}

/* Segment p-q against segment a-b; t along p-q, u along a-b. */
static int segCross(const float *p, const float *q, const float *a, const float *b, float *t, float *u) {
    float rx = q[0] - p[0], ry = q[1] - p[1], sx = b[0] - a[0], sy = b[1] - a[1];
    float den = rx * sy - ry * sx;
    if (fabsf(den) < 1e-9f) return 0;
    float qpx = a[0] - p[0], qpy = a[1] - p[1];
    *t = (qpx * sy - qpy * sx) / den;
    *u = (qpx * ry - qpy * rx) / den;
    return 1;
}

static int inside(const Poly *poly, float x, float y) {
    int in = 0;
    for (int i = 0, j = poly->n - 1; i < poly->n; j = i++) {
        float xi = poly->xy[2 * i], yi = poly->xy[2 * i + 1], xj = poly->xy[2 * j], yj = poly->xy[2 * j + 1];
        if (((yi > y) != (yj > y)) && (x < (xj - xi) * (y - yi) / (yj - yi) + xi)) in = !in;
    }
    return in;
}

/*
 * Crossings of the line through s and e with the polygon's edges, ordered along the line.
 * tOut is the position along s-e (0 at s, 1 at e), edge the index of the edge's first point.
 */
static int lineCrossings(const Poly *poly, const float *s, const float *e, float *tOut, int *edge, int max) {
    int count = 0;
    for (int i = 0; i < poly->n && count < max; i++) {
        const float *a = &poly->xy[2 * i];
        const float *b = &poly->xy[2 * ((i + 1) % poly->n)];
        float t, u;
        if (segCross(s, e, a, b, &t, &u) && u >= 0 && u < 1) {
            tOut[count] = t;
            edge[count] = i;
            count++;
        }
    }
    for (int i = 1; i < count; i++) { /* insertion sort by t */
        float t = tOut[i];
        int ed = edge[i], j = i - 1;
        while (j >= 0 && tOut[j] > t) { tOut[j + 1] = tOut[j]; edge[j + 1] = edge[j]; j--; }
        tOut[j + 1] = t;
        edge[j + 1] = ed;
    }
    return count;
}

/* Cuts poly along the line s-e when the line crosses it exactly twice; fills two pieces. */
static int splitPoly(const Poly *poly, const float *s, const float *e, Poly *out) {
    float t[8];
    int edge[8];
    if (poly->n < 3 || lineCrossings(poly, s, e, t, edge, 8) != 2) return -1;
    float i1[2] = {s[0] + t[0] * (e[0] - s[0]), s[1] + t[0] * (e[1] - s[1])};
    float i2[2] = {s[0] + t[1] * (e[0] - s[0]), s[1] + t[1] * (e[1] - s[1])};
    int e1 = edge[0], e2 = edge[1];
    const float *first = i1, *second = i2;
    if (e1 > e2) { int tmp = e1; e1 = e2; e2 = tmp; first = i2; second = i1; }
    /* piece A: first, points e1+1 .. e2, second; piece B: second, points e2+1 .. e1 (wrapping), first */
    int nA = e2 - e1 + 2, nB = poly->n - (e2 - e1) + 2;
    out[0].xy = malloc(sizeof(float) * 2 * nA);
    out[1].xy = malloc(sizeof(float) * 2 * nB);
    out[0].n = nA;
    out[1].n = nB;
    int k = 0;
    out[0].xy[k++] = first[0]; out[0].xy[k++] = first[1];
    for (int i = e1 + 1; i <= e2; i++) { out[0].xy[k++] = poly->xy[2 * i]; out[0].xy[k++] = poly->xy[2 * i + 1]; }
    out[0].xy[k++] = second[0]; out[0].xy[k++] = second[1];
    k = 0;
    out[1].xy[k++] = second[0]; out[1].xy[k++] = second[1];
    for (int i = e2 + 1; i <= e1 + poly->n; i++) {
        int m = i % poly->n;
        out[1].xy[k++] = poly->xy[2 * m]; out[1].xy[k++] = poly->xy[2 * m + 1];
    }
    out[1].xy[k++] = first[0]; out[1].xy[k++] = first[1];
    return 0;
}

static int same(const float *a, const float *b) {
    return fabsf(a[0] - b[0]) < 0.5f && fabsf(a[1] - b[1]) < 0.5f;
}

/* Joins b into a when they share an edge; 0 on success. */
static int mergePair(Poly *a, const Poly *b) {
    for (int pass = 0; pass < 2; pass++) {
        for (int i = 0; i < a->n; i++) {
            const float *ai = &a->xy[2 * i], *ai1 = &a->xy[2 * ((i + 1) % a->n)];
            for (int j = 0; j < b->n; j++) {
                int jn = pass == 0 ? (j + 1) % b->n : (j + b->n - 1) % b->n;
                if (same(&b->xy[2 * j], ai1) && same(&b->xy[2 * jn], ai)) {
                    /* a from a[i+1] round to a[i], then b beyond the shared edge */
                    int n = a->n + b->n - 2;
                    float *xy = malloc(sizeof(float) * 2 * n);
                    int k = 0;
                    for (int s = 1; s <= a->n; s++) {
                        int m = (i + s) % a->n;
                        xy[k++] = a->xy[2 * m]; xy[k++] = a->xy[2 * m + 1];
                    }
                    for (int s = 2; s < b->n; s++) {
                        int m = pass == 0 ? (j + s) % b->n : (j - s + 2 * b->n) % b->n;
                        xy[k++] = b->xy[2 * m]; xy[k++] = b->xy[2 * m + 1];
                    }
                    free(a->xy);
                    a->xy = xy;
                    a->n = n;
                    return 0;
                }
            }
        }
    }
    return -1;
}

static Poly polyFromContourList(JNIEnv *env, jobject list, int index) {
    jclass cls = (*env)->FindClass(env, CONTOUR_LIST);
    (*env)->CallVoidMethod(env, list, (*env)->GetMethodID(env, cls, "setCurrent", "(I)V"), index);
    Poly p;
    p.n = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, cls, "getPointCount", "()I"));
    p.xy = malloc(sizeof(float) * (2 * p.n + 2));
    jmethodID getX = (*env)->GetMethodID(env, cls, "getX", "(I)F");
    jmethodID getY = (*env)->GetMethodID(env, cls, "getY", "(I)F");
    for (int i = 0; i < p.n; i++) {
        p.xy[2 * i] = (*env)->CallFloatMethod(env, list, getX, i);
        p.xy[2 * i + 1] = (*env)->CallFloatMethod(env, list, getY, i);
    }
    return p;
}

#define NH(name) Java_com_qihoo_smarthome_sweeper_map_NativeHelper_##name

JNIEXPORT jlong JNICALL NH(init)(JNIEnv *env, jobject thiz) {
    return (jlong) (intptr_t) calloc(1, sizeof(MapHandle));
}

JNIEXPORT void JNICALL NH(release)(JNIEnv *env, jobject thiz, jlong handle) {
    free((void *) (intptr_t) handle);
}

JNIEXPORT jboolean JNICALL NH(generate_1smart_1area)(JNIEnv *env, jobject thiz, jlong handle, jint width, jint height,
                                                     jbyteArray map, jint size, jfloat xMin, jfloat yMin, jfloat resolution, jint refresh) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL NH(raster_1to_1vector)(JNIEnv *env, jobject thiz, jlong handle, jint width, jint height,
                                                  jbyteArray map, jint size, jfloat xMin, jfloat yMin, jfloat resolution) {
    return width > 0 && height > 0 && size == width * height;
}

JNIEXPORT jboolean JNICALL NH(loadMap)(JNIEnv *env, jobject thiz, jlong handle, jstring map) {
    return map != NULL;
}

JNIEXPORT jobject JNICALL NH(getContours)(JNIEnv *env, jobject thiz, jlong handle, jint type) {
    return newContourHelper(env, NULL, 0);
}

JNIEXPORT jobject JNICALL NH(getSmartAreaContours)(JNIEnv *env, jobject thiz, jlong handle) {
    return newContourHelper(env, NULL, 0);
}

JNIEXPORT void JNICALL NH(setSavePath)(JNIEnv *env, jobject thiz, jlong handle, jstring path) {
}

JNIEXPORT void JNICALL NH(setSmoothContours)(JNIEnv *env, jobject thiz, jlong handle, jboolean smooth) {
}

JNIEXPORT void JNICALL NH(setClipMap)(JNIEnv *env, jobject thiz, jlong handle, jboolean clip) {
    if (handle != 0) ((MapHandle *) (intptr_t) handle)->clip = clip;
}

JNIEXPORT jboolean JNICALL NH(isClipMap)(JNIEnv *env, jobject thiz, jlong handle) {
    return handle != 0 && ((MapHandle *) (intptr_t) handle)->clip;
}

JNIEXPORT jstring JNICALL NH(extendSmartArea)(JNIEnv *env, jobject thiz, jstring json) {
    return NULL;
}

JNIEXPORT jfloat JNICALL NH(getArea)(JNIEnv *env, jobject thiz, jlong handle) {
    return 0;
}

JNIEXPORT jobject JNICALL NH(createPathWithSimplify)(JNIEnv *env, jclass cls, jfloatArray points, jfloat errorBound, jboolean isClose) {
    jclass pathCls = (*env)->FindClass(env, "android/graphics/Path");
    jobject path = (*env)->NewObject(env, pathCls, (*env)->GetMethodID(env, pathCls, "<init>", "()V"));
    jmethodID moveTo = (*env)->GetMethodID(env, pathCls, "moveTo", "(FF)V");
    jmethodID lineTo = (*env)->GetMethodID(env, pathCls, "lineTo", "(FF)V");
    Poly p = polyFromArray(env, points);
    for (int i = 0; i < p.n; i++) {
        (*env)->CallVoidMethod(env, path, i == 0 ? moveTo : lineTo, p.xy[2 * i], p.xy[2 * i + 1]);
    }
    if (isClose && p.n > 0) {
        (*env)->CallVoidMethod(env, path, (*env)->GetMethodID(env, pathCls, "close", "()V"));
    }
    free(p.xy);
    return path;
}

JNIEXPORT jintArray JNICALL NH(calcSmartAreaColorIndex)(JNIEnv *env, jclass cls, jstring json) {
    return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jfloatArray JNICALL NH(simplify)(JNIEnv *env, jclass cls, jfloatArray points) {
    jsize len = points == NULL ? 0 : (*env)->GetArrayLength(env, points);
    jfloatArray out = (*env)->NewFloatArray(env, len);
    if (len > 0) {
        jfloat *src = (*env)->GetFloatArrayElements(env, points, NULL);
        (*env)->SetFloatArrayRegion(env, out, 0, len, src);
        (*env)->ReleaseFloatArrayElements(env, points, src, JNI_ABORT);
    }
    return out;
}

JNIEXPORT jobject JNICALL NH(polygonUnion)(JNIEnv *env, jclass cls, jfloatArray a, jfloatArray b) {
    jclass listCls = (*env)->FindClass(env, "com/qihoo/smarthome/sweeper/map/PointFList");
    jobject list = (*env)->NewObject(env, listCls, (*env)->GetMethodID(env, listCls, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, listCls, "add", "(FF)V");
    Poly pa = polyFromArray(env, a), pb = polyFromArray(env, b);
    if (pa.n >= 3 && pb.n >= 3) {
        for (int i = 0; i < pa.n; i++) {
            if (inside(&pb, pa.xy[2 * i], pa.xy[2 * i + 1])) (*env)->CallVoidMethod(env, list, add, pa.xy[2 * i], pa.xy[2 * i + 1]);
        }
        for (int i = 0; i < pb.n; i++) {
            if (inside(&pa, pb.xy[2 * i], pb.xy[2 * i + 1])) (*env)->CallVoidMethod(env, list, add, pb.xy[2 * i], pb.xy[2 * i + 1]);
        }
        for (int i = 0; i < pa.n; i++) {
            const float *p = &pa.xy[2 * i], *q = &pa.xy[2 * ((i + 1) % pa.n)];
            for (int j = 0; j < pb.n; j++) {
                float t, u;
                if (segCross(p, q, &pb.xy[2 * j], &pb.xy[2 * ((j + 1) % pb.n)], &t, &u) && t >= 0 && t <= 1 && u >= 0 && u <= 1) {
                    (*env)->CallVoidMethod(env, list, add, p[0] + t * (q[0] - p[0]), p[1] + t * (q[1] - p[1]));
                }
            }
        }
    }
    free(pa.xy);
    free(pb.xy);
    return list;
}

JNIEXPORT jobject JNICALL NH(polygonSplit)(JNIEnv *env, jclass cls, jfloatArray polygon, jfloat x1, jfloat y1, jfloat x2, jfloat y2) {
    Poly p = polyFromArray(env, polygon), out[2];
    float s[2] = {x1, y1}, e[2] = {x2, y2};
    jobject helper;
    if (splitPoly(&p, s, e, out) == 0) {
        helper = newContourHelper(env, out, 2);
        free(out[0].xy);
        free(out[1].xy);
    } else {
        helper = newContourHelper(env, NULL, 0);
    }
    free(p.xy);
    return helper;
}

/* 0: the segment crosses the outline twice (written to the outputs); -2: only the line through it does; -1: it misses. */
JNIEXPORT jint JNICALL NH(calcIntersectionPoints)(JNIEnv *env, jclass cls, jfloatArray polygon, jfloatArray start, jfloatArray end,
                                                   jfloatArray out1, jfloatArray out2) {
    Poly p = polyFromArray(env, polygon);
    float s[2], e[2], t[8];
    int edge[8];
    (*env)->GetFloatArrayRegion(env, start, 0, 2, s);
    (*env)->GetFloatArrayRegion(env, end, 0, 2, e);
    int result = -1;
    if (p.n >= 3 && (fabsf(e[0] - s[0]) > EPS || fabsf(e[1] - s[1]) > EPS)) {
        int count = lineCrossings(&p, s, e, t, edge, 8);
        int onSegment = 0;
        float pts[4];
        for (int i = 0; i < count && onSegment < 2; i++) {
            if (t[i] >= 0 && t[i] <= 1) {
                pts[2 * onSegment] = s[0] + t[i] * (e[0] - s[0]);
                pts[2 * onSegment + 1] = s[1] + t[i] * (e[1] - s[1]);
                onSegment++;
            }
        }
        if (onSegment == 2) {
            (*env)->SetFloatArrayRegion(env, out1, 0, 2, pts);
            (*env)->SetFloatArrayRegion(env, out2, 0, 2, pts + 2);
            result = 0;
        } else if (count >= 2) {
            result = -2;
        }
    }
    free(p.xy);
    return result;
}

JNIEXPORT jint JNICALL NH(splitContour)(JNIEnv *env, jclass cls, jfloatArray polygon, jfloatArray start, jfloatArray end, jobject output) {
    Poly p = polyFromArray(env, polygon), out[2];
    float s[2], e[2];
    (*env)->GetFloatArrayRegion(env, start, 0, 2, s);
    (*env)->GetFloatArrayRegion(env, end, 0, 2, e);
    int result = splitPoly(&p, s, e, out);
    if (result == 0) {
        addContour(env, output, &out[0]);
        addContour(env, output, &out[1]);
        free(out[0].xy);
        free(out[1].xy);
    }
    free(p.xy);
    return result;
}

JNIEXPORT jint JNICALL NH(mergeContour)(JNIEnv *env, jclass cls, jobject input, jobject output) {
    jclass listCls = (*env)->FindClass(env, CONTOUR_LIST);
    int count = (*env)->CallIntMethod(env, input, (*env)->GetMethodID(env, listCls, "getContourCount", "()I"));
    if (count < 2) return -1;
    Poly *polys = calloc(count, sizeof(Poly));
    for (int i = 0; i < count; i++) polys[i] = polyFromContourList(env, input, i);
    /* Keep joining pieces into the first until none is left or none fits. */
    int left = count - 1, progress = 1;
    int *done = calloc(count, sizeof(int));
    while (left > 0 && progress) {
        progress = 0;
        for (int i = 1; i < count; i++) {
            if (!done[i] && mergePair(&polys[0], &polys[i]) == 0) {
                done[i] = 1;
                left--;
                progress = 1;
            }
        }
    }
    int result = left == 0 ? 0 : -1;
    if (result == 0) addContour(env, output, &polys[0]);
    for (int i = 0; i < count; i++) free(polys[i].xy);
    free(polys);
    free(done);
    return result;
}
