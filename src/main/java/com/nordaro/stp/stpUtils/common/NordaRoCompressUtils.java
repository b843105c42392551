/*
 * Compresses images with two libraries and forwards their progress to one shared listener. The two
 * Compress-based methods use the compressor strategy with a 320×320 bound and ARGB_8888. The two
 * Luban-based methods differ in input: the bitmap variant first writes a JPEG to external storage,
 * then hands that path to the path variant. The listener lives in the singleton, so it must be set
 * before launching, and setting it again redirects the callbacks of every job still running.
 */
package com.nordaro.stp.stpUtils.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.nordaro.stp.stpUtils.viewUtils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NordaRoCompressUtils {

    private String TAG = NordaRoCompressUtils.class.getSimpleName();
    /**
     * One listener is shared by all jobs. Each callback null-checks it, so compression still runs
     * with no listener set.
     */
    private OnNordaroCompressListener mListener ;


    private static volatile NordaRoCompressUtils mInstance = null;

    /**
     * Double-checked locking. Because the field is volatile, a thread outside the lock sees a
     * fully built instance.
     */
    public static NordaRoCompressUtils getInstance() {
        if (mInstance == null) {
            synchronized (NordaRoCompressUtils.class) {
                if (mInstance == null) {
                    mInstance = new NordaRoCompressUtils();
                }
            }
        }
        return mInstance;
    }
    private NordaRoCompressUtils() {

    }

    /**
     * Compresses the file at sourcePath at quality 95 into targetPath. The resulting File is
     * passed to onSuccessNordaroCompress.
     */
    public void shouhengCompreeHumanPic(Activity  activity , String sourcePath , String targetPath) {
        Log.d(TAG, "shouhengCompreeHumanPic: -------" + sourcePath + " " + targetPath   );

        Compress compress = Compress.with(activity, new File(sourcePath));
        compress.setQuality(95).setTargetDir(targetPath).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ------");
                if(mListener != null){
                    mListener.onStartYiyunoCompress();
                }

            }

            @Override
            public void onSuccess(File file) {
                if(mListener != null){
                    mListener.onSuccessNordaroCompress(  file );
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: "  + e.getMessage());
                if(mListener != null){
                    mListener.onErrorNordaroCompress( e );
                }

            }


        });
        // The strategy call sets the size and pixel-format limits, and launch() starts the job
        // with everything configured above.
        compress.strategy(Strategies.compressor()).setConfig(Bitmap.Config.ARGB_8888).setMaxHeight(320.0F)
                .setMaxWidth(320.0F).setScaleMode(0).launch();




    }







    /**
     * Compresses an in-memory bitmap at quality 100 into the root of external storage, reporting
     * through the same shared listener.
     */
    public void shouhengCompressAndSaveBitmap( Activity activity,  Bitmap bitmap ){
        String filePath = Environment.getExternalStorageDirectory().getPath();

        Compress compress = Compress.with(activity, bitmap);
            compress.setQuality(100).setTargetDir(filePath).setCompressListener(new CompressListener() {
                @Override
                public void onStart() {
                    if(mListener != null){
                        mListener.onStartYiyunoCompress();
                    }
                    Log.i(TAG, "onStart: -------");

                }

            @Override
            public void onSuccess(File file) {
                if(mListener != null){
                    mListener.onSuccessNordaroCompress(  file );
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: "  + e.getMessage());
                if(mListener != null){
                    mListener.onErrorNordaroCompress( e );
                }

            }
        });
        compress.strategy(Strategies.compressor()).setConfig(Bitmap.Config.ARGB_8888).setMaxHeight(320.0F)
                .setMaxWidth(320.0F).setScaleMode(0).launch();


    }



    /**
     * Luban reads the image from path and writes the compressed copy into targetDir. Its start,
     * success and error events are relayed unchanged to the shared listener.
     */
    public void LubanCompressHuman(Activity  activity , String path , String targetDir){
        Log.d(TAG, "LubanCompressHuman: --------" + path + "       " + targetDir);

        Luban.with(   activity )
                .load( path )
                .setFocusAlpha(false)
                .setTargetDir( targetDir )
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if(mListener != null){
                            mListener.onStartYiyunoCompress();
                        }
                        Log.i(TAG, "onStart: -------");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if(mListener != null){
                           mListener.onSuccessNordaroCompress(  file );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: "  + e.getMessage());
                        if(mListener != null){
                            mListener.onErrorNordaroCompress( e );
                        }

                    }
                }).launch();


    }



    /**
     * Saves the bitmap as a JPEG under external storage "/nordaro/", named by the current time to
     * the second. Two calls in the same second write to the same name. The saved JPEG stays in the
     * same directory as the compressed output.
     */
    public void   LubanCompressHuman( Activity  activity ,  Bitmap bm  ){
        // The timestamp gives the file a name that differs for each second.
        Log.d(TAG, "LubanCompressHuman: ---------------");
        SimpleDateFormat sdfThisM1 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String path = sdfThisM1.format(new Date(System.currentTimeMillis()));
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/nordaro/" + path + ".jpg";
        // The bitmap has to exist on disk first, because the Luban method below takes a file path.
        ImageUtils.save(bm, filePath, Bitmap.CompressFormat.JPEG, false);
        Log.d(TAG, "LubanCompressHuman: save bitmap success ----");
        String targetDir = Environment.getExternalStorageDirectory().getPath() + "/nordaro/";
        // Listener events for this call come from the path overload.
        LubanCompressHuman( activity ,  filePath ,  targetDir);

    }



    /**
     * Replaces any earlier listener, including for jobs already launched.
     */
    public  void setOnNordaroCompressListener( OnNordaroCompressListener listener ){
            mListener = listener ;
    }


    /**
     * Receives the callbacks relayed from both libraries, with the file or throwable passed
     * through as given.
     */
    public interface  OnNordaroCompressListener{

        void onErrorNordaroCompress(  Throwable e );


        void  onSuccessNordaroCompress( File file );

        void  onStartYiyunoCompress();
    }




}
