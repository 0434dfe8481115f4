/*
 * Adds a "load more" footer to a ListView, keeps it hidden by default and lets callers show it or
 * drop it. The view installs its own LoadMoreScrollListener, built with this view, as its only
 * platform scroll listener. Scroll listeners passed in by callers are stored instead of installed.
 * The fields loadMoreListener, lastVisibleIndex, lastScrollState and isLoading are left reachable
 * by that helper. finishLoading clears isLoading and runs the same hide-or-remove step as
 * construction.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.caltevex.ticketapp.R;

public class LoadMoreListView extends ListView {

    private View loadMoreFooter;

    AbsListView.OnScrollListener externalScrollListener;

    OnLoadMoreListener loadMoreListener;

    int lastVisibleIndex = 0;
    int lastScrollState = 0;

    public boolean isLoading = false;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    private void initFooter(Context context) {
        loadMoreFooter = View.inflate(context, R.layout.main_load_more_footer, null);
        addFooterView(loadMoreFooter);
        updateFooterVisibility();
        // Uses super because the override below only stores its argument; calling the overridden
        // method would record the internal listener as the external one and never register it.
        super.setOnScrollListener(internalScrollListener);
    }

    /**
     * Always hides the footer, and detaches it only when an adapter is set and getCount() is zero
     * or less.
     */
    public void updateFooterVisibility() {
        if (loadMoreFooter != null) {
            loadMoreFooter.setVisibility(View.GONE);
        }
        if ((loadMoreFooter != null) && (this.getCount() <= 0) && (this.getAdapter() != null)) {
            removeFooterView(loadMoreFooter);
        }
    }

    public void removeFooter() {
        if (loadMoreFooter != null) {
            removeFooterView(loadMoreFooter);
        }
    }

    /**
     * Re-adds the footer only when no footer view is attached at all, then makes it visible;
     * loadMoreFooter must already be inflated.
     */
    final void showFooter() {
        if (getFooterViewsCount() < 1) {
            addFooterView(loadMoreFooter);
        }
        loadMoreFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.externalScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void finishLoading() {
        isLoading = false;
        updateFooterVisibility();
    }

    /**
     * Instance initializers run right after super() returns, so this is non-null by the time a
     * constructor calls initFooter.
     */
    private AbsListView.OnScrollListener internalScrollListener = new LoadMoreScrollListener(this);

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    OnScrollViewListener scrollViewListener = null;

    public interface OnScrollViewListener {
        void onScrolled();
    }

    public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
