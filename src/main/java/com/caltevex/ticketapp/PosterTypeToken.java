/*
 * Fastjson type reference for ApiResponse of FilmPictureWrapper, which PosterCallback uses to
 * parse the poster list into typed records.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmPictureWrapper;

/**
 * TypeToken for poster list
 */
class PosterTypeToken extends TypeReference<ApiResponse<FilmPictureWrapper>> {

    private final PosterCallback parent;

    PosterTypeToken(PosterCallback parent) {
        this.parent = parent;
    }
}
