/*
 * Pairs an integer filter id with a string, built either with the two-argument constructor or with
 * the no-argument one plus setters; in the second case filterId starts at 0 and filterString at
 * null.
 */
package com.caltevex.ticketapp.model;

public class ProductFilter {
    private int filterId;
    private String filterString;

    public ProductFilter(int filterId, String filterString) {
        super();
        this.filterId = filterId;
        this.filterString = filterString;
    }

    public ProductFilter() {
        super();
    }

    @Override
    public String toString() {
        return "ProductFilter [filterId=" + filterId + ", filterString=" + filterString + "]";
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getFilterString() {
        return filterString;
    }

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

}
