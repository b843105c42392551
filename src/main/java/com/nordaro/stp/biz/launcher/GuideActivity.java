/*
 * Shows a swipeable guide of three full-page images above a row of indicator dots, and moves to
 * the login screen when the start button is tapped. onCreate binds the views, then runs initData
 * before initView, because both the dot row and the pager adapter take their counts from the image
 * list. A page-change listener keeps selected the dot whose index matches the current page, and
 * the inner adapter gives the ImageViews built in advance to the pager.
 */
package com.nordaro.stp.biz.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    // 用来引导用户使用APP的ViewPager
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    // 开始按钮
    @BindView(R.id.start_btn)
    Button startBtn;
    // 引导点
    @BindView(R.id.linearlayout_dot)
    LinearLayout linearlayoutDot;
    // 用来存放ViewPager的图片的集合
    List<ImageView> imageViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come after setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initData() {
        int []imageResIds = {R.drawable.icon_guid_car_pass,R.drawable.icon_guid_visitor_pass,R.drawable.icon_guid_once_pass};

        // 初始化数据
        imageViews = new ArrayList<>();

        // Each drawable gets its own ImageView as a background, so the array order fixes the page
        // order.
        for (int i = 0; i < imageResIds.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(imageResIds[i]);
            imageViews.add(iv);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // 初始化引导点
        initDot();
        AdapterGuide adapterGuide = new AdapterGuide();
        vpGuide.setAdapter(adapterGuide);

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ;
            }

            @Override
            public void onPageSelected(int position) {
                // 当页面变化之后 , 让对应的小点变成选中状态
                int childCount = linearlayoutDot.getChildCount();// 获取线性布局中有多少个子view
                // Walks every dot and selects only the one at the new page index; for example,
                // moving to page 2 of 3 deselects dots 0 and 1.
                for (int i = 0; i < childCount; i++) {
                    View childView = linearlayoutDot.getChildAt(i);// 根据索引拿出当前小圆点
                    if (i == position) {
                        childView.setSelected(true);
                    } else {
                        childView.setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化小点
     */
    private void initDot() {
        // Makes one dot per image. With three images, dots 0 and 1 get a 30-pixel right margin and
        // the last gets none, so the row has no trailing gap.
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            //      LinearLayout.LayoutParams(width, height)
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (i < (imageViews.size() - 1)) {
                params.rightMargin = 30;
            }
            // 第一个小点默认选中
            if (i == 0) {
                // Marks the first page's dot as selected up front, before any page change has been
                // reported.
                imageView.setSelected(true);
            }
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.shape_dot); // 给每个小点添加shape资源文件
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 将小点添加到线性布局中
            linearlayoutDot.addView(imageView);
        }
    }

    class AdapterGuide extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView built in advance is handed out for a position each time, which
            // relies on destroyItem having removed it from the container.
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the view itself, so comparing identity is
            // enough.
            return view == object;
        }
    }

    @OnClick({R.id.start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_btn:
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                // finish removes the guide from the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
                break;
        }
    }
}
