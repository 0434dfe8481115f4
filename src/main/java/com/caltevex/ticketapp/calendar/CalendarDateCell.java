package com.caltevex.ticketapp.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

/**
 * A day cell of FlexibleCalendarView. Its state (outside the month, today, selected, or a regular
 * day) is exposed as the drawable states state_date_*, so a selector background can show it.
 */
public class CalendarDateCell extends TextView {

	private static final int[] STATE_OUTSIDE_MONTH = { R.attr.state_date_outside_month };
	private static final int[] STATE_TODAY = { R.attr.state_date_today };
	private static final int[] STATE_SELECTED = { R.attr.state_date_selected };
	private static final int[] STATE_REGULAR = { R.attr.state_date_regular };

	private int[] dateState = STATE_REGULAR;

	public CalendarDateCell(Context context) {
		super(context);
	}

	public CalendarDateCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setDateState(boolean outsideMonth, boolean today, boolean selected) {
		if (outsideMonth) {
			dateState = STATE_OUTSIDE_MONTH;
		} else if (selected) {
			dateState = STATE_SELECTED;
		} else if (today) {
			dateState = STATE_TODAY;
		} else {
			dateState = STATE_REGULAR;
		}
		refreshDrawableState();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (dateState != null) {
			mergeDrawableStates(state, dateState);
		}
		return state;
	}
}
