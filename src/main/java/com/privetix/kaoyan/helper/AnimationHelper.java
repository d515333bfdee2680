/*
 * Static helpers for view and fragment animations: a fragment transition built from two
 * Rotate3dAnimation instances, a half-turn of a view's rotation property, a repeating spin around
 * a view's centre, and a collapse that shrinks a view's height to zero. The transition takes two
 * steps. setUpRotate3dAnimation registers two anim resource ids on a transaction, and a fragment's
 * onCreateAnimation hook passes those ids to onCreateAnimation here, which returns the animations
 * built in code.
 */
package com.privetix.kaoyan.helper;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.FragmentTransaction;

import com.privetix.kaoyan.R;

public class AnimationHelper {
    /**
     * Private constructor; the class is used only through its static methods.
     */
    private AnimationHelper() {
    }

    public static void setUpRotate3dAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.rotate_3d_enter, R.anim.rotate_3d_exit);
    }

    /**
     * Only nextAnim decides the result, and transit and enter are not read. Any id other than the
     * two registered ones gives null.
     */
    public static Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == R.anim.rotate_3d_enter) {
            return createRotate3dEnterAnimation();
        }
        if (nextAnim == R.anim.rotate_3d_exit) {
            return createRotate3dExitAnimation();
        }
        return null;
    }

    public static Animation createRotate3dExitAnimation() {
        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, true);
        rotation.setDuration(300L);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public static Animation createRotate3dEnterAnimation() {
        Rotate3dAnimation rotation = new Rotate3dAnimation(270, 360, false);
        rotation.setDuration(600L);
        // The 300 ms start offset equals the exit animation's duration, so the entering side
        // starts turning as the exiting side finishes. The whole transition takes 300 + 600 = 900
        // ms.
        rotation.setStartOffset(300L);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new DecelerateInterpolator());
        return rotation;
    }

    public static ObjectAnimator showAnimator(View v) {
        // Each call starts a new animator over a fixed 0 to 180 degrees, whatever the view's
        // current rotation; hideAnimator runs the same range backwards.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotation", 0f, 180f);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
        return objectAnimator;
    }

    public static ObjectAnimator hideAnimator(View v) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotation", 180f, 0f);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
        return objectAnimator;
    }

    public static Animation rotateAnimation() {
        Animation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatMode(Animation.RESTART);
        // RESTART with a count of 100 plays the one-second turn 101 times in all, about 101
        // seconds, unless it is cancelled.
        rotateAnim.setRepeatCount(100);
        return rotateAnim;
    }

    public static void viewDismissAnimation(final View view, final int startHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);//属性动画
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mIntEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                //获取当前动画的进度值，整型，0-100之间
                int currentValue = (Integer) animator.getAnimatedValue();
                //获取当前进度占整个动画过程的比例，浮点型，0-1之间
                float fraction = animator.getAnimatedFraction();
                // IntEvaluator moves from startHeight down to 0 by the animated fraction. For
                // startHeight 200 and fraction 0.25 it sets 200 + 0.25 * (0 - 200) = 150.
                // requestLayout makes the new height take effect, and the view is left at height
                // 0.
                view.getLayoutParams().height = mIntEvaluator.evaluate(fraction, startHeight, 0);
                view.requestLayout();
            }
        });
        animator.setDuration(500).start();
    }

}
