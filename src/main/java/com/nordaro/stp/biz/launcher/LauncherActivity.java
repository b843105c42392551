/*
 * Shows the splash image with a 300 ms fade-in, then after 500 ms posts a message to its handler,
 * which picks the next screen. A stored flag sends the user to the guide on first launch.
 * Otherwise the user goes to the main page or to login, depending on whether a user token exists.
 * Any pending message is dropped in onDestroy.
 */
package com.nordaro.stp.biz.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

/**
 * @Description:app启动页
 */

public class LauncherActivity extends Activity {

    private final int ACTION_LAUNCHER_FINISH = 100;
    private static final String KEY_FIRST_LAUNCHAPP = "KEY_FIRST_LAUNCHAPP";
    /**
     * The handler only reacts to ACTION_LAUNCHER_FINISH and ignores other message codes.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ACTION_LAUNCHER_FINISH){
                goToNextPage();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_launcher);
        ImageView iv = (ImageView) findViewById(R.id.iv);
        //透明度渐变
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        iv.startAnimation(animation);
        Message message = mhandler.obtainMessage();
        message.what = ACTION_LAUNCHER_FINISH;
        mhandler.sendMessageDelayed(message,500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the delayed message stops goToNextPage from starting another screen after this
        // activity is destroyed.
        mhandler.removeCallbacksAndMessages(null);
    }

    private void goToNextPage() {
        if(!PreferenceUtils.getInstance().getBooleanValue(KEY_FIRST_LAUNCHAPP,false)) {

            // The flag is written before navigating, so later launches read true and skip the
            // guide.
            PreferenceUtils.getInstance().setBooleanValue(KEY_FIRST_LAUNCHAPP, true);
            Intent intent = new Intent(LauncherActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        }else {
            //已登录,跳转主页
            if (STPUserMng.getInstance().isExistUserToken()) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                //未登录,跳转登录页
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            // Finishing in both branches keeps the splash screen out of the back stack.
            finish();
        }
    }


}
