/*
 * A group-buy countdown panel whose time label, avatar RecyclerView, friend count and bottom bar
 * are bound by ButterKnife. startTime runs a CountDownTimer that writes formatTime's
 * hour-minute-second text to the time label once a second and shows an end message when it
 * finishes, and stopTime ends it early. The timer is the state these two methods share. The avatar
 * list is handed out through setOnAvaterListener so the caller can fill it.
 */
package com.obrifen.app.view.fightGroupsView;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrifen.app.R;

import java.util.ArrayList;

public class FightGroupsView extends RelativeLayout {
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.friendNumber)
    TextView friendNumber;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    CountDownTimer countDownTimer;
    String timeDate;
    private ArrayList<Integer> timeIndex = new ArrayList<>();
    private ArrayList<String> stringData = new ArrayList<>();
    public FightGroupsView(Context context) {
        super(context);
        init(context);
    }

    public FightGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FightGroupsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the layout, and bind then fills the @BindView fields,
        // which stay null until this runs.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fight_groups, this);
        ButterKnife.bind(this, view);
        stringData.add("时");stringData.add("分");stringData.add("秒");

    }

    /**
     * endTime is the remaining duration in milliseconds, not a clock time, and 0 starts nothing.
     * Each call cancels any earlier timer and starts a new one with the given duration.
     */
    public void startTime(long endTime){
        if(endTime!=0){
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
            // Ticks every 1000 ms, and each tick's remaining milliseconds are turned into text by
            // formatTime.
            countDownTimer = new CountDownTimer(endTime, 1000) {
                @Override
                public void onTick(long l) {
                    if(l==0){
                        mTime.setText("拼团结束");
                        countDownTimer.cancel();                        countDownTimer.onFinish();
                    }else{
                        String dataTime = formatTime(l);
                        mTime.setText(dataTime);
                    }
                }

                @Override
                public void onFinish() {
                    mTime.setText("拼团结束");
                }
            };
        // The timer does not run until start is called on it.
        countDownTimer.start();
        }
    }

    /**

     * 把毫秒转换成：时:分:秒

     *

     * @param time

     * @return

     */

    public String formatTime(long time){ // 总毫秒数

        long hour = 0; // 时

        long minute = 0; // 分

        // Whole seconds, truncated: 59999 ms gives 59.
        long second =time/1000; // 秒

        Log.i("GifHeaderParser","second = "+second);
    // A final partial second of 1 to 1000 ms is shown as 1 rather than 0, while 0 ms stays 0.
    if(time<=1000&&time>0){second=1;}
        if (second >= 60) { // 如果秒数大于等于60，将秒数转换成分钟

            minute = second / 60; //获取分钟，除以60取整数，得到整数分钟

            second = second % 60; //获取秒数，秒数取佘，得到整数秒数

        }
        // Example: 3725000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, printed as 01时02分05秒.
        if (minute >= 60) { // 如果分钟大于等于60，将分钟转换成小时
            hour = minute / 60; //获取小时，获取分钟除以60，得到整数小时
            minute = minute % 60; //获取小时后取佘的分，获取分钟除以60后的佘数

        }

        // Values under 10 get a leading zero. Hours have no cap, so 100 or more print in full.
        String duration = (hour>=10?hour:"0"+hour) + "时"+ (minute>=10?minute:"0"+minute) + "分"+ (second>=10?second:"0"+second)+"秒";

        return duration;

    }

    public void showBottom(boolean canShow) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        mLlBottom.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void setFriendNumber(int number){
        friendNumber.setText(String.valueOf(number));
    }

    public void setOnAvaterListener(OnAvaterListener onAvaterListener){
        if(onAvaterListener!=null){
            // The listener is called at once and never stored, so it must set up the RecyclerView
            // inside this call.
            onAvaterListener.onAvater(recyclerView);
        }

    }
    /**
     * Calls onFinish by hand after cancel, because cancel alone does not trigger it. The timer
     * object is kept until the next startTime cancels and replaces it.
     */
    public void stopTime(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }

    }
    public interface OnAvaterListener{

        void onAvater(RecyclerView recyclerView);


    }
}
