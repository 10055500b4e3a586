/*
 * Stand-in for Luban's OnCompressListener, which no registry serves. Written from the app's calls
 * only: told, on the main thread, when compressing starts, its result file, or its error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
