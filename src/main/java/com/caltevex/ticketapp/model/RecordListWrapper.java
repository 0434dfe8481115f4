/*
 * Holds an array of AreaInfo records, stored and returned as given.
 */
package com.caltevex.ticketapp.model;

public class RecordListWrapper {
    AreaInfo[] records;

    public AreaInfo[] getRecords() {
        return records;
    }

    public void setRecords(AreaInfo[] records) {
        this.records = records;
    }
}
