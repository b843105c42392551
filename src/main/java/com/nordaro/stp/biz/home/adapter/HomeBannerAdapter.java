/*
 * Supplies pages to a looping banner. Server image URLs are used when that list is non-null and
 * non-empty; otherwise local drawable ids are used. With more than one image the adapter reports
 * Integer.MAX_VALUE items, and each position is reduced modulo the list size to a real image.
 * Clicks report that real index to the BannerLayout listener.
 */
package com.nordaro.stp.biz.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.banner.BannerLayout;
import com.nordaro.stp.R;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.CarBannerHolder>{

	private List<Integer> urlList;//轮播图图片资源的集合
	/**
	 * When set and non-empty, it takes precedence over urlList in both binding and counting.
	 */
	private List<String> urlListFromServer;
	private Context context;//上下文
	private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;//监听类
	/**
	 * The inflated layout must contain R.id.image and R.id.cardView, which CarBannerHolder looks
	 * up.
	 */
	private int imageLayoutId;

	/**
	 * 条幅播放的适配器
	 * @param context 上下文
	 * @param urlList 图片资源集合
	 */
	public HomeBannerAdapter(Context context, List<Integer> urlList, int imageLayoutId) {
		this.context = context;
		this.urlList = urlList;
		this.imageLayoutId = imageLayoutId;
	}

	/**
	 * Does not notify the adapter, so a refresh is needed before the new URLs show.
	 */
	public void setUrlListFromServer(List<String> urlListFromServer) {
		this.urlListFromServer = urlListFromServer;
	}

	/**
	 * 监听对象
	 * @param onBannerItemClickListener ： 监听类
	 */
	public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
		this.onBannerItemClickListener = onBannerItemClickListener;
	}

	@Override
	public CarBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CarBannerHolder(LayoutInflater.from(parent.getContext()).inflate(imageLayoutId, parent, false));
	}

	@Override
	public void onBindViewHolder(final CarBannerHolder holder, final int position) {
		if(urlListFromServer != null && !urlListFromServer.isEmpty()){
			// Maps the huge adapter position back to a list index. With 3 URLs, position 7 gives
			// index 1.
			final int realPosition = position % urlListFromServer.size();
			String imageRes = urlListFromServer.get(realPosition);
			ImageView imageView = holder.imageView;
			CardView cardView = holder.cardView;
			ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
			// Makes the card square, with a side equal to the screen width minus 40dp.
			layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidthPx(context) - ScreenUtils.dp2px(context, 40);
			cardView.setLayoutParams(layoutParams);
			// The placeholder and error drawables alternate with the parity of the adapter
			// position, not of the real index.
			int resId = position % 2 == 0 ? R.drawable.swiper2 : R.drawable.swiper1;
			RequestOptions options = new RequestOptions()
					.placeholder(resId)
					.error(resId);
			Glide.with(context)
					.load(imageRes)
					.apply(options)
					.into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after binding is still used;
					// it receives the list index, not the adapter position.
					if (onBannerItemClickListener != null) {
						onBannerItemClickListener.onItemClick(realPosition);
					}
				}
			});
		} else {
			// When both lists are null or empty, the holder is left unbound.
			if(null != urlList && !urlList.isEmpty()) {
				final int realPosition = position % urlList.size();
				Integer imageRes = urlList.get(realPosition);
				ImageView imageView = holder.imageView;
				CardView cardView = holder.cardView;
				ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
				layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidthPx(context) - ScreenUtils.dp2px(context, 40);
				cardView.setLayoutParams(layoutParams);
				Glide.with(context)
						.load(imageRes)
						.into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onBannerItemClickListener != null) {
							onBannerItemClickListener.onItemClick(realPosition);
						}
					}
				});
			}
		}
	}

	@Override
	public int getItemCount() {
		// Example of the cases below: 1 server URL gives 1 item, several give MAX_VALUE. With no
		// server URLs, a one-item urlList gives 1 and anything else gives MAX_VALUE, including
		// empty lists, where every bind then does nothing.
		if(urlList == null && urlListFromServer == null){
			return 0;
		}
		// 使用最大值是为了实现无限循环
		return urlListFromServer != null && urlListFromServer.size() == 1 ? 1 :
				urlListFromServer != null && urlListFromServer.size() > 1 ? Integer.MAX_VALUE: urlList != null && urlList.size() == 1 ? 1 : Integer.MAX_VALUE;
	}

	class CarBannerHolder extends RecyclerView.ViewHolder{
		ImageView imageView;
		CardView cardView;

		CarBannerHolder(View itemView) {
			super(itemView);
			// Both ids must exist in imageLayoutId, or these fields stay null.
			imageView = (ImageView) itemView.findViewById(R.id.image);
			cardView = (CardView) itemView.findViewById(R.id.cardView);
		}
	}
}
