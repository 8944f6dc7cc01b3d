/* Stand-in for the native OpenCV library "opencv_java3" that MyApp loads with System.loadLibrary.
 * The scan library's native part is not available here; this empty library only lets the load succeed. */
int JNI_OnLoad(void *vm, void *reserved) { return 0x00010006; /* JNI_VERSION_1_6 */ }
