/*
 * Wraps Android's CountDownTimer and forwards each tick and the finish to an optional listener. A
 * null listener is skipped. The public mFinished flag becomes true on finish and goes back to
 * false on every tick, so it is false before the first tick.
 */
package cn.ralnefen.parking.base.view;

import android.os.CountDownTimer;

public class CustomCountDownTimer extends CountDownTimer {
    private OnCustomCountDownTimerListen onCustomCountDownTimerListen;
    public boolean mFinished = false;

    public CustomCountDownTimer(long millisInFuture) {
        // Ticks every 1000 ms; for example, new CustomCountDownTimer(60000) gives about one tick
        // per second for a minute.
        super(millisInFuture, 1000);
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnCustomCountDownTimerListen(OnCustomCountDownTimerListen onCustomCountDownTimerListen) {
        this.onCustomCountDownTimerListen = onCustomCountDownTimerListen;
    }

    @Override
    public void onFinish() {
        mFinished = true;
        if (onCustomCountDownTimerListen != null) {
            onCustomCountDownTimerListen.onCustomFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mFinished = false;
        if (onCustomCountDownTimerListen != null) {
            onCustomCountDownTimerListen.onCustomTick(millisUntilFinished);
        }
    }

    public interface OnCustomCountDownTimerListen {
        void onCustomTick(long millisUntilFinished);

        void onCustomFinish();
    }
}
