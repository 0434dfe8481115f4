package com.caltevex.ticketapp.film;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaFilmPair;

/**
 * Subclassing keeps ApiResponse<CinemaFilmPair> readable at runtime despite generic erasure.
 */
class FilmSearchResultType extends g<ApiResponse<CinemaFilmPair>>
{
    final FilmSearchCallback outer;

    FilmSearchResultType(FilmSearchCallback callback)
    {
        outer = callback;
    }
}
