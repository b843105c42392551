/*
 * Visitor screen that shows one of two child fragments, a visitor record list and a visitor
 * manager, inside one frame and switches between them with a two-tab TabLayout. onCreateView
 * inflates the layout, binds the view fields and runs init, which finds or creates both children
 * and stores them in mFragments. onViewCreated then adds the tabs, and onTabSelected hides one
 * child and shows the other. Tab positions and mFragments indexes must match: index 0 is the
 * recorder and index 1 the manager.
 */
package com.nordaro.stp.biz.main.visitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.main.visitor.visitorChilds.FragmentVisitorManager;
import com.nordaro.stp.biz.main.visitor.visitorChilds.FragmentVisitorRecorder;

import java.util.ArrayList;

/**
 * 访客界面.
 */
public class FragmentVisitor extends BaseFragment
        implements TabLayout.BaseOnTabSelectedListener, VisitorView {

    Unbinder unbinder;
    @BindView(R.id.visitor_tab)
    TabLayout visitorTab;
    @BindView(R.id.tv_visitor_title)
    TextView tvVisitorTitle;
    @BindView(R.id.fl_visitor)
    FrameLayout flVisitor;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    private ArrayList<Fragment> mFragments;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View newView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_visitor, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields; a new one is taken
        // each time the view is created.
        unbinder = ButterKnife.bind(this, newView);
        init();
        return newView;
    }

    private void init() {
        // The children are kept in this fragment's child manager and found again by tag when the
        // view is recreated.
        mFragmentManager = getChildFragmentManager();
        mFragments = new ArrayList<>();
        Fragment visitorRecorder = mFragmentManager.findFragmentByTag("visitor_recorder");
        Fragment visitorManager = mFragmentManager.findFragmentByTag("visitor_manager");
        // If either tagged child is missing, both are created anew and added under their tags in
        // one transaction, which commit schedules rather than runs at once.
        if (visitorRecorder == null || visitorManager == null) {
            mTransaction = mFragmentManager.beginTransaction();
            visitorRecorder = new FragmentVisitorRecorder();
            visitorManager = new FragmentVisitorManager();
            mTransaction.add(R.id.fl_visitor, visitorManager, "visitor_manager");
            mTransaction.add(R.id.fl_visitor, visitorRecorder, "visitor_recorder");
            mTransaction.commit();
        }
        mFragments.add(visitorRecorder);
        mFragments.add(visitorManager);
    }

    /**
     * 实际项目中的初始化操作代码放在这个onViewCreated()方法中
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置每个tab点击的监听器
        visitorTab.setOnTabSelectedListener(this);
        visitorTab.addTab(visitorTab.newTab());
        visitorTab.addTab(visitorTab.newTab());
        visitorTab.getTabAt(0).setText(R.string.visitor_recorder);
        visitorTab.getTabAt(1).setText(R.string.visitor_manager);

        ViewGroup.LayoutParams params = tvVisitorTitle.getLayoutParams();
        // The title view's height is made equal to the status bar height read for this context.
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        tvVisitorTitle.setLayoutParams(params);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs once per onCreateView, since the unbinder throws on a second call.
        unbinder.unbind();
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        // 隐藏另一个页面，显示选中的页面
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // With two children this hides the other one: selecting position 1 hides mFragments index
        // 0, the recorder, and shows index 1, the manager.
        transaction.hide(mFragments.get(i==0?1:0));
        transaction.show(mFragments.get(i));
        transaction.commit();
    }

    /**
     * Nothing is needed on unselect or reselect, since onTabSelected both hides and shows.
     */
    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    @Override public void onTabReselected(TabLayout.Tab tab) {}
}
