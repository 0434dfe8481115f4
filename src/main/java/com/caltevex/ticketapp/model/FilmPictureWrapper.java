/*
 * Holds an array of FilmPicture records, returned by reference from the getter.
 */
package com.caltevex.ticketapp.model;

public class FilmPictureWrapper {

    FilmPicture[] records;

    public FilmPicture[] getRecords() {
        return records;
    }

    public void setRecords(FilmPicture[] records) {
        this.records = records;
    }

}
