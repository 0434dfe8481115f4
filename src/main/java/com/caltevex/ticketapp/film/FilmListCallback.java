/*
 * Applies a page of cinema records to BDFilmFragmentHome after a cinema-list request, reading and
 * updating the fragment's paging state: pageNo, refreshing (set by LoadMoreListener) and
 * loadingMore. An empty first page shows a no-cinemas message and clears the adapter. A non-empty
 * page replaces the list, or is appended when refreshing is set. An empty later page while
 * refreshing steps pageNo back and resets the list footer.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class FilmListCallback implements HttpCallback {
    final BDFilmFragmentHome home;

    FilmListCallback(BDFilmFragmentHome home) {
        super();
        this.home = home;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

        // The no-data text is hidden and reset to the network-failure wording before parsing; the
        // empty-result branch below overwrites it. Null data leaves the list unchanged.
        home.noDataText.setVisibility(View.GONE);
        home.noDataText.setText("网络不给力 请再次重试");
        ApiResponse<PagedResult<List<CinemaInfo>>> response = com.alibaba.fastjson.JSON.parseObject(responseInfo.result, new FilmListTypeToken(this),
                new com.alibaba.fastjson.parser.Feature[0]);

        PagedResult<List<CinemaInfo>> data = response.getData();

        // Only page 1 counts as having no cinemas, and a null records list is treated like an
        // empty one.
        if (data != null && (data.getRecords() == null || data.getRecords().size() <= 0) && home.pageNo == 1) {

            home.noDataText.setVisibility(View.VISIBLE);
            home.noDataText.setText("抱歉 该区域暂时没有影院 ");
            home.noDataText.setTextColor(home.getResources().getColor(R.color.public_corlor_press));


            if(home.cinemaAdapter != null){
                home.cinemaAdapter.clear();
            }
        } else if (data != null && data.getRecords() != null) {
            if (data.getRecords().size() > 0) {

                // When loadingMore is set, the flag is cleared and the adapter emptied before the
                // new records go in, so the list is replaced.
                if (home.loadingMore) {
                    home.loadingMore = false;
                    if (home.cinemaAdapter != null) {
                        home.cinemaAdapter.clear();
                    }
                }
                if (home.cinemaAdapter != null) {
                    // Without refreshing the page replaces the list; with it, the records are
                    // appended.
                    if (!home.refreshing) {
                        home.cinemaAdapter.clear();
                    }
                    home.cinemaAdapter.addCinemas(data.getRecords().toArray(new CinemaInfo[0]));
                }
            } else if (home.refreshing) {
                // For example, loading more from page 3 asks for page 4; an empty reply puts
                // pageNo back to 3, so the next attempt asks for page 4 again. Removing footView
                // before adding it keeps a single copy of the footer.
                home.pageNo -= 1;
                home.refreshing = false;
                home.cinemaListView.removeFooter();
                home.cinemaListView.removeFooterView(home.footView);
                home.cinemaListView.addFooterView(home.footView);
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onFinish2() {
        // Tells the list view that both pull-to-refresh and load-more have completed, whichever
        // one was running.
        home.loadingLayout.setVisibility(View.GONE);
        home.cinemaListView.onRefreshComplete();
        home.cinemaListView.onLoadComplete();
    }
}
