// Stand-in for me.shouheng.compress's CompressListener; called on the main thread.
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
