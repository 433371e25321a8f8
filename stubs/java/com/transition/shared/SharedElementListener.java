package com.transition.shared;

/**
 * Stand-in (no registry serves it) for the listener of a small shared-element activity
 * transition library: onTransitionEnd() is called when the target view has finished moving in.
 * See SharedElementTransition.
 */
public interface SharedElementListener {

    void onTransitionEnd();
}
