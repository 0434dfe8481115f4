/*
 * Row tap on the coupon list. It recolours the row's lines and refreshes the adapter. Tapping the
 * already selected row opens the cancel dialog and hides its selection marker; tapping another row
 * records it and calls selectCoupon.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SelectCouponItemClickListener implements OnItemClickListener {

	final SelectCouponFragment fragment;
	
	SelectCouponItemClickListener(final SelectCouponFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int mPosition,
			long id) {
		view.findViewById(R.id.v_coupon_horizontal_line).setBackgroundResource(
				R.color.new_title_bg);
		view.findViewById(R.id.v_coupon_vertical_line).setBackgroundResource(
				R.color.new_title_bg);
		fragment.adapter.notifyDataSetChanged();
		// The parameter shadows the static field only by name. For example, with mPosition 2,
		// tapping row 2 asks to cancel, while tapping row 3 sets mPosition to 3.
		if (SelectCouponFragment.mPosition == mPosition) {
			fragment.showCancelDialog();
			view.findViewById(R.id.txt_xuanzhong).setVisibility(View.GONE);
		} else {

			SelectCouponFragment.mPosition = mPosition;
			fragment.selectCoupon(mPosition);
		}
	}
}
