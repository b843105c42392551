/*
 * Feeds a RecyclerView banner with car cards, each showing an asset image chosen by the car's
 * FBRAND and the car's FCODE as text. The adapter reports a near-endless item count and maps each
 * adapter position back into the list with a modulo, so the banner can keep scrolling one way.
 * getRealCount gives the true size. Taps are passed to an optional BannerLayout listener with the
 * real list index.
 */
package com.nordaro.stp.biz.main.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.banner.BannerLayout;
import com.nordaro.stp.R;

import java.util.List;

/**
 * 功能：车辆Banner的适配器
 */

public class CarBannerAdapter extends RecyclerView.Adapter<CarBannerAdapter.CarBannerHolder> {
    private Context context;
    private List<CarBean> urlList;
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.avatar_default)
            .error(R.drawable.avatar_default);
    private int imageLayoutId;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    /**
     * The list reference is stored as given, so changes made to it later show up on the next bind.
     */
    public CarBannerAdapter(Context context, List<CarBean> urlList, int imageLayoutId) {
        this.context = context;
        this.urlList = urlList;
        this.imageLayoutId = imageLayoutId;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public CarBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 高度按屏幕宽度 375:250 的比例计算
        float height = ScreenUtils.getScreenWidthPx(context) * 250f / 375f;
        View view = LayoutInflater.from(parent.getContext()).inflate(imageLayoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // On a 1080 px wide screen this gives 1080 * 250 / 375 = 720 px, and the cast drops any
        // fraction.
        params.height = (int) height;
        view.setLayoutParams(params);
        return new CarBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(CarBannerHolder holder, int position) {
        // With an empty list the count is still Integer.MAX_VALUE, so this return is what prevents
        // a modulo by zero below.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // This maps the virtual position to a real index; with 3 cars, position 7 becomes 1.
        position = position % urlList.size();
        // The final copy lets the anonymous click listener capture the real index.
        final int finalPosition = position;
        if (urlList.get(finalPosition).getFBRAND() != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.nocar_pic)
                    .error(R.drawable.nocar_pic);
            Glide.with(context)
                    .load("file:///android_asset/" + urlList.get(finalPosition).getFBRAND() + ".jpg")
                    .apply(options)
                    .into(holder.imageView);
        } else {
            // Clearing cancels any pending load on this recycled view, so a late image cannot
            // replace the fallback picture.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.nocar_pic);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(finalPosition);
                }
            }
        });
        holder.tvCarNo.setText(urlList.get(finalPosition).getFCODE());
    }

    @Override
    public int getItemCount() {
        // Any non-null list, even an empty one, yields the largest int, so the banner has no end
        // position.
        return urlList != null ? Integer.MAX_VALUE : 0;
    }

    /**
     * This returns the number of distinct cars, for example to size an indicator, unlike
     * getItemCount.
     */
    public int getRealCount() {
        return urlList != null ? urlList.size() : 0;
    }

    class CarBannerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvCarNo;

        CarBannerHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            tvCarNo = (TextView) view.findViewById(R.id.tv_car_no);
        }
    }
}
