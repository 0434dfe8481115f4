/*
 * Removes the given view from its parent when an animation ends. Start, cancel and repeat are left
 * as no-ops.
 */
package com.caltevex.ticketapp;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

class RemoveViewAnimatorListener implements Animator.AnimatorListener {
    final SignInActivity activity;
    final View view;

    RemoveViewAnimatorListener(SignInActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view that is already detached has no parent and is skipped, so a repeated end call
        // does not fail.
        if (parent != null) {
            parent.removeView(view);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
