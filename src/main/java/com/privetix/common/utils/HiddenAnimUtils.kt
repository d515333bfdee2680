/*
 * Expands or collapses a view by animating its height, or its width after setAnimHeight(false).
 * toggle cancels any running animation, then opens a hidden view from zero to a measured size or
 * closes a shown view from its current size to zero. createDropAnimator writes each animated value
 * into the view's layout params and stores the animator in currentAnimator so the next toggle can
 * cancel it. When built with a RecyclerView and a position, every height frame scrolls the list to
 * that row.
 */
package com.privetix.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HiddenAnimUtils private constructor(hideView: View) {
    private val hideView: View
    private var animHeight = true
    /**
     * Row kept in view during height animations; it is null after the single-view factory, which
     * then skips scrolling.
     */
    private var position: Int? = null
    private var recyclerView: RecyclerView? = null
    private var currentAnimator: ValueAnimator? = null

    constructor(hideView: View, recyclerView: RecyclerView, position: Int) : this(hideView) {
        this.recyclerView = recyclerView
        this.position = position
    }

    fun setAnimHeight(animHeight: Boolean) {
        this.animHeight = animHeight
    }

    fun toggle() {
        // Cancelling also runs the end listener, so a half-finished close first becomes GONE and
        // then reopens, while a half-finished open returns to WRAP_CONTENT and then closes from
        // its current size.
        currentAnimator?.cancel()
        if (hideView.visibility == View.VISIBLE) {
            closeAnimate(hideView)
        } else {
            openAnim(hideView)
        }
    }

    private fun openAnim(v: View) {
        // Made visible before measuring and animating, because the close path leaves the view
        // GONE.
        v.visibility = View.VISIBLE
        val animator: ValueAnimator
        animator = if (animHeight) {
            createDropAnimator(v, 0, getTargetHeight(v))
        } else {
            createDropAnimator(v, 0, getTargetWidth(v))
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val layoutParams = v.layoutParams
                // Back to WRAP_CONTENT once open, so later content changes resize the view instead
                // of leaving it at a fixed pixel size.
                if (animHeight) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                v.layoutParams = layoutParams
                v.requestLayout()
            }
        })
        animator.start()
    }

    private fun closeAnimate(view: View) {
        val animator: ValueAnimator
        animator = if (animHeight) {
            // Starts at the current laid-out size, so for example 240 px shrinks to 0, and then
            // the end listener hides the view.
            createDropAnimator(view, view.height, 0)
        } else {
            createDropAnimator(view, view.width, 0)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    private fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val layoutParams = v.layoutParams
                if (animHeight) {
                    layoutParams.height = value
                    // Scrolling on every frame keeps the row on screen as it grows or shrinks.
                    position?.let { recyclerView?.scrollToPosition(it) }
                } else {
                    layoutParams.width = value
                }
                v.layoutParams = layoutParams
            }
        })
        // Only the most recently created animator is tracked, and toggle cancels that one.
        currentAnimator = animator
        return animator
    }

    private fun getTargetHeight(v: View): Int {
        try {
            // getDeclaredMethod searches only the view's own class, so a view class that does not
            // itself declare onMeasure throws here and the current measuredHeight is returned.
            val m = v.javaClass.getDeclaredMethod("onMeasure", Int::class.java, Int::class.java)
            m.isAccessible = true
            m.invoke(
                v,
                View.MeasureSpec.makeMeasureSpec(
                    (v.parent as View).measuredWidth,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        } catch (e: Exception) {
            // measuring failed; fall back to the current measured size
        }
        return v.measuredHeight
    }

    private fun getTargetWidth(v: View): Int {
        try {
            val m = v.javaClass.getDeclaredMethod("onMeasure", Int::class.java, Int::class.java)
            m.isAccessible = true
            m.invoke(
                v,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                    (v.parent as View).measuredWidth,
                    View.MeasureSpec.AT_MOST
                )
            )
        } catch (e: Exception) {
            // measuring failed; fall back to the current measured size
        }
        return v.measuredWidth
    }

    companion object {
        fun newInstance(hideView: View): HiddenAnimUtils {
            return HiddenAnimUtils(hideView)
        }

        fun newInstance(
            hideView: View,
            recyclerView: RecyclerView,
            position: Int
        ): HiddenAnimUtils {
            return HiddenAnimUtils(hideView, recyclerView, position)
        }
    }

    init {
        this.hideView = hideView
    }
}
