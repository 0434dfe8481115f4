/*
 * Serializable pair of an ActivityBanner and an AdvertisePicture, the same two types HomeData
 * holds as heavyRecommend and chart.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class RecommendData implements Serializable {
    /**
     * Non-null field values must also be Serializable for this object to serialize.
     */
    private static final long serialVersionUID = 1L;
    private ActivityBanner heavyRecommend;
    private AdvertisePicture chart;

    public ActivityBanner getHeavyRecommend() {
        return heavyRecommend;
    }

    public void setHeavyRecommend(ActivityBanner heavyRecommend) {
        this.heavyRecommend = heavyRecommend;
    }

    public AdvertisePicture getChart() {
        return chart;
    }

    public void setChart(AdvertisePicture chart) {
        this.chart = chart;
    }
}
