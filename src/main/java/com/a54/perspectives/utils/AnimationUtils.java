/*
 * Fades and slides Android views with ObjectAnimator, each with an accelerate-decelerate
 * interpolator and started at once. Showing animations set the view VISIBLE before they run.
 * Hiding animations attach a listener through hideOnCompletion that sets the view GONE or
 * INVISIBLE when the animator ends, so it gives up its layout space or stops drawing only after it
 * has faded or slid away.
 */
package com.a54.perspectives.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationUtils {
    /**
     * Picks the hidden state that hideOnCompletion applies: GONE frees the view's layout space,
     * while INVISIBLE keeps it.
     */
    private enum VisibilityType {GONE, INVISIBLE};

    public void animateFromFullToTransparent(View view, int durationMs) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim.setDuration(durationMs);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideOnCompletion(anim, view, false, VisibilityType.GONE);
        anim.start();
    }

    /**
     * Same fade as animateFromFullToTransparent, but the view ends INVISIBLE, so the surrounding
     * layout does not shift.
     */
    public void animateFromFullToTransparentInvisible(View view, int durationMs) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim.setDuration(durationMs);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideOnCompletion(anim, view, false, VisibilityType.INVISIBLE);
        anim.start();
    }

    public void animateFromTransparentToFull(View view, int durationMs) {
        // Must come first, because a view left GONE or INVISIBLE by a hide animation would
        // otherwise animate its alpha unseen.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(durationMs);
        anim.start();
    }

    public void animateFromTop(View view, int hiddenHeight, int durationMs, boolean animateOn) {
        ObjectAnimator anim;
        if (animateOn) {
            view.setVisibility(View.VISIBLE);
            view.setY(-hiddenHeight);
            anim = ObjectAnimator.ofFloat(view, "translationY", -hiddenHeight, 0);
        } else {
            anim = ObjectAnimator.ofFloat(view, "translationY", 0, -hiddenHeight);
        }
        anim.setDuration(durationMs);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideOnCompletion(anim, view, animateOn, VisibilityType.GONE);
        anim.start();
    }

    public void animateFromRight(View view, int backScreenWidth, int viewWidth, int durationMs, boolean animateOn) {
        ObjectAnimator anim;
        if (animateOn) {
            view.setVisibility(View.VISIBLE);
            view.setX(backScreenWidth);
            Log.i("ANIM", "backWidth=" + backScreenWidth + " viewWidth=" + viewWidth);
            // Example: backScreenWidth 1080 and viewWidth 300 slide translationX from 1080 to 780,
            // so a view laid out at x 0 ends with its right edge at 1080.
            anim = ObjectAnimator.ofFloat(view, "translationX", backScreenWidth, backScreenWidth - viewWidth);
        }
        else
            anim = ObjectAnimator.ofFloat(view, "translationX", backScreenWidth - viewWidth, backScreenWidth);
        anim.setDuration(durationMs);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideOnCompletion(anim, view, animateOn, VisibilityType.GONE);
        anim.start();
    }

    private void hideOnCompletion(ObjectAnimator anim, View view, boolean animateOn, VisibilityType visibilityType) {
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only hiding animations change visibility here. Android also calls onAnimationEnd
                // after a cancel, so a cancelled hide still hides the view.
                if (!animateOn && view != null) {
                    view.setVisibility(visibilityType == VisibilityType.GONE ? View.GONE : View.INVISIBLE);
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
