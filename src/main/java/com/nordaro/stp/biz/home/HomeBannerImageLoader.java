package com.nordaro.stp.biz.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.stp.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a Home banner page: a drawable id or a picture URL from the platform; swiper2 shows while
 * it loads or when it fails.
 */
public class HomeBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.swiper2)
                .error(R.drawable.swiper2);
        Glide.with(context).load(path)
                .apply(options)
                .into(imageView);
    }
}
