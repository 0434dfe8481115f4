/*
 * Fades and zooms a view together from one animator: each frame's animated value becomes the alpha
 * and both scale factors.
 */
package com.caltevex.ticketapp;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    	@Override
    	public void onAnimationUpdate(ValueAnimator animation) {
	          // The animator must produce Float values or this cast fails; a value of 0.5 gives
	          // half opacity at half size.
	          float value = (Float) animation.getAnimatedValue();
	          view.setAlpha(value);
	          view.setScaleX(value);
	          view.setScaleY(value);
	      }
	
    	final CreditActivity activity;
    	
        final View view;
        
        AlphaScaleUpdateListener(CreditActivity activity, View view){
        	this.activity = activity;
        	this.view = view;
        }
	
	
    }
