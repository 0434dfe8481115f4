/*
 * When run, reloads the home fragment's film list and then its cinemas, in that order.
 */
package com.caltevex.ticketapp.film;

class RefreshRunnable implements Runnable {
    final BDFilmFragmentHome home;

    RefreshRunnable(BDFilmFragmentHome home) {
        super();
        this.home = home;
    }

    @Override
    public void run() {
        home.loadFilmList();
        home.loadCinemas();
    }
}
