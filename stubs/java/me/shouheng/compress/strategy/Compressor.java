// Stand-in for me.shouheng.compress's Compressor strategy: off the main thread, scales the picture down to
// fit within the maximum width and height and writes it as a JPEG of the asked quality into the target dir.
package me.shouheng.compress.strategy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shouheng.compress.Compress;

public class Compressor {
    public Compress compress;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private float maxWidth = Float.MAX_VALUE;
    private float maxHeight = Float.MAX_VALUE;

    public Compressor setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public Compressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** The real library can also scale by one side only; this one always fits within both. */
    public Compressor setScaleMode(int scaleMode) {
        return this;
    }

    public void launch() {
        final Handler mainHandler = new Handler(compress.context.getMainLooper());
        compress.listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = write();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            compress.listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            compress.listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File write() throws IOException {
        Bitmap source = compress.bitmap;
        if (source == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(compress.file.getPath(), options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && options.outHeight / (options.inSampleSize * 2) >= maxHeight) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = config;
            source = BitmapFactory.decodeFile(compress.file.getPath(), options);
            if (source == null) throw new IOException("not a picture: " + compress.file);
        }
        float scale = Math.min(1f, Math.min(maxWidth / source.getWidth(), maxHeight / source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        File dir = compress.targetDir == null ? compress.context.getCacheDir() : new File(compress.targetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, compress.quality, stream);
        }
        return out;
    }
}
