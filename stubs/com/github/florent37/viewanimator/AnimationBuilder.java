// Stand-in for ViewAnimator (no registry here serves it): collects the animations for one view.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View view;
    final List<Animator> animators = new ArrayList<Animator>();

    AnimationBuilder(ViewAnimator viewAnimator, View view) {
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    /** Alpha from 0 to 1. */
    public AnimationBuilder fadeIn() {
        animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration = duration;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        viewAnimator.stopListener = stopListener;
        return viewAnimator;
    }
}
