/*
 * Stand-in for the native library "Bsdiff" (libBsdiff.so) behind com.obvalin.diffpatch.DiffPatch,
 * which can't be had here. DiffPatch.java stays as written: it loads this library with
 * System.loadLibrary("Bsdiff") and declares
 *     native public String applyPatch(String oldfile, String patchfile, String newfile);
 * The one caller (UpdateSoftActivity) passes, like bspatch's "oldfile newfile patchfile":
 * the installed APK, the merged APK to write, the downloaded patch. This function hands the three
 * paths in that order to the Java helper bsdiff.BsPatch.apply (stubs/sdk), which patches with
 * jbsdiff and returns the new file's path, or null when the patch could not be applied.
 *
 * Build (see build.sh): gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *                       -o <dir>/libBsdiff.so stubs/native/bsdiff_jni.c
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_obvalin_diffpatch_DiffPatch_applyPatch(JNIEnv *env, jobject thiz,
		jstring oldFile, jstring newFile, jstring patchFile)
{
	/* From a native method FindClass uses the class loader of DiffPatch, which also holds the helper. */
	jclass helper = (*env)->FindClass(env, "bsdiff/BsPatch");
	if (helper == NULL) {
		return NULL; /* the pending NoClassDefFoundError is thrown to the caller */
	}
	jmethodID apply = (*env)->GetStaticMethodID(env, helper, "apply",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	if (apply == NULL) {
		return NULL;
	}
	return (jstring) (*env)->CallStaticObjectMethod(env, helper, apply, oldFile, newFile, patchFile);
}
