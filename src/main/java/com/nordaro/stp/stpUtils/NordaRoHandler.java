package com.nordaro.stp.stpUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its activity weakly, so a pending message does not keep a closed
 * screen alive; subclasses read mActivity.get() and skip the work when it is null.
 */
public class NordaRoHandler extends Handler {
    protected WeakReference<Activity> mActivity;

    public NordaRoHandler(Activity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }
}
