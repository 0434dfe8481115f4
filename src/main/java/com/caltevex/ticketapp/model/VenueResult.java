/*
 * Wraps one Venue that is null until setVenue is called. The field is package-private.
 */
package com.caltevex.ticketapp.model;

/**
 *
 * 场馆信息
 *
 */
public class VenueResult {
    Venue venue;

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }


}
