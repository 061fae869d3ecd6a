// Stand-in for ViewAnimator (not served by Maven Central): animation callbacks.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
