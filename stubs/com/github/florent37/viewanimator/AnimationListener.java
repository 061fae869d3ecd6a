// Stand-in for ViewAnimator (no registry here serves it): animation callbacks.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
