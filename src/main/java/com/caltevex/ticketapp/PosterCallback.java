/*
 * Turns the poster list response into the FilmPosterActivity grid. The records are stored in the
 * activity's pictures field and shown through a PosterAdapter wrapped in a HeaderWrapperAdapter.
 * An empty result shows the no-data view instead. A failure only shows a toast, and the loading
 * layout is hidden on finish in both cases.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmPictureWrapper;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Callback for poster list
 */
class PosterCallback implements HttpCallback {

    private final FilmPosterActivity activity;

    PosterCallback(FilmPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {

        ApiResponse<FilmPictureWrapper> apiResponse = com.alibaba.fastjson.JSON.parseObject(response.result, new PosterTypeToken(this));
        FilmPictureWrapper wrapper = apiResponse.getData();
        // A null wrapper or zero records shows the no-data view and leaves the grid's adapter
        // unset.
        if (wrapper == null || wrapper.getRecords().length <= 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.pictures = wrapper.getRecords();
            FilmPosterActivity.PosterAdapter posterAdapter = activity.new PosterAdapter(wrapper.getRecords());
            HeaderWrapperAdapter adapter = new HeaderWrapperAdapter(posterAdapter);
            // The wrapper is given the grid before it is installed as the grid's adapter.
            adapter.setListView(activity.gridView);
            activity.gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
