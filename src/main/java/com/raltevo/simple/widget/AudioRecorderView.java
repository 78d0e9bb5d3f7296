/*
 * Lottie animation view that holds an integer state starting at 1, readable through getCurState,
 * and a recorder listener stored through setOnRecorderListener. Both branches of onTouchEvent hand
 * the event to the Lottie base class, so touches behave as in a plain animation view.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;

public class AudioRecorderView extends LottieAnimationView {
    /**
     * Starts at 1 and is only read here; no shown method changes it.
     */
    public int curState = 1;
    public RecorderListener listener;


    public AudioRecorderView(Context context) {
        this(context, null);
    }

    public AudioRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
    }

    public int getCurState() {
        return curState;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setOnRecorderListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods, so a stored listener receives no callbacks from this view.
     */
    public interface RecorderListener {
    }
}
