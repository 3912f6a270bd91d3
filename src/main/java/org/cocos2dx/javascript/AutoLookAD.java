/*
 * Loads a reward ad and relays its callbacks to the game. onCreate records the static instance,
 * starts a background timer and asks FnRewardAd to load the placement. The listener calls
 * AppActivity._activity to report ad error, exposure and reward, and it finishes the activity on
 * error, reward or completion. The timer counts ticks in the static count field and stops itself
 * after the eleventh tick. onDestroy stops the timer and clears the static reference if it still
 * points at this instance.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fn.sdk.api.reward.FnRewardAd;
import com.fn.sdk.api.reward.FnRewardAdListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a one-second timer and holds a reward ad load. The static reference keeps the first
 * instance created until it is destroyed.
 */
public class AutoLookAD extends Activity {
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    private static AutoLookAD thisAutoLookAD =null;
    private static final int UPDATE_TEXTVIEW = 0;

    private static String TAG = "TimerDemo";
    /**
     * Static, so the tick count is shared by every instance and carries over between them until
     * stopTimer resets it.
     */
    private static int count = 0;
    /**
     * Milliseconds before the first tick and between later ticks.
     */
    private static int delay = 1000;
    private static int period = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 单例
        if(thisAutoLookAD == null) {
            thisAutoLookAD = this;
            Log.e("joker", "测试广告");
        }


        // 在构造函数中，带入当前线程的looper，这样当前线程执行handleMessage方法
        mHandler = new Handler(){
            public void handleMessage(Message msg) {
            }
        };

        startTimer();
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its thread stops running ticks against a destroyed activity.
        stopTimer();
        if (thisAutoLookAD == this) {
            thisAutoLookAD = null;
        }
    }

    private void startTimer(){

        // stopTimer nulls both fields, so after a stop this creates a fresh Timer and TimerTask; a
        // cancelled Timer or TimerTask cannot be scheduled again.
        if(mTimer == null){
            mTimer = new Timer();
        }

        if(mTimerTask == null){
            mTimerTask = new TimerTask() {
                public void run() {
                    Log.i(TAG, "count: " + count);
                    sendMessage(UPDATE_TEXTVIEW);
                    try {
                        Log.i(TAG, "sleep(1000).......................");
                        // 定时器线程没有Looper，Toast需在主线程显示
                        AutoLookAD.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AutoLookAD.this, "sleep(1000).............", Toast.LENGTH_SHORT).show();
                            }
                        });
                        Thread.sleep(1000);
                        count++;
                    } catch (InterruptedException e) {
                    }
                    // count rises once per tick, so this check first passes after the eleventh
                    // tick (count 11). stopTimer then cancels from inside the timer thread and
                    // resets count to 0.
                    if (count > 10) {
                        // 在倒计时10s结束后将定时器取消
                        stopTimer();
                    }
                }
            };
        }

        if(mTimer != null && mTimerTask != null ) {
            mTimer.schedule(mTimerTask, delay, period);
        }

    }

    /**
     * Fields that are already null are skipped, so repeated calls do nothing beyond resetting
     * count to 0.
     */
    private void stopTimer(){

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0;
    }

    /**
     * Posts the id to mHandler, which is bound to the main thread's looper because onCreate builds
     * it there. Does nothing before onCreate has created the handler.
     */
    public void sendMessage(int id){
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    private void loadAd() {
        FnRewardAd fnRewardAd = new FnRewardAd();
        // The ad callbacks report ad state back to the game through AppActivity._activity and
        // finish this activity.
        fnRewardAd.loadAd(this, "445199580863156224", new FnRewardAdListener() {
            @Override
            public void onError(int code, String msg) {
                msg = String.format("error [%d - %s]", code, msg);
                Toast.makeText(AutoLookAD.this, msg, Toast.LENGTH_SHORT).show();
                Log.e(TAG, msg);

                // Tells the game the ad failed before the activity closes.
                AppActivity._activity.javatotsAdError();

                AutoLookAD.this.finish(); // 结束
                thisAutoLookAD = null;
                Log.e("joker", "测试onError");
            }

            @Override
            public void onLoaded() {
                Toast.makeText(AutoLookAD.this, "onLoaded", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试onLoaded");
            }

            @Override
            public void onCached() {
                Toast.makeText(AutoLookAD.this, "onCached", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试ononCached");
            }

            @Override
            public void onShow() {
                Toast.makeText(AutoLookAD.this, "onShow", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试ononCached");
            }

            @Override
            public void onExpose() {
                // Exposure is the moment reported to the game as the ad opening.
                AppActivity._activity.javatotsAdOpen();

                Toast.makeText(AutoLookAD.this, "onExpose", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试onExpose");
            }

            @Override
            public void onReward() {
                Toast.makeText(AutoLookAD.this, "onReward", Toast.LENGTH_SHORT).show();
                // The reward callback is what reports the ad as closed to the game; onClose itself
                // only shows a toast.
                AppActivity._activity.javatotsAdColse();
                AutoLookAD.this.finish(); // 结束
                thisAutoLookAD = null;
                Log.e("joker", "测试onReward");
            }

            @Override
            public void onClick() {
                Toast.makeText(AutoLookAD.this, "onClick", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试onClick");
            }

            @Override
            public void onComplete() {
                Toast.makeText(AutoLookAD.this, "onComplete", Toast.LENGTH_SHORT).show();
                // Finishes without notifying the game, unlike onReward.
                AutoLookAD.this.finish(); // 结束
                thisAutoLookAD = null;
                Log.e("joker", "测试onComplete");
            }

            @Override
            public void onClose() {
                Toast.makeText(AutoLookAD.this, "onClose", Toast.LENGTH_SHORT).show();
                Log.e("joker", "测试onClose");
            }
        });
    }

}
