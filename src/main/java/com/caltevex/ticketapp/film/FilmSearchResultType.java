/*
 * Names the full generic type ApiResponse<CinemaFilmPair> so fastjson can parse search replies
 * into it, and keeps the creating callback in outer.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaFilmPair;

class FilmSearchResultType extends TypeReference<ApiResponse<CinemaFilmPair>>
{
    final FilmSearchCallback outer;

    FilmSearchResultType(FilmSearchCallback callback)
    {
        outer = callback;
    }
}
