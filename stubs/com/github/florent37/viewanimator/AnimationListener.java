// Stand-in for the ViewAnimator library's com.github.florent37.viewanimator.AnimationListener.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
