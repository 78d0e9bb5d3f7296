/*
 * Builds and shows one toast per ShowTask from a ToastRequest, styled by the request's view
 * factory or a default ToastViewFactory. A shared main-looper Handler and a per-instance token
 * object sit beside the task.
 */
package com.raltevo.simple;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Shows toasts one after another on the main thread; a newer request replaces a pending one. */
public class QueuedShowStrategy implements ShowStrategy {
    /**
     * Static, so every instance posts to the same main-thread queue.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Marks this strategy's pending shows. */
    public final Object token = new Object();

    public class ShowTask implements Runnable {
        public final ToastRequest request;
        public final Object tag;

        public ShowTask(ToastRequest request, Object tag) {
            this.request = request;
            this.tag = tag;
        }

        @Override
        public void run() {
            // A request without its own style uses a new default factory.
            ViewFactory<?> style = request.style != null ? request.style : new ToastViewFactory();
            View view = style.createView(GlobalContextHolder.application);
            // The factory's view is either the TextView itself or a layout holding one with id
            // android.R.id.message.
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            message.setText(request.text);
            Toast toast = new Toast(GlobalContextHolder.application);
            toast.setView(view);
            // Only duration 1 gives a long toast; 0 or any other value gives a short one.
            toast.setDuration(request.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // getSpacing() supplies the gravity and getStartMargin() and getEndMargin() the x and
            // y offsets; the two scales then become the horizontal and vertical margins.
            toast.setGravity(style.getSpacing(), style.getStartMargin(), style.getEndMargin());
            toast.setMargin(style.getStartScale(), style.getEndScale());
            toast.show();
        }
    }
}
