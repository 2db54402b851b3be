/*
 * Stand-in for the native library "game" (the Cocos2d-x engine and the game code) that
 * ZombieWalkActivity and MainActivity load. It holds only the natives that the Java side calls
 * (EnableDataGather, LoginAuth, CreateAccount, ChangeAccountPassword, InputOver); each prints its
 * call and arguments on stdout through System.out, and EnableDataGather answers 1.
 */
#include <jni.h>
#include <stdio.h>

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_zalneren_zombiewalk_ZombieWalkActivity_##name

/* Writes a Java string in quotes into out, or null. */
static const char *quote(JNIEnv *env, jstring s, char *out, size_t size)
{
	if (s == NULL) {
		snprintf(out, size, "null");
	} else {
		const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
		snprintf(out, size, "\"%s\"", chars);
		(*env)->ReleaseStringUTFChars(env, s, chars);
	}
	return out;
}

static void say(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define Q(s, buf) quote(env, s, buf, sizeof buf)

NATIVE(jint, EnableDataGather)(JNIEnv *env, jclass cls)
{
	say(env, "EnableDataGather()");
	return 1;
}

NATIVE(void, LoginAuth)(JNIEnv *env, jclass cls, jint auth, jstring uid, jstring token, jstring raw)
{
	char a[512], b[512], c[512], line[2048];
	snprintf(line, sizeof line, "LoginAuth(%d, %s, %s, %s)", auth, Q(uid, a), Q(token, b), Q(raw, c));
	say(env, line);
}

NATIVE(void, ChangeAccountPassword)(JNIEnv *env, jclass cls, jstring account, jstring password, jint create, jint auth)
{
	char a[512], b[512], line[1200];
	snprintf(line, sizeof line, "ChangeAccountPassword(%s, %s, %d, %d)", Q(account, a), Q(password, b), create, auth);
	say(env, line);
}

NATIVE(void, InputOver)(JNIEnv *env, jclass cls, jint info, jstring text)
{
	char a[1024], line[1200];
	snprintf(line, sizeof line, "InputOver(%d, %s)", info, Q(text, a));
	say(env, line);
}

NATIVE(void, CreateAccount)(JNIEnv *env, jclass cls, jstring uid, jstring password)
{
	char a[512], b[512], line[1200];
	snprintf(line, sizeof line, "CreateAccount(%s, %s)", Q(uid, a), Q(password, b));
	say(env, line);
}
