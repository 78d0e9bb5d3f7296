/*
 * Animated sine wave drawn on a render surface, whose height follows a volume level. Four paths
 * share one sine shape scaled by different weights: one is thick and opaque, three are thin and
 * faint. Each frame eases currentVolume toward targetVolume by volumeStep, samples pointCount+1
 * points across the width, tapers the amplitude toward both ends and strokes the paths. initWave
 * builds the geometry lazily from the canvas size; start clears it so it is rebuilt, and stop ends
 * the render thread and repaints the surface.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.norvavel.translate.R;

import java.util.ArrayList;
import java.util.List;

public class WaveLineView extends RenderView {
    /**
     * Each sample's x mapped to the range -2..2 across the width; it feeds both the sine argument
     * and the end taper.
     */
    public float[] normalizedX;
    /**
     * Pixel x of each sample: pointCount+1 entries from 0 to viewWidth.
     */
    public float[] xPositions;
    /**
     * Change in currentVolume per frame, sensibility × 0.35 (sensibility 5 gives 1.75). It stays 0
     * until initWave runs.
     */
    public float volumeStep;
    public int viewWidth;
    public int centerY;
    public int strokeWidth;
    /**
     * Stroke width for paths 1 to 3; path 0 uses strokeWidth.
     */
    public int secondaryStrokeWidth;
    public int lineColor;
    public int backgroundColor;
    public final Paint paint;
    public int pointCount;
    /**
     * Per-path multiplier on the shared amplitude. The last weight is negative, so that path
     * mirrors the others about the center line.
     */
    public float[] waveWeights;
    /**
     * A third of the view height, set in initWave; the largest offset before weight, volume and
     * taper are applied.
     */
    public float maxAmplitude;
    public float moveSpeed;

    public int sensibility;
    public float currentVolume;
    /**
     * Volume on a 0..100 scale that currentVolume eases toward; setVolume replaces it only when
     * the change exceeds volumeStep.
     */
    public int targetVolume;
    public List<Path> wavePaths;
    /**
     * Taper factor keyed by normalizedX × 1000 truncated to an int, so later frames reuse the
     * computed value.
     */
    public SparseArray<Double> attenuationCache;
    /**
     * True when the background color is 0, which makes drawBackground clear the surface instead of
     * filling it.
     */
    public boolean transparentBackground;


    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentVolume = 0;
        targetVolume = 30;
        backgroundColor = Color.WHITE;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        wavePaths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            wavePaths.add(new Path());
        }
        waveWeights = new float[]{0.6f, 0.35f, 0.1f, -0.1f};
        attenuationCache = new SparseArray<>();
        transparentBackground = false;


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        backgroundColor = typedArray.getColor(0, Color.WHITE);

        pointCount = typedArray.getInt(4, 200);
        lineColor = typedArray.getColor(2, Color.parseColor("#00ADCC"));
        // getDimension returns pixels, so the fallbacks 6 and 2 are raw pixels, not dp.
        strokeWidth = (int) typedArray.getDimension(6, 6);
        secondaryStrokeWidth = (int) typedArray.getDimension(1, 2);
        moveSpeed = typedArray.getFloat(3, 230);
        sensibility = typedArray.getInt(5, 5);

        // A background color of 0 (fully transparent) switches drawing to clearing the surface.
        transparentBackground = (backgroundColor == 0);

        typedArray.recycle();
        if (targetVolume > 100) {
            targetVolume = 100;
        }
        if (sensibility > 10) {
            sensibility = 10;
        }
        if (sensibility < 1) {
            sensibility = 1;
        }

        // Putting the surface on top with a translucent pixel format lets a cleared background
        // show what lies behind the view.
        setZOrderOnTop(true);
        if (getHolder() != null) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (transparentBackground) {
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    @Override
    public void drawFrame(Canvas canvas, long time) {
        // The phase grows with time, and a larger moveSpeed slows the wave: time 460 with
        // moveSpeed 230 gives phase 2.
        float phase = time / moveSpeed;

        // Must run before rewindPaths, which places each path at centerY set here.
        if (needsInit()) {
            initWave(canvas);
        }

        rewindPaths();

        // Example with step 1.75 and target 30: from 0 the volume rises 1.75 per frame until it is
        // within 1.75 of 30, then snaps to exactly 30.
        if (currentVolume < (this.targetVolume - this.volumeStep)) {
            currentVolume += this.volumeStep;
        } else if (currentVolume > this.targetVolume + this.volumeStep) {
            if (currentVolume < this.volumeStep * 2) {
                currentVolume = this.volumeStep * 2;
            } else {
                currentVolume -= this.volumeStep;
            }
        } else {
            currentVolume = this.targetVolume;
        }


        for (int i = 0; i <= pointCount; i++) {
            // Checked again per point. If the canvas still has zero size, initWave leaves the
            // arrays null and the frame ends without drawing.
            if (needsInit()) {
                initWave(canvas);
                if (needsInit()) {
                    return;
                }
            }

            float currentX = xPositions[i];
            // sin(π·nx − π·(phase mod 2)). Because nx spans 4 units, two full periods fit across
            // the width, and each 2 units of phase shift the wave by one full period.
            double currentY = Math.sin(normalizedX[i] * 3.141592653589793 - 3.141592653589793 * (phase % 2f));

            double startEndATT;
            // Truncation toward zero: nx -1.2345 gives key -1234, so nearby samples within 0.001
            // share one cache entry.
            int curPos = (int) (normalizedX[i] * 1000);
            if (attenuationCache.indexOfKey(curPos) >= 0) {
                startEndATT = attenuationCache.get(curPos);
            } else {
                // 4/(4+nx⁴) is 1 at the center and 0.2 at either edge (nx = ±2 gives 4/20), which
                // pinches the wave toward both ends.
                startEndATT = 4 / (4 + Math.pow(normalizedX[i], 4.0));
                attenuationCache.put(curPos, startEndATT);
            }
            currentY *= startEndATT;
            float amplitude = (float) (maxAmplitude * currentY);


            for (int k = 0; k < wavePaths.size(); k++) {
                // Example: weight 0.6, amplitude 100 and volume 30 give 0.6×100×30×0.01 = 18 px
                // from the center line; a negative weight flips the side.
                float y5 = waveWeights[k] * amplitude * currentVolume * 0.01f;
                wavePaths.get(k).lineTo(currentX, centerY + y5);
            }
        }


        for (int i = 0; i < wavePaths.size(); i++) {
            // moveTo only starts a new empty contour at the right edge, so nothing extra is
            // stroked.
            wavePaths.get(i).moveTo(viewWidth, centerY);
        }

        for (int i = 0; i < wavePaths.size(); i++) {
            // Path 0 is drawn at full opacity with the main width; the other paths use alpha 100
            // of 255 with the thinner width.
            if (i == 0) {
                paint.setStrokeWidth(strokeWidth);
                paint.setAlpha((int) (255f));
            } else {
                paint.setShader(null);
                paint.setStrokeWidth(secondaryStrokeWidth);
                paint.setAlpha((int) (100f));
            }
            canvas.drawPath(wavePaths.get(i), paint);
        }
    }

    @Override
    public void start() {
        // Clearing xPositions forces initWave on the next frame, which picks up a new size,
        // sensibility or line color.
        this.xPositions = null;
        running = true;
        startRender();
    }


    public final void initWave(Canvas canvas) {
        viewWidth = canvas.getWidth();
        int viewHeight = canvas.getHeight();
        // With a zero size or zero points the arrays stay null, so needsInit remains true and
        // drawFrame keeps retrying.
        if (viewWidth == 0 || viewHeight == 0 || pointCount == 0) {
            return;
        }
        centerY = viewHeight >> 1;
        maxAmplitude = ((float) viewHeight) / 3f;
        volumeStep = sensibility * 0.35f;

        int pointCountPlusOne = pointCount + 1;
        xPositions = new float[pointCountPlusOne];
        normalizedX = new float[pointCountPlusOne];

        // Example: width 1000 with 200 points gives a step of 5, so sample 100 sits at x 500 with
        // nx 0, the center.
        float step = ((float) viewWidth) / ((float) pointCount);
        for (int i = 0; i <= pointCount; i++) {
            float x = i * step;
            xPositions[i] = x;
            normalizedX[i] = ((x / ((float) viewWidth)) * 4f) - 2f;
        }


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
    }

    public final boolean needsInit() {
        return xPositions == null || normalizedX == null || waveWeights == null;
    }


    public final void rewindPaths() {
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).rewind();
            // Each path restarts at the left edge on the center line, so the lineTo calls in
            // drawFrame continue from there.
            wavePaths.get(i).moveTo(0, centerY);
        }
    }

    /**
     * Tells the render thread to stop, then paints one frame of background and rewound paths so
     * the surface no longer shows the last wave.
     */
    public void stop() {
        running = false;
        RenderThread renderThread = this.renderThread;
        if (renderThread != null && renderThread.running) {
            renderThread.running = false;
            renderThread.interrupt();
        }
        Canvas canvas = null;
        try {
            // lockCanvas can fail or return null once the surface is gone; the catch absorbs the
            // resulting exception, and unlock runs only for a canvas that was obtained.
            canvas = getHolder().lockCanvas(null);
            canvas.drawColor(backgroundColor);
            rewindPaths();
            for (int i = 0; i < wavePaths.size(); i++) {
                canvas.drawPath(wavePaths.get(i), paint);
            }
        } catch (Exception ignored) {
            // clearing the surface is best effort
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setBackGroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Keeps the clear-or-fill choice in drawBackground in step with the new color.
        this.transparentBackground = (backgroundColor == 0);
    }

    public void setLineColor(int lineColor) {
        // The paint takes this color only in initWave, so the change shows after the next start().
        this.lineColor = lineColor;
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setSensibility(int sensibility) {
        this.sensibility = sensibility;
        if (sensibility > 10) {
            this.sensibility = 10;
        }
        if (this.sensibility < 1) {
            this.sensibility = 1;
        }
    }

    public void setVolume(int volume) {
        // Changes no larger than volumeStep are ignored. Example: step 1.75 and target 30, so 31
        // is dropped and 40 is accepted. Values above 100 become 100. Before initWave the step is
        // 0, so any change is accepted.
        if (Math.abs(targetVolume - volume) > volumeStep) {
            this.targetVolume = volume;
            if (volume > 100) {
                this.targetVolume = 100;
            }
        }
    }
}
