/*
 * Stand-in for libcocos2dcpp, the native cocos2d-x game (not rebuilt here). It implements the
 * seven natives of Bubblexiyangyang; each writes what the game received to android.util.Log,
 * tag "cocos2dcpp", as "<name> <value>".
 */
#include <jni.h>
#include <stdio.h>

static void logGot(JNIEnv *env, const char *name, const char *value) {
    char text[1024];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(text, sizeof text, "%s %s", name, value);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char text[16];
    snprintf(text, sizeof text, "%d", (int) value);
    logGot(env, name, text);
}

static void logString(JNIEnv *env, const char *name, jstring value) {
    const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    logGot(env, name, text ? text : "null");
    if (text) (*env)->ReleaseStringUTFChars(env, value, text);
}

#define INT_NATIVE(name) JNIEXPORT void JNICALL \
    Java_com_peldevik_org_bubble_Bubblexiyangyang_##name(JNIEnv *env, jclass cls, jint i) { logInt(env, #name, i); }
#define STRING_NATIVE(name) JNIEXPORT void JNICALL \
    Java_com_peldevik_org_bubble_Bubblexiyangyang_##name(JNIEnv *env, jclass cls, jstring s) { logString(env, #name, s); }

INT_NATIVE(nativePaySuccess)
INT_NATIVE(nativeOnExitGame)
INT_NATIVE(nativeYunYingShang)
STRING_NATIVE(nativeSendSDKData)
STRING_NATIVE(nativeSendNotice)
STRING_NATIVE(nativeSendExchangeAward)
STRING_NATIVE(nativeSDKPaySuccess)
