/*
 * Turns touch events on an image into pinch-zoom, drag and fling operations on an ImageAttacher,
 * reached through the listener cast to ImageAttacher.GestureListener. Every event goes first to a
 * ScaleGestureDetector, whose factors are forwarded to the listener's onScale. Then a pointer
 * state machine runs: DOWN starts a VelocityTracker and records the start point, MOVE translates
 * the image matrix once the touch slop is crossed, UP may launch a FlingRunner, and POINTER_UP
 * moves tracking to another finger. lastTouchX/Y, activePointerId and activePointerIndex carry
 * state from one event to the next, so events must arrive in order.
 */
package com.raltevo.simple

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

open class PhotoTouchHandler(context: Context, var listener: ScaleListener) {

    val scaleDetector: ScaleGestureDetector
    /**
     * Set once a move covers at least touchSlop from the last recorded point; only then are moves
     * applied to the matrix.
     */
    var isDragging = false
    var lastTouchX = 0f
    var lastTouchY = 0f
    val touchSlop: Float
    /**
     * In pixels per second, compared on UP with the faster of the two velocity axes.
     */
    val minFlingVelocity: Float
    /**
     * -1 equals MotionEvent.INVALID_POINTER_ID; set on DOWN and cleared on UP and CANCEL.
     */
    var activePointerId = -1
    /**
     * Recomputed at the end of every onTouchEvent and read by readX/readY on the next event.
     */
    var activePointerIndex = 0
    /**
     * Exists only between DOWN and UP or CANCEL, which both recycle it and set it to null.
     */
    @JvmField
    var velocityTracker: VelocityTracker? = null

