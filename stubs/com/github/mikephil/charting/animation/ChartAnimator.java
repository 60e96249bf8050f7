// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the
// animation phases (0 to 1) the renderers scale the bars by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    /** Grows the bars from 0 to their height over the given time. */
    public void animateY(int durationMillis) {
        // The library also has animateX, animateXY and easing options, which this stub lacks.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            listener.onAnimationUpdate(animation);
        });
        phaseY = 0f;
        animator.start();
    }

    /** Only the y phase is animated here, so the bars are always all drawn. */
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
