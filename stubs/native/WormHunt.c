/*
 * Stand-in for libWormHunt, the game engine (absent here). It answers the Java native methods that
 * the Java layer calls: AgeHelper.runOnGameThread runs its Runnable at once on the calling thread;
 * every other method reports its name and arguments through android.util.Log, tag "WormHunt".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *fmt, ...) {
    char msg[4096];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "WormHunt");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticIntMethod(env, log, i, tag, text);
}

/* a Java string as C text; "null" for null; free with str_end */
static const char *str(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void str_end(JNIEnv *env, jstring s, const char *c) {
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

#define B(b) ((b) ? "true" : "false")

JNIEXPORT void JNICALL Java_com_quaneno_age_AgeHelper_runOnGameThread(JNIEnv *env, jclass c, jobject r) {
    jclass runnable = (*env)->FindClass(env, "java/lang/Runnable");
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, runnable, "run", "()V"));
}

JNIEXPORT void JNICALL Java_com_quaneno_advertise_AdvertiseBase_nativeInterstitialCallback(JNIEnv *env, jclass c, jboolean success) {
    report(env, "nativeInterstitialCallback(%s)", B(success));
}

JNIEXPORT void JNICALL Java_com_quaneno_advertise_AdvertiseBase_nativeRewardedCallback(JNIEnv *env, jclass c, jboolean rewarded) {
    report(env, "nativeRewardedCallback(%s)", B(rewarded));
}

JNIEXPORT void JNICALL Java_com_quaneno_advertise_AdvertiseBase_nativeOnBannerSizeChangedCallback(JNIEnv *env, jclass c, jint x, jint y, jint w, jint h) {
    report(env, "nativeOnBannerSizeChangedCallback(%d, %d, %d, %d)", x, y, w, h);
}

JNIEXPORT void JNICALL Java_com_quaneno_advertise_AdvertiseBase_nativePayRevenueForAd(JNIEnv *env, jclass c,
        jstring adNetwork, jstring sdk, jstring currency, jdouble value, jlong valueMicros, jstring country,
        jstring netId, jstring adUnit, jstring placementName, jint precision) {
    const char *a = str(env, adNetwork), *s = str(env, sdk), *cu = str(env, currency), *co = str(env, country),
               *n = str(env, netId), *u = str(env, adUnit), *p = str(env, placementName);
    report(env, "nativePayRevenueForAd(%s, %s, %s, %g, %lld, %s, %s, %s, %s, %d)", a, s, cu, value,
           (long long) valueMicros, co, n, u, p, precision);
    str_end(env, adNetwork, a); str_end(env, sdk, s); str_end(env, currency, cu); str_end(env, country, co);
    str_end(env, netId, n); str_end(env, adUnit, u); str_end(env, placementName, p);
}

JNIEXPORT void JNICALL Java_com_quaneno_inapp_InApp_nativePurchaseFinished(JNIEnv *env, jclass c, jstring sku, jint quantity, jstring orderId, jstring signature) {
    const char *k = str(env, sku), *o = str(env, orderId), *s = str(env, signature);
    report(env, "nativePurchaseFinished(%s, %d, %s, %s)", k, quantity, o, s);
    str_end(env, sku, k); str_end(env, orderId, o); str_end(env, signature, s);
}

JNIEXPORT void JNICALL Java_com_quaneno_inapp_InApp_nativePurchaseFailed(JNIEnv *env, jclass c, jstring sku, jboolean cancelled) {
    const char *k = str(env, sku);
    report(env, "nativePurchaseFailed(%s, %s)", k, B(cancelled));
    str_end(env, sku, k);
}

JNIEXPORT void JNICALL Java_com_quaneno_inapp_InApp_nativeConsumeFinished(JNIEnv *env, jclass c, jstring sku) {
    const char *k = str(env, sku);
    report(env, "nativeConsumeFinished(%s)", k);
    str_end(env, sku, k);
}

JNIEXPORT void JNICALL Java_com_quaneno_inapp_InApp_nativeUpdated(JNIEnv *env, jclass c, jstring signature, jstring data,
        jlong quantity, jstring orderId, jstring sku, jstring packageName, jboolean receipt) {
    const char *s = str(env, signature), *d = str(env, data), *o = str(env, orderId), *k = str(env, sku),
               *p = str(env, packageName);
    report(env, "nativeUpdated(%s, %s, %lld, %s, %s, %s, %s)", s, d, (long long) quantity, o, k, p, B(receipt));
    str_end(env, signature, s); str_end(env, data, d); str_end(env, orderId, o); str_end(env, sku, k);
    str_end(env, packageName, p);
}

JNIEXPORT void JNICALL Java_com_quaneno_gpg_PGSManager_nativeOnGetUserData(JNIEnv *env, jobject self, jlong id, jstring playerId, jstring name) {
    const char *p = str(env, playerId), *n = str(env, name);
    report(env, "nativeOnGetUserData(%lld, %s, %s)", (long long) id, p, n);
    str_end(env, playerId, p); str_end(env, name, n);
}

JNIEXPORT void JNICALL Java_com_quaneno_gpg_PGSManager_nativeOnSnapshotLoaded(JNIEnv *env, jobject self, jlong id, jbyteArray buffer) {
    if (!buffer) {
        report(env, "nativeOnSnapshotLoaded(%lld, null)", (long long) id);
        return;
    }
    jsize n = (*env)->GetArrayLength(env, buffer);
    char *text = calloc(n + 1, 1);
    (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) text);
    report(env, "nativeOnSnapshotLoaded(%lld, %d bytes: %s)", (long long) id, (int) n, text);
    free(text);
}

#define PGS_MESSAGE(name) \
    JNIEXPORT void JNICALL Java_com_quaneno_gpg_PGSManager_##name(JNIEnv *env, jobject self, jlong id, jstring message) { \
        const char *m = str(env, message); \
        report(env, #name "(%lld, %s)", (long long) id, m); \
        str_end(env, message, m); \
    }

PGS_MESSAGE(nativeOnSnapshotLoadError)
PGS_MESSAGE(nativeOnSnapshotLoadAuthError)
PGS_MESSAGE(nativeOnSnapshotSaveFinished)

JNIEXPORT void JNICALL Java_com_quaneno_remoteconfig_RemoteConfig_nativeUpdateValues(JNIEnv *env, jclass c, jstring json) {
    const char *j = str(env, json);
    report(env, "nativeUpdateValues(%s)", j);
    str_end(env, json, j);
}

JNIEXPORT void JNICALL Java_com_quaneno_social_Share_nativeShareCallback(JNIEnv *env, jclass c, jboolean success) {
    report(env, "nativeShareCallback(%s)", B(success));
}
