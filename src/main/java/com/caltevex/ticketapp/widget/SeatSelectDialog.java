/*
 * Dialog listing RobOrder rows, each with a live countdown to its start time. loadSeats appends
 * the orders and asks the server for its current time. SeatLoadCallback then fills the adapter,
 * records which rows count down and starts a CountdownTicker thread. Each tick reaches
 * CountdownHandler, which adds 1000 ms to elapsedMillis and calls refreshCountdown, so the current
 * time is taken to be serverTime plus elapsedMillis. The cancel icon, the back key and an expired
 * start all stop the ticker by clearing tickThread.
 */
package com.caltevex.ticketapp.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.RobOrderAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.RobOrder;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.TicketHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

public class SeatSelectDialog extends Dialog {

	private ImageView ivCancel;
	private ListView listView;
	/**
	 * Null until onCreate; SeatLoadCallback and refreshCountdown do nothing without it.
	 */
	RobOrderAdapter adapter;
	public long serverTime;
	public OnSeatSelectedListener seatListener;
	/**
	 * Adapter positions of the rows that still count down, filled by SeatLoadCallback.
	 */
	ArrayList<Integer> pendingPositions;
	private OnCountdownFinishListener countdownListener;
	int elapsedMillis = 0;
	ArrayList<RobOrder> seats = new ArrayList<RobOrder>();
	/**
	 * Created along with the dialog, so tick messages are handled on the creating thread's looper.
	 */
	final Handler handler = new CountdownHandler(this);
	/**
	 * Volatile because the UI thread clears or replaces it while the ticker thread polls it.
	 */
	volatile Thread tickThread;

	private Context context;

	public SeatSelectDialog(Context context) {
		super(context, R.style.ListDialog2);
		this.context = context;
	}

	private void setFullWidth() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rab_ticket_dialog);
		setFullWidth();
		getWindow().setGravity(Gravity.CENTER);
		ivCancel = (ImageView) findViewById(R.id.iv_cancel_rob_dialog);
		listView = (ListView) findViewById(R.id.listview_rob_dialog);
		adapter = new RobOrderAdapter();
		listView.setAdapter(adapter);
		ivCancel.setOnClickListener(new SeatDialogCancelListener(this));

		listView.setOnItemClickListener(new SeatItemClickListener(this));
	}

	/*
	 *  产生时间文字串
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatCountdown(long millis) {
		StringBuffer sb = new StringBuffer();
		// Whole days are counted separately. Formatting the millis as a GMT time of day gives the
		// remainder, so 90061000 ms becomes 1 day and 01:01:01.
		int days = (int) (millis / 1000 / 60 / 60 / 24);
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String s = dateFormat.format(millis);
		String[] strings = s.split(":");
		if (days > 0) {
			sb.append("距您进场抢座开始还有:").append(days).append("天")
					.append(strings[0]).append("小时").append(strings[1])
					.append("分").append(strings[2]).append("秒");
		} else {
			sb.append("距您进场抢座开始还有:").append(strings[0]).append("小时")
					.append(strings[1]).append("分").append(strings[2])
					.append("秒");
		}
		return sb.toString();
	}

	/*
	 * 设置倒计时尽最后一秒时的动作
	 */
	public void setCountdownListener(OnCountdownFinishListener countdownlistener) {
		// Before onCreate the adapter is null, so the listener is not stored.
		if (adapter != null) {
			this.countdownListener = countdownlistener;
		}
	}

	public void loadSeats(final Context context, final ProductDetail productDetail,
			RobOrder[] orders) {
		// The orders are appended to any seats already held.
		Collections.addAll(seats, orders);
		HttpManager.get(ApiUrls.productsCurrentDateUrl, null,
				new SeatLoadCallback(this, context, productDetail));
	}

	public void refreshCountdown() {
		if (adapter != null) {
			if (seats != null && pendingPositions != null) {
				for (int i = 0; i < pendingPositions.size(); i++) {
					int position = pendingPositions.get(i);
					int pos = listView.getFirstVisiblePosition();
					// Only visible rows have child views, so offscreen positions give a null view
					// and are skipped.
					View view = listView.getChildAt(position - pos);
					listView.getCount();
					long starttime = TicketHelper.parseDateTime(seats.get(
							position).getStarttime());
					// The current time is taken as serverTime plus elapsedMillis; a start time
					// that has already passed dismisses the dialog.
					if (starttime - (serverTime + elapsedMillis) >= 0) {
						// The remaining time shown is one second less than the true gap. For a
						// start 5000 ms after serverTime, elapsedMillis 3000 gives 1000, shown as
						// one second. At 4000 it is 0, so zeros are shown and the finish listener
						// runs. At 5000 it is -1000 and nothing changes, and at 6000 the dialog
						// closes.
						long result = starttime - serverTime - elapsedMillis
								- 1000;
						if (1000 > result && result >= 0) { // 判断小于1秒时
							if (view != null && view.getTag() != null) {
								RobOrderAdapter.RobOrderViewHolder viewHolder = (RobOrderAdapter.RobOrderViewHolder) view
										.getTag();
								listView.getFirstVisiblePosition();
								String text = formatCountdown(0);
								viewHolder.countdownText.setText(text);
								if (this.countdownListener != null) {
									countdownListener.onCountdownFinished();
								}
							}
						} else {
							if (view != null && view.getTag() != null) {
								RobOrderAdapter.RobOrderViewHolder viewHolder = (RobOrderAdapter.RobOrderViewHolder) view
										.getTag();
								listView.getFirstVisiblePosition();
								long starttime1 = TicketHelper
										.parseDateTime(seats.get(position)
												.getStarttime());// 时间
								if (0 < starttime1 - serverTime - elapsedMillis
										- 1000) {
									String text = formatCountdown(starttime1
											- serverTime - elapsedMillis - 1000);// 产生文字
									if (viewHolder.countdownText != null) {
										viewHolder.countdownText.setText(text);
									}
								}
							}
						}

					} else {
						// This also stops the ticker, and it runs for any pending row whose start
						// time has passed.
						dismiss();
						if (tickThread != null) {
							tickThread = null;// 结束时间到
						}
					}
				}
			}
		}
	}

	public interface OnSeatSelectedListener {
		void onSeatSelected(RobOrder order);
	}

	public interface OnCountdownFinishListener {
		void onCountdownFinished();
	}

	/**
	 * Sends message 1 every second from a background thread, so the redraw runs on the handler's
	 * thread, until the dialog is no longer showing, however it was closed. Exceptions, including
	 * interruption, are swallowed and the loop goes on.
	 */
	public class CountdownTicker implements Runnable {

		@Override
		public void run() {
			// tickThread被置空或替换后结束本线程
			while (tickThread == Thread.currentThread() && isShowing()) {
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The countdown stops here too, because clearing tickThread ends the ticker loop.
		super.onBackPressed();
		dismiss();
		if (tickThread != null) {
			tickThread = null;
		}
	}

}
