package com.nordaro.commonutils.view.banner;

/**
 * Banner of pictures; the app uses only its item click listener, through its banner adapters.
 */
public class BannerLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
