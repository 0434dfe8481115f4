/*
 * Generic paged response: a Page, two date/time strings and three slots typed T (ordersList,
 * topCity and records). Because all three share one type parameter, a given PagedResult<T> holds
 * the same type in each; whichever slots a response does not fill stay null.
 */
package com.caltevex.ticketapp.model;

public class PagedResult<T> {

    String newDate;
    String schedulingTime;
    T ordersList;
    T topCity;//首页进来时候城市
    Page page;
    T records;

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getSchedulingTime() {
        return schedulingTime;
    }

    public void setSchedulingTime(String schedulingTime) {
        this.schedulingTime = schedulingTime;
    }

    public T getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(T ordersList) {
        this.ordersList = ordersList;
    }

    public T getTopCity() {
        return topCity;
    }

    public void setTopCity(T topCity) {
        this.topCity = topCity;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public T getRecords() {
        return records;
    }

    public void setRecords(T records) {
        this.records = records;
    }

}
