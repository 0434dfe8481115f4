/*
 * Implements pull-to-refresh on a ListView: a header hidden above the first row by a negative top
 * padding equal to its measured height is revealed by a downward drag. Touch handling drives the
 * states ORIGNAL, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and updateHeaderState
 * redraws the header after each change. Releasing past the threshold enters REFRESHING, plays a
 * frame animation and posts a RefreshRunnable after one cycle of it; onRefreshComplete returns to
 * ORIGNAL and stamps the update time. Drags that are more horizontal than vertical are not
 * intercepted.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.caltevex.ticketapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshListView extends ListView {
	/**
	 * Defaults to false; move events change nothing until it is true, and no code in this class
	 * sets it.
	 */
	public boolean isPullEnabled;
	Context context;
	private View headerView;
	private ImageView arrowView;
	private ImageView loadingView;
	private ProgressBar headerProgressBar;
	private MyFontTextView titleView;
	private MyFontTextView timeView;
	private RefreshState state;
	private Animation flipUpAnimation;
	private Animation flipDownAnimation;
	AbsListView.OnScrollListener scrollListener;
	private boolean pendingRelease;
	protected int touchStartY;
	protected int currentY;
	protected int pullDistance;
	private AnimationDrawable loadingAnimation;
	private int headerHeight;
	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	public interface RefreshListener {
		public abstract void onRefresh();
	}

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	RefreshListener refreshListener;

	public static enum RefreshState {
		ORIGNAL, PULL_TO_REFRESH, REFRESHING, RELEASE_TO_REFRESH;
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.main_pull_to_refresh_header,
				null);
		arrowView = (ImageView) headerView.findViewById(R.id.iv_arrow);
		loadingView = (ImageView) headerView.findViewById(R.id.iv_arrow02);
		headerProgressBar = (ProgressBar) headerView
				.findViewById(R.id.pb_refresh);
		titleView = (MyFontTextView) headerView.findViewById(R.id.tv_title);
		timeView = (MyFontTextView) headerView.findViewById(R.id.tv_time);

		// The list has not been laid out yet, so the header is measured by hand; its height is
		// both the hiding offset and the pull threshold.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A negative top padding equal to the height pushes the header fully above the list's top
		// edge.
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView);
		state = RefreshState.ORIGNAL;
		// This reaches ListView's own method, since this class's override only stores the
		// listener.
		super.setOnScrollListener(new PullToRefreshScrollListener(this));

		flipUpAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width comes from an unspecified parent spec; height is exact when the layout gives a
		// positive value, otherwise unbounded so the header reports its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int rawY = (int) ev.getRawY();
		ev.getAction();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recorded here as well as in onTouchEvent because interception sees each down event,
			// including one a child goes on to handle.
			touchStartY = rawY;
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();

			// 判断横纵
			float dx = Math.abs(currentX - lastX);
			float dy = Math.abs(currentY - lastY);
			totalDx += dx;
			totalDy += dy;

			lastX = currentX;
			lastY = currentY;

			// Absolute steps are summed from the down event; steps of (5,2) then (6,1) give 11
			// against 3, so the list stops intercepting and a child keeps the horizontal gesture.
			if (totalDx > totalDy) {
				return false;
			}
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		int rawY = (int) ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = rawY;
			break;
		case MotionEvent.ACTION_MOVE:

			if (isPullEnabled) {
				currentY = rawY;
				// Integer division by three damps the pull: 300 px of finger travel gives 100, so
				// with a 120 px header the threshold is crossed only past 360 px.
				pullDistance = (currentY - touchStartY) / 3;

				if (state != RefreshState.REFRESHING) {
					// At most one step per move event: any downward pull leaves ORIGNAL, pulling
					// past the header height arms the refresh, and dragging back drops
					// RELEASE_TO_REFRESH to PULL_TO_REFRESH or, above the start point, to ORIGNAL.
					if (state == RefreshState.ORIGNAL && pullDistance > 0) {
						state = RefreshState.PULL_TO_REFRESH;
						updateHeaderState();
					} else if (state == RefreshState.PULL_TO_REFRESH
							&& pullDistance > headerHeight) {
						state = RefreshState.RELEASE_TO_REFRESH;
						updateHeaderState();
					} else if (state == RefreshState.RELEASE_TO_REFRESH) {
						if (pullDistance < 0) {
							state = RefreshState.ORIGNAL;
							updateHeaderState();
						} else if (pullDistance < headerHeight) {
							state = RefreshState.PULL_TO_REFRESH;
							pendingRelease = true;
							updateHeaderState();
						} else if (pullDistance < headerHeight) {
							state = RefreshState.RELEASE_TO_REFRESH;
							updateHeaderState();
						}
					}
					// Once armed the header is held fully open at zero padding; otherwise padding
					// tracks the pull, so 100 - 120 = -20 leaves 100 px visible and a negative
					// pull hides it further.
					if (state != RefreshState.REFRESHING)
						if (state == RefreshState.RELEASE_TO_REFRESH)
							headerView.setPadding(0, 0, 0, 0);
						else
							headerView.setPadding(0, pullDistance
									- headerHeight, 0, 0);

				}
			}
			break;
		case MotionEvent.ACTION_UP:

			// Releasing while only pulling snaps back, releasing while armed starts REFRESHING,
			// and in ORIGNAL the break leaves the switch without a redraw; during REFRESHING
			// release changes no state.
			if (state != RefreshState.REFRESHING) {

				if (state == RefreshState.PULL_TO_REFRESH) {
					state = RefreshState.ORIGNAL;

				} else if (state == RefreshState.RELEASE_TO_REFRESH) {
					state = RefreshState.REFRESHING;

				} else {
					break;
				}
				updateHeaderState();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Callers set state first and then call this to match the header views and padding to it.
	 */
	private void updateHeaderState() {
		int duration = 0;
		if (state == RefreshState.ORIGNAL) {
			headerProgressBar.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			if (loadingAnimation != null) {
				loadingAnimation.stop();
				loadingAnimation = null;
			}
			loadingView.setBackgroundResource(0);
			// Restoring the negative padding is what snaps the header back on release and after a
			// refresh completes.
			headerView.setPadding(0, -headerHeight, 0, 0);
		} else if (state == RefreshState.PULL_TO_REFRESH) {
			headerProgressBar.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.GONE);
			titleView.setText(getResources().getString(R.string.pull_refresh));
			if (pendingRelease) {
				pendingRelease = false;
			}
		} else if (state == RefreshState.RELEASE_TO_REFRESH) {
			headerProgressBar.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.GONE);
			titleView.setText(getResources().getString(
					R.string.release_to_refresh));
		} else if (state == RefreshState.REFRESHING) {
			// The refreshing view is shown only if the last move ended below the down point, as it
			// does after a drag release.
			if (currentY - touchStartY > 0) {
				titleView.setVisibility(View.VISIBLE);
				timeView.setVisibility(View.VISIBLE);
				titleView.setText(getResources().getString(R.string.refreshing));
				headerView.setPadding(0, 0, 0, 0);

				loadingView.setBackgroundResource(R.anim.refresh_loading);
				loadingAnimation = (AnimationDrawable) loadingView
						.getBackground();
				loadingAnimation.setOneShot(false);
				loadingAnimation.start();

				// One loop is the sum of the frame durations, so eight 100 ms frames give 800 ms;
				// new Handler() binds to the calling thread's looper, here the one delivering
				// touch events.
				for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++) {
					duration += loadingAnimation.getDuration(i);
				}
				new Handler().postDelayed(new RefreshRunnable(this), duration);
			}
		}
	}

	public void onRefreshComplete() {
		// Stops the loading animation via the ORIGNAL branch, re-hides the header and stamps the
		// time shown on the next refresh.
		state = RefreshState.ORIGNAL;
		updateHeaderState();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		String timeString = simpleDateFormat.format(new Date());
		timeView.setText(getResources().getString(R.string.update_time)
				+ timeString);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stamps the update time so the header has a value before the first refresh completes.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		String timeString = simpleDateFormat.format(new Date());
		timeView.setText(getResources().getString(R.string.update_time)
				+ timeString);
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Only stored; the PullToRefreshScrollListener registered in init stays attached to
		// ListView.
		this.scrollListener = listener;
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

}
