/*
 * Adds a load-more footer to the pull-to-refresh list. The footer is added and hidden at
 * construction, and the flags isLoading and noMoreData track load-more state. Every completion
 * method clears isLoading and hides the footer, and each pull-to-refresh clears noMoreData before
 * the caller's refresh listener runs.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.caltevex.ticketapp.R;

public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {
	private AbsListView.OnScrollListener externalScrollListener;
	private AbsListView.OnScrollListener internalScrollListener = new PullLoadScrollListener(
			this);
	public boolean isLoading;
	/** Set when a load brought nothing more: load-more stays off until the next pull-to-refresh. */
	public boolean noMoreData;
	LoadMoreListener loadMoreListener;
	int lastVisibleIndex;
	Context context2;
	private View footerView;

	public interface LoadMoreListener {
		public void onLoadMore();
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context2 = context;

		this.footerView = View.inflate(context, R.layout.main_load_more_footer, null);
		addFooterView(footerView);
		
		// No adapter exists yet at construction, so this only hides the footer.
		hideFooterIfEmpty();
		// The parent's setOnScrollListener only stores the listener in its scrollListener field;
		// ListView keeps the PullToRefreshScrollListener the parent registered.
		super.setOnScrollListener(internalScrollListener);
	}
	
	/*********** LOAD FOOTER ***********/
	
	public void hideFooterIfEmpty() {
		if( footerView != null ) {
			footerView.setVisibility(View.GONE);
		}
		
		// The footer is always hidden, and is removed only once an adapter is set and the list
		// reports no rows.
		if( this.footerView != null && this.getCount() <= 0 && this.getAdapter() != null ) {
			removeFooterView(this.footerView);
		}
	}
	
	public void removeFooter() {
		if( this.footerView != null ) {
			removeFooterView(this.footerView);
		}
	}
	
	void showFooter() {
		// A footer removed earlier is added back; otherwise it is only made visible.
		if( getFooterViewsCount() < 1 ) {
			addFooterView(footerView);
		}else{
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The caller's listener is kept in externalScrollListener, and the internal listener stays in
	 * place.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// Bypassing the parent's method keeps the internal listener stored there from being
		// overwritten.
		this.externalScrollListener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void onLoadComplete() {
		isLoading = false;
		hideFooterIfEmpty();
	}

	public void onLoadMoreComplete() {
		onLoadComplete();
	}

	public void stopLoadMore() {
		onLoadComplete();
	}

	public void setIsLoadMore(boolean canLoadMore) {
		noMoreData = !canLoadMore;
	}

	/** The last page has been loaded. */
	public void onNoMoreData() {
		setIsLoadMore(false);
		onLoadComplete();
	}

	@Override
	public void setOnRefreshListener(final RefreshListener refreshListener) {
		super.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				// Each pull-to-refresh re-enables load-more; the listener passed must be non-null,
				// since it is called without a check.
				noMoreData = false;
				refreshListener.onRefresh();
			}
		});
	}
}