    init {
        val vc = ViewConfiguration.get(context)
        minFlingVelocity = vc.scaledMinimumFlingVelocity.toFloat()
        touchSlop = vc.scaledTouchSlop.toFloat()
        val l = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleFactor = detector.scaleFactor
                // Returning false leaves the event unhandled, so the detector keeps accumulating
                // movement instead of passing a NaN or infinite factor on.
                if (java.lang.Float.isNaN(scaleFactor) || java.lang.Float.isInfinite(scaleFactor)) {
                    return false
                }
                if (scaleFactor >= 0) {
                    (listener as ImageAttacher.GestureListener).onScale(scaleFactor, detector.focusX, detector.focusY)
                }
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
            }
        }
        scaleDetector = ScaleGestureDetector(context, l)
    }

    /**
     * If activePointerIndex is not valid for this event, getX throws and the first pointer's X is
     * used instead.
     */
    fun readX(event: MotionEvent): Float {
        return try {
            event.getX(activePointerIndex)
        } catch (e: Exception) {
            event.x
        }
    }

    fun readY(event: MotionEvent): Float {
        return try {
            event.getY(activePointerIndex)
        } catch (e: Exception) {
            event.y
        }
    }

    open fun isScaling(): Boolean = scaleDetector.isInProgress

    fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees each event first, so isScaling() is already current when MOVE decides
        // whether to drag.
        scaleDetector.onTouchEvent(event)
        // Masking strips the pointer index bits so that secondary pointer actions such as
        // POINTER_UP match.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                lastTouchX = readX(event)
                lastTouchY = readY(event)
                // Resetting here makes every new gesture cross the slop again before it drags.
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val x = readX(event)
                val y = readY(event)
                val dx = x - lastTouchX
                val dy = y - lastTouchY
                if (isDragging.not()) {
                    // lastTouchX/Y stay at the DOWN point until dragging starts, so distance
                    // accumulates; with touchSlop 8, dx=6, dy=6 gives about 8.49 and starts a
                    // drag, while dx=3, dy=4 gives 5 and does not.
                    isDragging = sqrt(dx * dx + dy * dy) >= touchSlop
                }
                if (isDragging) {
                    val attacher = (listener as ImageAttacher.GestureListener).attacher
                    if (attacher.touchHandler.isScaling().not()) {
                        val marker = attacher.pendingMarker
                        if (marker != null) {
                            val sync = marker as MatrixSyncListener
                            // Before translating, the pending marker's matrix is overwritten with
                            // sync.pv.a_4's display matrix.
                            sync.matrix.set(sync.pv.a_4.getDisplayMatrix())
                        }
                        attacher.imageMatrix.postTranslate(dx, dy)
                        attacher.updateMatrix()
                        val parent = attacher.imageView.parent
                        if (attacher.canDrag && attacher.touchHandler.isScaling().not() && attacher.isAnimating.not()) {
                            // Hand the gesture back to the parent once the image is dragged past an edge
                            val horizontalEdge = attacher.horizontalEdge
                            val verticalEdge = attacher.verticalEdge
                            // horizontalEdge 2 always releases; 0 releases on a move of at least
                            // +1 px in x, 1 on at least -1 px; verticalEdge 0 and 1 do the same
                            // for y. With horizontalEdge 0 and dx=-3, only a vertical condition
                            // can release.
                            if (horizontalEdge == 2 ||
                                (horizontalEdge == 0 && dx >= 1f) ||
                                (horizontalEdge == 1 && dx <= -1f) ||
                                (verticalEdge == 0 && dy >= 1f) ||
                                (verticalEdge == 1 && dy <= -1f)
                            ) {
                                parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            // Without drag permission, or during a pinch or animation, the parent
                            // is kept from stealing the gesture.
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    // Updated only while dragging, so each later move's dx/dy is the step since
                    // the previous applied move.
                    lastTouchX = x
                    lastTouchY = y
                    velocityTracker?.addMovement(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // CANCEL drops the tracker without any fling.
                activePointerId = MotionEvent.INVALID_POINTER_ID
                velocityTracker?.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                velocityTracker?.let {
                    if (isDragging) {
                        this.lastTouchX = readX(event)
                        this.lastTouchY = readY(event)
                        val velocityX: Float
                        val velocityY: Float
                        it.addMovement(event)
                        // Units of 1000 give velocities in pixels per second; for example
                        // vx=-1200, vy=300 against a minimum of 150 flings, because 1200 is at
                        // least 150.
                        it.computeCurrentVelocity(1000)
                        velocityX = it.xVelocity
                        velocityY = it.yVelocity
                        if (max(
                                abs(velocityX),
                                abs(velocityY)
                            ) >= this.minFlingVelocity
                        ) {
                            val attacher = (listener as ImageAttacher.GestureListener).attacher
                            val runner = attacher.FlingRunner(attacher.imageView.context)
                            attacher.flingRunner = runner
                            val viewWidth = attacher.getViewWidth(attacher.imageView)
                            val viewHeight = attacher.getViewHeight(attacher.imageView)
                            // The scroller works in scroll offsets, which run opposite to finger
                            // motion, so velocities are negated.
                            val flingVelocityX = (-velocityX).toInt()
                            val flingVelocityY = (-velocityY).toInt()
                            val rect = attacher.getDisplayRect()
                            if (rect != null) {
                                // The offset is the negated left edge of the displayed image:
                                // rect.left = -120 gives startX = 120.
                                val startX = Math.round(-rect.left)
                                val maxX: Int
                                val minX: Int
                                // Image 1500 wide in a 1000-wide view allows x in 0..500; an image
                                // no wider than the view pins minX and maxX to startX, so x cannot
                                // move.
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth)
                                    minX = 0
                                } else {
                                    maxX = startX
                                    minX = maxX
                                }
                                val startY = Math.round(-rect.top)
                                val maxY: Int
                                val minY: Int
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight)
                                    minY = 0
                                } else {
                                    maxY = startY
                                    minY = maxY
                                }
                                runner.currentX = startX
                                runner.currentY = startY
                                // fling is skipped when the start equals both maxX and maxY, which
                                // covers an image that fits the view on both axes.
                                if (startX != maxX || startY != maxY) {
                                    runner.scroller.fling(
                                        startX, startY, flingVelocityX, flingVelocityY,
                                        minX, maxX, minY, maxY, 0, 0
                                    )
                                }
                            }
                            // View.post queues the runner on the image view's message queue.
                            attacher.imageView.post(attacher.flingRunner)
                        }
                    }
                }
                // Recycled after every UP, whether or not a fling started.
                velocityTracker?.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The index of the lifted pointer sits in the action's pointer-index bits.
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // Tracking moves to the other of the first two pointers, and the last point is
                    // reset to it so the next MOVE does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                }
            }
        }
        // Pointer id 0 is the fallback when no pointer is active; a -1 result makes readX/readY
        // use the first pointer.
        activePointerIndex = event.findPointerIndex(
            if (activePointerId !=
                MotionEvent.INVALID_POINTER_ID
            ) activePointerId else 0
        )
        return true
    }
}
