// Stand-in for PictureSelector 2.x's PictureSelectionModel: the options of one pick. Only one picture is
// picked, through the system's picker; crop and compression happen when the result is read.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {
    private final Activity activity;
    boolean enableCrop;
    boolean compress;
    int aspectRatioX;
    int aspectRatioY;
    int cropWidth;
    int cropHeight;
    int minimumCompressSizeKb = 100;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Single choice is the only mode here. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    /** The system's picker has its own preview. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    /** The system's picker decides whether it offers the camera. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** Compressed and cropped copies are always JPEG here. */
    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    /** There are no crop controls: the crop is the centre. */
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        minimumCompressSizeKb = sizeKb;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.lastRequest = this;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
