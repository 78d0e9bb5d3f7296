package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Stand-in for the bubble seek bar widget, which no served package provides: a plain SeekBar over
 * a float range, set up through getConfigBuilder() the way the settings screen does. Colours go to
 * the track and thumb; the bubble and the section texts are not drawn. With autoAdjustSectionMark
 * a released thumb moves to the nearest section mark, and the listener is told that mark as the
 * user's change.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    /**
     * Told of every progress change, with the value in the configured range.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, float progress, boolean fromUser);
    }

    private static final int STEPS = 1000;

    private float min = 0f;
    private float max = 100f;
    private int sectionCount;
    private boolean autoAdjustSectionMark;
    private int statusBarHeight;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (autoAdjustSectionMark && sectionCount > 0) {
                    float step = (max - min) / sectionCount;
                    float value = min + Math.round((getProgressFloat() - min) / step) * step;
                    setProgress(toSteps(value), false);
                    // The mark the thumb moved to is the user's pick.
                    if (listener != null) {
                        listener.onProgressChanged(BubbleSeekBar.this, value, true);
                    }
                }
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        setProgress(toSteps(progress));
    }

    public float getProgressFloat() {
        return min + (max - min) * getProgress() / STEPS;
    }

    /**
     * The status-bar height; the real widget places its bubble window below it.
     */
    public void setStatueHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getStatueHeight() {
        return statusBarHeight;
    }

    private int toSteps(float value) {
        if (max <= min) {
            return 0;
        }
        float clamped = Math.max(min, Math.min(max, value));
        return Math.round((clamped - min) / (max - min) * STEPS);
    }

    /**
     * Collects the settings and applies them to the bar on build().
     */
    public static class ConfigBuilder {
        private final BubbleSeekBar bar;
        private float min;
        private float max;
        private float progress;
        private int sectionCount;
        private boolean autoAdjustSectionMark;
        private Integer trackColor;
        private Integer secondTrackColor;
        private Integer thumbColor;

        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            this.min = bar.min;
            this.max = bar.max;
            this.progress = bar.getProgressFloat();
            this.sectionCount = bar.sectionCount;
            this.autoAdjustSectionMark = bar.autoAdjustSectionMark;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark(boolean autoAdjust) {
            this.autoAdjustSectionMark = autoAdjust;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        // The stand-in draws no texts, bubble or marks; these settings are taken and not shown.
        public ConfigBuilder showSectionText(boolean show) {
            return this;
        }

        public ConfigBuilder sectionTextSize(int size) {
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            return this;
        }

        public ConfigBuilder showThumbText(boolean show) {
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            return this;
        }

        public ConfigBuilder textColor(int color) {
            return this;
        }

        public ConfigBuilder showSectionMark(boolean show) {
            return this;
        }

        public ConfigBuilder trackSize(int size) {
            return this;
        }

        public ConfigBuilder thumbRadius(int radius) {
            return this;
        }

        public void build() {
            bar.min = min;
            bar.max = max;
            bar.sectionCount = sectionCount;
            bar.autoAdjustSectionMark = autoAdjustSectionMark;
            if (trackColor != null) {
                bar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            }
            if (secondTrackColor != null) {
                bar.setProgressTintList(ColorStateList.valueOf(secondTrackColor));
            }
            if (thumbColor != null) {
                bar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            }
            bar.setProgress(progress);
        }
    }
}
