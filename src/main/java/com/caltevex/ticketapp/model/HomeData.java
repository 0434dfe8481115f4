/*
 * Aggregates several sections: banner links, product items, an ActivityBanner, a Notice, subjects,
 * an AdvertisePicture and RecommendInfo entries. Each is a plain field with a getter and setter;
 * nothing is derived or validated, and any section left unset reads back as null.
 */
package com.caltevex.ticketapp.model;

public class HomeData {

    /**
     * Unlike the fields below, these first three are package-private, so code in this package can
     * set them without the setters.
     */
    BannerLink[] ad;
    ProductItem[] products;
    ActivityBanner heavyRecommend;
    private Notice notice;
    private Subject[] subjectList;
    private AdvertisePicture chart;
    private RecommendInfo[] homeRecommend;


    public BannerLink[] getAd() {
        return ad;
    }

    public void setAd(BannerLink[] ad) {
        this.ad = ad;
    }

    public ProductItem[] getProducts() {
        return products;
    }

    public void setProducts(ProductItem[] products) {
        this.products = products;
    }

    public ActivityBanner getHeavyRecommend() {
        return heavyRecommend;
    }

    public void setHeavyRecommend(ActivityBanner heavyRecommend) {
        this.heavyRecommend = heavyRecommend;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public Subject[] getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(Subject[] subjectList) {
        this.subjectList = subjectList;
    }

    public AdvertisePicture getChart() {
        return chart;
    }

    public void setChart(AdvertisePicture chart) {
        this.chart = chart;
    }

    public RecommendInfo[] getHomeRecommend() {
        return homeRecommend;
    }

    public void setHomeRecommend(RecommendInfo[] homeRecommend) {
        this.homeRecommend = homeRecommend;
    }
}
