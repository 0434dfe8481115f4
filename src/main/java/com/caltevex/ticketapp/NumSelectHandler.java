/*
 * Applies plus and minus taps to the ticket count on the count selection screen, reading and
 * writing the activity's shared fields directly. A message whose what is 1 lowers orderCount and
 * one whose what is 2 raises it. Each path then rewrites the count label, the total price and the
 * active or greyed look of both buttons. The count never drops below 1. It rises at most to
 * buylimit when that is nonzero and stock is not 0 under status 1 or 4, and otherwise to 30. Any
 * other what value only refreshes unitPrice.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

class NumSelectHandler extends Handler {

	final ProductNumSelectActivity activity;
	
	NumSelectHandler(ProductNumSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// unitPrice holds the unit price. The shown total is unitPrice * orderCount, so 180
		// * 3 gives 540 before formatPrice.
		if (activity.selectedProduct != null) {
			// This runs before every message, so each total below uses the current product's
			// price; with no product selected, the previous unitPrice stays.
			activity.unitPrice = activity.selectedProduct.getPrice();
		}
		switch (msg.what) {
		// Case 1 is a decrease. All three branches lower the count the same way and share the
		// floor of 1; they differ mainly in the toast shown at that floor.
		case 1:
			if (activity.selectedProduct != null) {
				// This is checked before the decrement, so it sees the old count. It greys the
				// plus button when one ticket is the cap (count 1 and buylimit at most 1), or when
				// num is not -1 and is at most 1; a num of -1 skips the stock test.
				if ((activity.orderCount == 1 && activity.selectedProduct.getBuylimit() <= 1)
						|| (activity.selectedProduct.getNum() != -1 && activity.selectedProduct
								.getNum() <= 1)) {
					activity.imgAdd
							.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
				} else {
					activity.imgAdd
							.setBackgroundResource(R.drawable.product_num_adds_selected);
				}
				// Statuses 1 and 4 choose the floor message by stock. Any other status lowers the
				// count the same way but shows the sold-out message at 1.
				if (activity.selectedProduct.getStatus() == 1 || activity.selectedProduct.getStatus() == 4) {
					if(activity.selectedProduct.getNum() == 0) {
						// Example: a count of 3 becomes 2, the label shows 2 and the total is
						// unitPrice * 2. Reaching exactly 1 also greys the minus button.
						if (activity.orderCount > 1) {
							activity.orderCount = activity.orderCount - 1;
							activity.tvNum.setText(activity.orderCount + "");
							activity.tvPrices.setText(StringUtils
									.formatPrice((activity.unitPrice * activity.orderCount) + ""));
							if (activity.orderCount == 1) {
								activity.imgReduction
										.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
								String price = StringUtils
										.formatPrice((activity.unitPrice * activity.orderCount) + "");
								activity.tvPrices.setText(price);
							} else
								activity.imgReduction
										.setBackgroundResource(R.drawable.product_num_reduction_selected);
						} else {
							ToastUtil.show("亲 此商品已售完，可进行缺货登记，至少登记1张");
							activity.imgReduction
									.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
						}
					}else {
						if (activity.orderCount > 1) {
							activity.orderCount = activity.orderCount - 1;
							activity.tvNum.setText(activity.orderCount + "");
							String price = StringUtils
									.formatPrice((activity.unitPrice * activity.orderCount) + "");
							activity.tvPrices.setText(price);
							if (activity.orderCount == 1) {
								activity.imgReduction
										.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
								String price1 = StringUtils
										.formatPrice((activity.unitPrice * activity.orderCount) + "");
								activity.tvPrices.setText(price1);
							} else
								activity.imgReduction
										.setBackgroundResource(R.drawable.product_num_reduction_selected);
						} else {
							ToastUtil.show("亲 至少购买1张");
							activity.imgReduction
									.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
						}
					}
				}else {
					// Here the price string is built before the label is set. The order does not
					// matter, because both read the count after it has been lowered.
					if (activity.orderCount > 1) {
						activity.orderCount = activity.orderCount - 1;
						String price = StringUtils
								.formatPrice((activity.unitPrice * activity.orderCount) + "");
						activity.tvNum.setText(activity.orderCount + "");
						activity.tvPrices.setText(price);
						if (activity.orderCount == 1) {
							activity.imgReduction
									.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
						} else
							activity.imgReduction
									.setBackgroundResource(R.drawable.product_num_reduction_selected);
					} else {
						activity.imgReduction
								.setBackgroundResource(R.drawable.btn_changcipiao_jia_not_selected);
						ToastUtil.showMessage("亲 此商品已售完，可进行缺货登记，至少登记1张");
					}
				}
				
			}
			break;
		// Case 2 is an increase. The cap is 30 when stock is 0, when buylimit is 0, or when the
		// status is neither 1 nor 4; otherwise the cap is buylimit.
		case 2:
			if (activity.selectedProduct != null) {
				// Read once here. A value of 0 sends the increase to the branch capped at 30.
				int buylimit = activity.selectedProduct.getBuylimit();
				if (activity.selectedProduct.getStatus() == 1 || activity.selectedProduct.getStatus() == 4) {
					if(activity.selectedProduct.getNum() == 0) {
						if (activity.orderCount < 30) {
							activity.orderCount = activity.orderCount + 1;
							// At 2 or more the minus button becomes active again.
							if (activity.orderCount >= 2) {
								activity.imgReduction
										.setBackgroundResource(R.drawable.product_num_reduction_selected);
							}
							// Reaching the cap exactly greys the plus button right away, so the
							// next tap falls into the else branch and shows its toast.
							if (activity.orderCount == 30) {
								activity.imgAdd
										.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
							}
							activity.tvNum.setText(activity.orderCount + "");
							String price = StringUtils
									.formatPrice((activity.unitPrice * activity.orderCount) + "");
							activity.tvPrices.setText(price);
						} else {
							activity.imgAdd
									.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
							ToastUtil.showMessage("亲 此商品已售完，可进行缺货登记，最多登记" + 30
									+ "张");
						}
					}else {
						if (buylimit != 0) {
							// Example: with buylimit 4, a count of 3 becomes 4 and the plus button
							// greys; another tap leaves the count at 4 and shows the
							// maximum-purchase toast with 4.
							if (activity.orderCount < buylimit) {
								activity.orderCount = activity.orderCount + 1;
								if (activity.orderCount >= 2) {
									activity.imgReduction
											.setBackgroundResource(R.drawable.product_num_reduction_selected);
								}
								if (activity.orderCount == buylimit) {
									activity.imgAdd
											.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
								}
								activity.tvNum.setText(activity.orderCount + "");
								String price = StringUtils
										.formatPrice((activity.unitPrice * activity.orderCount) + "");
								activity.tvPrices.setText(price);
							} else {
								activity.imgAdd
										.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
								ToastUtil.showMessage("亲 最多购买" + buylimit + "张");
							}
						} else {
							if (activity.orderCount < 30) {
								activity.orderCount = activity.orderCount + 1;
								if (activity.orderCount >= 2) {
									activity.imgReduction
											.setBackgroundResource(R.drawable.product_num_reduction_selected);
								}
								if (activity.orderCount == 30) {
									activity.imgAdd
											.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
								}
								activity.tvNum.setText(activity.orderCount + "");
								String price = StringUtils
										.formatPrice((activity.unitPrice * activity.orderCount) + "");
								activity.tvPrices.setText(price);
							} else {
								activity.imgAdd
										.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
								ToastUtil.showMessage("亲 最多购买" + 30 + "张");
							}
						}
					}
				}else {
					if (activity.orderCount < 30) {
						activity.orderCount = activity.orderCount + 1;
						if (activity.orderCount >= 2) {
							activity.imgReduction
									.setBackgroundResource(R.drawable.product_num_reduction_selected);
						}
						if (activity.orderCount == 30) {
							activity.imgAdd
									.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
						}
						activity.tvNum.setText(activity.orderCount + "");
						String price = StringUtils
								.formatPrice((activity.unitPrice * activity.orderCount) + "");
						activity.tvPrices.setText(price);
					} else {
						activity.imgAdd
								.setBackgroundResource(R.drawable.btn_changcipiaojia_add_not_selected);
						ToastUtil.showMessage("亲 此商品已售完，可进行缺货登记，最多登记"
								+ 30 + "张");
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
