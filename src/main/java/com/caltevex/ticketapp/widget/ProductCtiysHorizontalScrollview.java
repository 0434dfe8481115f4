/*
 * A HorizontalScrollView that fills its one child ViewGroup with a view per AddressAdapter item
 * and stops ancestors from intercepting its touches. It can also mark one item as selected and
 * smooth-scroll so that item is centred on the screen.
 */
package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.caltevex.ticketapp.adapter.AddressAdapter;

public class ProductCtiysHorizontalScrollview extends HorizontalScrollView {

	Context context;

	public ProductCtiysHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSmoothScrollingEnabled(true);
		this.context = context;
	}

	/**
	 * The TicketException for a missing child is only printed, so the call returns with nothing
	 * filled in.
	 */
	public void setAdapter(Context mContext, AddressAdapter adapter) {
		try {
			populateChildren(adapter);
		} catch (TicketException e) {
			e.printStackTrace();
		}
	}

	private void populateChildren(AddressAdapter adapter) throws TicketException {
		if(getChildCount() == 0) {
			throw new TicketException("CenterLockHorizontalScrollView must have one child");
			}

			// A null adapter returns quietly, leaving the existing children in place.
			if (getChildCount() == 0 || adapter == null) {
				return;
			} else {
				ViewGroup parent = (ViewGroup) getChildAt(0);
				parent.removeAllViews();
				for (int i = 0; i < adapter.getCount(); i++) {
					// Passes a null convertView, so the adapter builds a new view for each item
					// after the old ones are removed.
					View item = adapter.getView(i, null, parent);
					parent.addView(item);
				}
			}
		}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Runs on every event so parents such as vertical scrollers cannot take horizontal swipes;
	    // the view must be attached to a parent.
	    getParent().requestDisallowInterceptTouchEvent(true);
	    return super.dispatchTouchEvent(ev);
	}

	public void setScrollToPosition(int position) {
		// The first child must be a ViewGroup. Every item is deselected first, so at most one
		// stays selected.
		ViewGroup parent = (ViewGroup) getChildAt(0);
		for(int i = 0; i < parent.getChildCount(); i ++){
			parent.getChildAt(i).setSelected(false);
		}
		View view = parent.getChildAt(position);
		if (view != null) {
			//设置选中状态
			view.setSelected(true);
			// The context must be an Activity, and the display width is used. For example, a width
			// of 1080 with the item at left 900 and width 200 scrolls to 900 - 540 + 100 = 460.
			int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			smoothScrollTo(view.getLeft() - width / 2 + view.getWidth() / 2, 0);
		}
	}
}
