/*
 * Shows the splash layout, then after 1.5 seconds opens either the guide or the main screen and
 * finishes itself. A stored boolean picks the route. It reads true when missing, so a fresh
 * install goes to the guide. The handler stores false just before that jump, so later launches go
 * straight to the main screen.
 */
package cn.ralnefen.parking.module.start.activity;

import android.os.Handler;
import android.os.Message;

import cn.ralnefen.parking.MainActivity;
import cn.ralnefen.parking.R;
import cn.ralnefen.parking.utils.Constant;

import com.welrerel.frame.activity.BaseActivity;
import com.welrerel.frame.utils.storage.SPUtils;

public class SplashActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.splash;
    }
    /**
     * Back is swallowed, so the splash cannot be closed before its delayed jump.
     */
    @Override
    public void onBackPressed() {
    }



    @Override
    protected void onResume() {
        super.onResume();
        // what 0: go to home, what 1: first launch, go to the guide. One left from an earlier
        // resume is dropped, so the next screen starts once.
        mHandler.removeCallbacksAndMessages(null);
        if(!SPUtils.getBoolen(Constant.SP_NAME,Constant.IS_FIRST,true)) {
            mHandler.sendEmptyMessageDelayed(0,1500);
        }else {
            mHandler.sendEmptyMessageDelayed(1,1500);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                SPUtils.putBoolen(Constant.SP_NAME,Constant.IS_FIRST,false);
                jumpAndFinish(GuideActivity.class);
            }else{
                mHandler.removeMessages(2);
                jumpAndFinish(MainActivity.class);
            }
        }
    };
}
