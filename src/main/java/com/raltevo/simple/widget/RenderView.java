package com.raltevo.simple.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that draws frames on its own thread while it runs: each frame clears with
 * drawBackground and then calls drawFrame with the milliseconds since rendering started.
 * WaveLineView draws its wave lines on it.
 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * True between start() and stop(); the thread is only started while the surface exists.
     */
    public boolean running;
    /**
     * Null whenever the surface is gone; surfaceDestroyed drops it so the next surfaceCreated
     * starts a fresh thread.
     */
    public RenderThread renderThread;
    /**
     * A start() before the surface exists only sets running; surfaceCreated then starts the
     * thread.
     */
    public boolean surfaceReady;

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawFrame(Canvas canvas, long time);

    public abstract void stop();

    public void start() {
        running = true;
        startRender();
    }

    /**
     * The simultaneous screen starts and stops the wave under these names.
     */
    public void startAnim() {
        start();
    }

    public void stopAnim() {
        stop();
    }

    public void startRender() {
        // Keeps a second thread from drawing on the same holder when start() runs twice.
        if (!surfaceReady || (renderThread != null && renderThread.running)) {
            return;
        }
        renderThread = new RenderThread();
        // Set before start() so the loop cannot see false on its first check and exit at once.
        renderThread.running = true;
        renderThread.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (running) {
            startRender();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (renderThread != null) {
            renderThread.running = false;
            // Wakes the thread from its 16 ms sleep, so it leaves the loop without waiting that
            // sleep out.
            renderThread.interrupt();
            renderThread = null;
        }
    }

    public class RenderThread extends Thread {
        public volatile boolean running;

        @Override
        public void run() {
            // Each new thread counts from 0 again, so drawFrame's time restarts after the surface
            // is re-created.
            long startTime = System.currentTimeMillis();
            while (running) {
                Canvas canvas = null;
                try {
                    canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        drawBackground(canvas);
                        drawFrame(canvas, System.currentTimeMillis() - startTime);
                    }
                } catch (Exception ignored) {
                    // the surface went away between frames
                } finally {
                    if (canvas != null) {
                        try {
                            getHolder().unlockCanvasAndPost(canvas);
                        } catch (Exception ignored) {
                            // the surface went away while drawing
                        }
                    }
                }
                try {
                    // At most about 60 frames a second: each frame takes 16 ms plus its drawing
                    // time.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
