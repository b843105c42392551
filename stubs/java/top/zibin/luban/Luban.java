// Stand-in for Luban: compresses a picture off the main thread. A file no bigger than ignoreBy KB (or one
// the filter rejects) is handed back as it is; others are decoded with a sample size that keeps the long
// side at 1280 pixels or more and written as a JPEG (PNG with setFocusAlpha(true)) into the target dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreBy = 100;
        private boolean focusAlpha;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Real Luban can also load a File, a Uri or a list of them and compresses each in turn;
         * this stub takes a single path only.
         */
        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreBy = sizeKb;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler mainHandler = new Handler(context.getMainLooper());
            listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = compress();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (final Exception e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private File compress() throws IOException {
            File source = new File(path);
            if (!source.isFile()) throw new IOException("no file " + path);
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // Real Luban picks the sample size from the picture's aspect ratio and long side, not
            // with this power-of-two loop. It also turns JPEGs to their EXIF orientation, which
            // this stub never does.
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= 1280) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("not a picture: " + path);
            File dir = targetDir == null ? context.getCacheDir() : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + (focusAlpha ? ".png" : ".jpg"));
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
