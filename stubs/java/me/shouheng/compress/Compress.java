// Stand-in for me.shouheng.compress's Compress: the picture (a file or a Bitmap), quality, target dir and
// listener of a compression that a strategy then runs.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Compressor;

public class Compress {
    public final Context context;
    public final File file;
    public final Bitmap bitmap;
    public int quality = 75;
    public String targetDir;
    public CompressListener listener;

    private Compress(Context context, File file, Bitmap bitmap) {
        this.context = context;
        this.file = file;
        this.bitmap = bitmap;
    }

    public static Compress with(Context context, File file) {
        return new Compress(context, file, null);
    }

    public static Compress with(Context context, Bitmap bitmap) {
        return new Compress(context, null, bitmap);
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Compress setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public Compressor strategy(Compressor compressor) {
        compressor.compress = this;
        return compressor;
    }
}
