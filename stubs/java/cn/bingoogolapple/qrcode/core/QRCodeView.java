// Stand-in for BGAQRCode's QRCodeView. The camera is a device: this view shows only the scan box's tip
// and keeps the state the calls ask for; a decoded text reaches the app through its Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    protected boolean mCameraOpened;
    protected boolean mSpotting;
    protected boolean mFlashlightOn;
    private final ScanBoxView mScanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Only sets a flag here, and no scan ever calls the Delegate; the real view opens the device
     * camera and reports decoded text.
     */
    public void startCamera() {
        mCameraOpened = true;
    }

    public void stopCamera() {
        mSpotting = false;
        mCameraOpened = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
        mSpotting = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
