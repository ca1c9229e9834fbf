// Stand-in for the ViewAnimator library's com.github.florent37.viewanimator.ViewAnimator: a
// builder of property animations on a view, run by the view's own ViewPropertyAnimator. As there,
// a newer animation of the same property on the view takes over from a running one, whose stop
// listener then is not called.
package com.github.florent37.viewanimator;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimator {

    private final View view;
    private final ViewPropertyAnimator animator;
    private Float startAlpha;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    private ViewAnimator(View view) {
        this.view = view;
        this.animator = view.animate().setDuration(300);
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /**
     * Scales both X and Y.
     */
    public ViewAnimator scale(float value) {
        animator.scaleX(value).scaleY(value);
        return this;
    }

    public ViewAnimator translationX(float value) {
        animator.translationX(value);
        return this;
    }

    public ViewAnimator translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewAnimator fadeIn() {
        startAlpha = 0f;
        animator.alpha(1f);
        return this;
    }

    public ViewAnimator fadeOut() {
        startAlpha = 1f;
        animator.alpha(0f);
        return this;
    }

    public ViewAnimator duration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * Called when the animation starts, before its first frame.
     */
    public ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    /**
     * Called after the animation has ended, unless another one took over.
     */
    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        if (startAlpha != null) {
            view.setAlpha(startAlpha);
        }
        animator.withStartAction(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStart();
                }
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        }).start();
        return this;
    }
}
