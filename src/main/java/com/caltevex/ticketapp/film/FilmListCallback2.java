/*
 * Handles the film list response for the film fragment. onSuccess parses a page of FilmDetail and
 * then does one of three things: shows an empty-city message on page 1, caches and shows the page,
 * or rolls pageNo back and stops paging when a load-more page is empty. onFailure2 shows the
 * message and shows the no-data layout only when no cached page exists. onFinish2 hides the
 * placeholders and ends the list's refresh and load-more states. The fragment's pageNo, refreshing
 * and loadingMore flags must be set before the request.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class FilmListCallback2 implements HttpCallback {
    final BDFragmentFilm fragment;

    FilmListCallback2(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        PagedResult<List<FilmDetail>> result = JSON.parseObject(response.result, new FilmListTypeToken2(this), new Feature[0]).getData();
        // The empty-city message applies only to page 1 with a non-null result whose records are
        // null or empty. An empty later page falls through to the load-more branch below.
        if (result != null && (result.getRecords() == null || result.getRecords().size() <= 0) && fragment.pageNo == 1) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.noDataText.setText("抱歉 该城市暂时没有影片 请选择其它城市");
            if (fragment.filmAdapter != null) {
                fragment.filmAdapter.clearFilms();
            }
        } else {
            if (result != null && result.getRecords() != null) {
                if (result.getRecords().size() > 0) {
                    if (fragment.pageNo == 1) {
                        // Only page 1 is cached, under a key built from the film type such as
                        // film_0. hasCache then keeps a later failure from showing the no-data
                        // layout.
                        fragment.hasCache = true;
                        String json = JSON.toJSONString(result.getRecords());
                        fragment.app.putCachedString("film_" + fragment.filmType, json);
                    }

                    // A pull-to-refresh clears the old rows once and resets its flag.
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        if (fragment.filmAdapter != null) {
                            fragment.filmAdapter.clearFilms();
                        }
                    }

                    if (fragment.filmAdapter != null) {
                        // Any page not fetched by load-more replaces the whole list, so only
                        // load-more appends.
                        if (!fragment.loadingMore) {
                            fragment.filmAdapter.clearFilms();
                        }

                        fragment.filmAdapter.addFilms(result.getRecords().toArray(new FilmDetail[0]));
                    }
                } else if (fragment.loadingMore) {
                    // An empty load-more page means there is no more data. pageNo steps back so it
                    // names the last page with rows (for example, an empty page 4 leaves 3), and
                    // the load-more listener is detached. Removing the footer before adding it
                    // keeps a single copy.
                    --fragment.pageNo;
                    fragment.loadingMore = false;
                    fragment.filmList.onNoMoreData();
                    fragment.filmList.removeFooterView(fragment.footerView);
                    fragment.filmList.addFooterView(fragment.footerView);
                    fragment.filmList.setOnLoadMoreListener(null);
                }
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.show(message);
        if (!fragment.hasCache) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFinish2() {
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.filmList.onRefreshComplete();
        fragment.filmList.onLoadMoreComplete();
    }
}
