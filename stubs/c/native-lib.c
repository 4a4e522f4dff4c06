/*
 * Stand-in for the app's native-lib (its hidden server addresses are not rebuilt here).
 * Each call answers a setting that points at this machine: the Java system property
 * "emoji.server" (default http://127.0.0.1:8765), the local server in stubs/server.py.
 */
#include <jni.h>
#include <stdio.h>

static jstring server_url(JNIEnv *env, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "emoji.server"), (*env)->NewStringUTF(env, "http://127.0.0.1:8765"));
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s%s", chars, path);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_tordarel_emoji_sexy_couple_sticker_dirtyemojis_MainActivity_00024Keys_APIURL(JNIEnv *env, jobject keys) {
    return server_url(env, "/dom_sar_astra.sqlite");
}

JNIEXPORT jstring JNICALL
Java_com_tordarel_emoji_sexy_couple_sticker_dirtyemojis_EmojiGallery_00024Keys_loadURL(JNIEnv *env, jobject keys) {
    return server_url(env, "/stickers/");
}
