/*
 * Plain holder of a BubbleSeekBar's colours, sizes, value range, section settings, touch and fade
 * state, timings and padding, all as public mutable fields with no logic. The constructor sets
 * only the seek bar reference; every other field keeps its Java default (0, 0.0 or false) until
 * someone assigns it.
 */
package com.raltevo.simple;

import com.raltevo.simple.widget.BubbleSeekBar;

public class BubbleSeekBarState {
    public BubbleSeekBar seekBar;
    public int trackColor;
    public float trackHeight;
    public int textColor;
    public int textSize;
    public int thumbRadius;
    public float sectionWidth;
    public int viewWidth;
    public int viewHeight;
    public int dragStartX;
    public int dragStartY;
    public int currentValue;
    public int lastValue;
    public int minValue;
    public int maxValue;
    public int sectionCount;
    public float progressOffset;

    public boolean hasFloat;
    public boolean hasSection;
    public boolean reverse;
    public boolean drawSection;
    public boolean drawLabels;
    public boolean showThumb;
    public boolean autoAdjust;
    public boolean changed;
    public boolean textVisible;
    public boolean touching;
    public boolean touchEnabled;
    public boolean fadeEnabled;
    public long animDuration;
    public long fadeDuration;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public BubbleSeekBarState(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
