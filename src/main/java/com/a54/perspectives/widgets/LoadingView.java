/*
 * Loading indicator with four corner views from a data-binding layout that fade one at a time in
 * the order top-left, top-right, bottom-left, bottom-right. Each pass fades all four out, the next
 * pass fades them back in, and this repeats while mIsLoopingLoading stays true; mIsFadingIn starts
 * false, so the first pass fades out. startLoading shows the view and starts the chain of delayed
 * steps, and exitLoading lets the chain end.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.a54.perspectives.databinding.CustomLoadingLayoutBinding;
import com.a54.perspectives.utils.AnimationUtils;

public class LoadingView extends RelativeLayout {

    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 1;
    private static final int BOTTOM_LEFT = 2;
    private static final int BOTTOM_RIGHT = 3;
    /**
     * Used both as the gap between steps and as the value passed to each AnimationUtils call.
     */
    private static final int DELAY = 500;
    AnimationUtils mAnimationUtils;
    private boolean mIsLoopingLoading = false;
    private boolean mIsFadingIn = false;
    /**
     * Corner index 0 to 3 for the next step; together with mIsFadingIn it is the only state
     * carried between steps.
     */
    private int mCurrentAnimationPosition = 0;
    CustomLoadingLayoutBinding binding;
    private final Handler mHandler = new Handler();

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        binding = CustomLoadingLayoutBinding.inflate(LayoutInflater.from(context),this,true);
        mAnimationUtils = new AnimationUtils();
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
        // Set before startAnimations, which posts nothing while this is false.
        mIsLoopingLoading=true;
        // A step still pending from an earlier start is dropped, so only one chain runs.
        mHandler.removeCallbacksAndMessages(null);
        startAnimations();
    }

    /**
     * Shows the view without starting any animation.
     */
    public void setVisible() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Each step schedules the next after DELAY ms on the Looper of the thread that made the view. A
     * full fade-out and fade-in takes 8 steps, or 4 seconds.
     */
    private void startAnimations() {
        // Once the flag is false no step is posted, which is how the chain ends.
        if (mIsLoopingLoading) {
            mHandler.postDelayed(() -> {
                if (mIsFadingIn){
                    switch (mCurrentAnimationPosition) {
                        case TOP_LEFT:
                            mAnimationUtils.animateFromTransparentToFull(binding.topLeft, DELAY);
                            break;
                        case TOP_RIGHT:
                            mAnimationUtils.animateFromTransparentToFull(binding.topRight, DELAY);
                            break;
                        case BOTTOM_LEFT:
                            mAnimationUtils.animateFromTransparentToFull(binding.bottomLeft, DELAY);
                            break;
                        case BOTTOM_RIGHT:
                            mAnimationUtils.animateFromTransparentToFull(binding.bottomRight, DELAY);
                            break;
                    }
                }else {
                    switch (mCurrentAnimationPosition) {
                        case TOP_LEFT:
                            mAnimationUtils.animateFromFullToTransparentInvisible(binding.topLeft, DELAY);
                            break;
                        case TOP_RIGHT:
                            mAnimationUtils.animateFromFullToTransparentInvisible(binding.topRight, DELAY);
                            break;
                        case BOTTOM_LEFT:
                            mAnimationUtils.animateFromFullToTransparentInvisible(binding.bottomLeft, DELAY);
                            break;
                        case BOTTOM_RIGHT:
                            mAnimationUtils.animateFromFullToTransparentInvisible(binding.bottomRight, DELAY);
                            break;
                    }
                }
                // After BOTTOM_RIGHT the index wraps to TOP_LEFT and the direction flips: fading
                // out the bottom-right corner moves to index 0 with mIsFadingIn true.
                mCurrentAnimationPosition += 1;
                if (mCurrentAnimationPosition > BOTTOM_RIGHT) {
                    mCurrentAnimationPosition = 0;
                    mIsFadingIn = !mIsFadingIn;
                }
                // Only posts the next step, so the repetition does not deepen the call stack.
                startAnimations();
            }, DELAY);
        }
    }

    /**
     * Only stops scheduling. A step already posted still runs once unless startLoading drops it
     * first, and the view stays visible. The corner position and direction are kept, so the next
     * start resumes from there.
     */
    public void exitLoading() {
        mIsLoopingLoading = false;
    }
}
