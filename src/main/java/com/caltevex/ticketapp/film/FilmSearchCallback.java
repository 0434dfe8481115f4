/*
 * Applies a combined film and cinema search result to BDFilmSearchActivity. onSuccess parses the
 * response and stores it in searchResult. It then either marks the search as empty, or fills the
 * film list (replacing it, or appending when isLoadingMore) and the cinema list. onFailure2 hides
 * all the result views and shows the loading text. onFinish2 decides whether that text stays
 * visible by comparing it with the no-result message that onSuccess sets.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaFilmPair;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FilmSearchCallback implements HttpCallback
{
    final BDFilmSearchActivity activity;

    FilmSearchCallback(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        // FilmSearchResultType carries the full generic type, so fastjson builds the data as a
        // CinemaFilmPair.
        ApiResponse<CinemaFilmPair> result = JSON.parseObject(response.result, new FilmSearchResultType(this));
        activity.searchResult = result.getData();
        if (activity.searchResult != null)
        {
            if (activity.searchResult.getFilm() != null && activity.searchResult.getCinema() != null)
            {
                // The search counts as empty only when both record arrays are empty and the film
                // page exists with a total of zero or less. In that case the loading text gets the
                // message that onFinish2 checks, and the lists are left untouched. Record arrays
                // are read without a null check, so the response must carry them whenever film or
                // cinema is present.
                if (activity.searchResult.getFilm().getRecords().length <= 0 && activity.searchResult.getCinema().getRecords().length <= 0 && activity.searchResult.getFilm().getPage() != null && activity.searchResult.getFilm().getPage().getTotalCount()<=0)
                {
                    //电影和影院都没有搜索结果，提示用户
                    ToastUtil.showMessage("没有搜索到您指定的关键词");
                    activity.searchLoadingText.setText("抱歉，没有搜索到您指定的关键词");
                    return;
                }
            }
            //电影
            if (activity.searchResult.getFilm() != null)
            {
                if (activity.searchResult.getFilm().getRecords().length > 0)
                {
                    activity.filmListView.setVisibility(View.VISIBLE);
                    // The film list is replaced by a fresh search and appended to when loading more.
                    if (!activity.isLoadingMore)
                    {
                        activity.filmAdapter.clear();
                    }
                    activity.filmAdapter.addFilms(activity.searchResult.getFilm().getRecords());
                    activity.filmListView.removeFooterView(activity.footerView);
                }
                else
                {
                    // An empty page during a load-more steps pageNo back by one, clears the flag
                    // and ends the list's loading state. The footer is removed before it is added,
                    // so only one copy stays attached.
                    if (activity.isLoadingMore)
                    {
                        activity.pageNo--;
                        activity.isLoadingMore = false;
                        activity.filmListView.finishLoading();
                        activity.filmListView.removeFooterView(activity.footerView);
                        activity.filmListView.addFooterView(activity.footerView);
                    }
                }
            }
            //影院
            if (activity.searchResult.getCinema() != null && activity.searchResult.getCinema().getRecords().length > 0)
            {
                activity.cinemas = activity.searchResult.getCinema().getRecords();
                activity.filmListView.setVisibility(View.VISIBLE);
                activity.cinemaListView.setVisibility(View.VISIBLE);
                activity.cinemaSearchView.setVisibility(View.VISIBLE);
                // A total above two cinemas shows the more link: a total of 3 shows it, while 2
                // does not. The cinema list is replaced here, never appended to, and its height is
                // adjusted after the rows are added.
                if (activity.searchResult.getCinema().getPage() != null && activity.searchResult.getCinema().getPage().getTotalCount() > 2)
                {
                    activity.moreText.setVisibility(View.VISIBLE);
                }
                activity.cinemaAdapter.clear();
                activity.cinemaAdapter.addCinemas(activity.searchResult.getCinema().getRecords());
                activity.adjustCinemaListHeight();
                if (activity.searchResult.getFilm() != null && activity.searchResult.getFilm().getPage() != null && activity.searchResult.getFilm().getPage().getTotalCount()==0)
                {
                    activity.filmListView.removeFooterView(activity.footerView);
                }
            }
            else
            {
                activity.cinemaListView.setVisibility(View.GONE);
                activity.cinemaSearchView.setVisibility(View.GONE);
                activity.moreText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg)
    {
        ToastUtil.showMessage(msg);
        activity.cinemaListView.setVisibility(View.GONE);
        activity.cinemaSearchView.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.GONE);
        activity.filmListView.setVisibility(View.GONE);
        activity.searchLoadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2()
    {
        activity.noDataLayout.setVisibility(View.GONE);
        // This text match is the only signal of the empty case, so the string must stay identical
        // to the one set in onSuccess.
        if (activity.searchLoadingText.getText().toString().equals("抱歉，没有搜索到您指定的关键词"))
        {
            activity.searchLoadingText.setVisibility(View.VISIBLE);
            activity.filmListView.finishLoading();
        }
        else
        {
            activity.searchLoadingText.setVisibility(View.GONE);
            activity.filmListView.finishLoading();
        }
    }
}
