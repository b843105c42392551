/*
 * Loads banner pictures with Glide, treating path as a CarBean whose FBRAND value names a .jpg in
 * the app's assets, and shows blank_car while the picture loads or when it fails.
 */
package com.nordaro.stp.biz.main.car;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.stp.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
       Glide.with(context).load(path)
                .into(imageView);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.blank_car)
                .error(R.drawable.blank_car);

        // The cast throws ClassCastException if the banner holds anything but CarBean items.
        Glide.with(context).load("file:///android_asset/" + ((CarBean) path).getFBRAND() + ".jpg")
                .apply(options)
                .into(imageView);
    }

}
