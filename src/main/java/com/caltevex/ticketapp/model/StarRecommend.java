/*
 * Serializable entry for a recommended star with a display index, name, photo URL string and
 * recommend id, plus a toString for logging.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id changes whenever the class changes.
 */
public class StarRecommend implements Serializable {
    private int showIndex;
    private String starName;
    private String starPhotoUrl;
    private int RecommendId;

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getStarPhotoUrl() {
        return starPhotoUrl;
    }

    public void setStarPhotoUrl(String starPhotoUrl) {
        this.starPhotoUrl = starPhotoUrl;
    }

    public int getRecommendId() {
        return RecommendId;
    }

    /**
     * The field is RecommendId with a capital R, so the assignment needs no this qualifier.
     */
    public void setRecommendId(int recommendId) {
        RecommendId = recommendId;
    }

    @Override
    public String toString() {
        return "showIndex:" + showIndex + "],starName=" + starName + ",starPhotoUrl:" + starPhotoUrl + ",RecommendId:" + RecommendId;
    }
}
