package com.a.b;

/**
 * Stand-in (no registry serves it) for the listener of a small shared-element activity
 * transition library: a() is called when the target view has finished moving in. See
 * com.transition.shared.SharedElementTransition.
 */
public interface b_2 {

    void a();
}
