/*
 * Holds one search keyword string, read from or written to the searchKey table.
 */
package com.caltevex.ticketapp.history;

public class SearchKey {

    private String keyContent;

    public String getKeyContent() {
        return keyContent;
    }

    public void setKeyContent(String keyContent) {
        this.keyContent = keyContent;
    }
}
