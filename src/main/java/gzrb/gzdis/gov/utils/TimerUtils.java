/*
 * Counts down once per second from the time left (total minus elapsed milliseconds) and reports
 * each step to a listener as a formatted hh：mm：ss string. create stores the listener and calls
 * start, which posts a start message and then enters changeTime. changeTime reschedules itself
 * through the shared Handler every 1000 ms until count reaches zero, then posts a completion
 * message. Listener calls run in handleMessage on the thread whose looper the Handler was created
 * on. getInstance hands out one shared object, and clean stops the chain, drops queued messages
 * and clears that object, so the next getInstance builds a fresh one.
 */
package gzrb.gzdis.gov.utils;

import android.os.Handler;
import android.os.Message;

public class TimerUtils {
    private static final int TIMER_START = 0;
    private static final int TIMER_UNDER_WAY = 1;
    private static final int TIMER_COMPLETE = 2;
    private TimeChangeListener listener;
    /**
     * Whole seconds still to run. Each scheduled tick decrements it, and the countdown ends when
     * it reaches zero.
     */
    private long count;
    /**
     * Set by clean. changeTime returns at once while it is true, which ends the tick chain.
     */
    private boolean needStop = false ;
    private static TimerUtils instance ;

    public static TimerUtils getInstance(){
        if (instance == null){
            instance = new TimerUtils() ;
        }
        return instance ;
    }
    public void clean(){
        needStop = true ;
        handler.removeCallbacksAndMessages(null);
        instance = null ;
    }

    public void create(final long totalMils, long proccessMils, TimeChangeListener timeChangeListener){
        listener = timeChangeListener;
        start(totalMils, proccessMils);
    }

    private void start(final long totalMils, long proccessMils) {
        // Example: a total of 90500 ms with 500 ms elapsed gives count 90, so 90 ticks run before
        // completion.
        count = (totalMils - proccessMils)/1000;
        //开启计时器
        String duration = getMillisDescription(totalMils, proccessMils);
        Message mes = handler.obtainMessage();
        mes.what = TIMER_START;
        mes.obj = duration;
        handler.sendMessage(mes);
        //开启每隔一秒的计时
        changeTime(totalMils,proccessMils);
    }

    private void changeTime(final long totalMils, final long proccessMils){
        if (needStop){
            return ;
        }
        // Completion fires only when count equals zero exactly. With less than one second left,
        // count starts at zero and completion is sent at once with no tick.
        if (count == 0) {
            Message mesEnd = handler.obtainMessage();
            mesEnd.what = TIMER_COMPLETE;
            handler.sendMessage(mesEnd);
        } else {
            // Each tick passes proccessMils plus 1000 into both the description and the next call,
            // so elapsed time is carried through the recursion rather than stored in a field.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    count--;
                    Message mes = handler.obtainMessage();
                    mes.what = TIMER_UNDER_WAY;
                    mes.obj = getMillisDescription(totalMils, proccessMils + 1000);
                    handler.sendMessage(mes);
                    changeTime(totalMils, proccessMils + 1000);
                }
            }, 1000);
        }
    }

    /**
     * Routes each message type to the matching listener method. With no listener set, messages are
     * consumed without effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_START:
                    String duration = (String) msg.obj;
                    if (listener != null) {
                        listener.start(duration);
                    }
                    break;
                case TIMER_UNDER_WAY:
                    String seconds = (String) msg.obj;
                    if (listener != null) {
                        listener.underWay(seconds);
                    }
                    break;
                case TIMER_COMPLETE:
                    if (listener != null) {
                        listener.complete();
                    }
                    // After completion, any callbacks or messages still queued on this Handler are
                    // discarded.
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    public interface TimeChangeListener{
        void start(String duration);
        void underWay(String seconds);
        void complete();
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds. Example: total 3725000
     * with 0 elapsed gives hour 1, difHour 125000, minute 2, difMinute 5000 and seconds 5, which
     * prints as 01：02：05.
     */
    private String getMillisDescription(long totalMils, long proccessMils){
        long countMils = totalMils - proccessMils;
        long hour = countMils / 60 / 60 / 1000;
        long difHour = totalMils - hour * 60 * 60 * 1000;
        long minute = (difHour - proccessMils) / 60 / 1000;
        long difMinute = totalMils - hour * 60 * 60 * 1000 - (minute * 60 * 1000 + proccessMils);
        long seconds = difMinute / 1000;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        String hourStr = hour + "";
        String minuteStr = minute + "";
        String secondStr = seconds + "";

        // Under one second the result is an empty string. Below one minute or one hour, the
        // leading fields are fixed at 00, and separators are full-width colons.
        if(countMils < 1000){
            builder.append("");
        }else if(countMils >= 1000 && countMils < 1000 * 60) {
            builder.append("00：00：");
            builder.append(secondStr.length() == 1 ? "0" + secondStr : secondStr);
        } else if(countMils >= 1000 * 60 && countMils < 1000 * 60 * 60) {
            builder.append("00：");
            builder.append(minuteStr.length() == 1 ? "0" + minuteStr : minuteStr);
            builder.append("：");
            builder.append(secondStr.length() == 1 ? "0" + secondStr : secondStr);
        } else if(countMils >= 1000 * 60 * 60 && countMils < 1000 * 60 * 60 * 24) {
            builder.append(hourStr.length() == 1 ? "0" + hourStr : hourStr);
            builder.append("：");
            builder.append(minuteStr.length() == 1 ? "0" + minuteStr : minuteStr);
            builder.append("：");
            builder.append(secondStr.length() == 1 ? "0" + secondStr : secondStr);
        } else {
            // Twenty-four hours or more uses the same layout, and the hour field simply grows past
            // two digits.
            builder.append(hourStr.length() == 1 ? "0" + hourStr : hourStr);
            builder.append("：");
            builder.append(minuteStr.length() == 1 ? "0" + minuteStr : minuteStr);
            builder.append("：");
            builder.append(secondStr.length() == 1 ? "0" + secondStr : secondStr);
        }
        return builder.toString();
    }
}
