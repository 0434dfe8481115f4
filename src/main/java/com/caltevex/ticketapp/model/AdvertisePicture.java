/*
 * Picture entry pairing an image string with an int display flag, plus a toString for logging.
 */
package com.caltevex.ticketapp.model;

public class AdvertisePicture {

    private String img;
    /**
     * Left unset, the flag stays 0.
     */
    private int isdisplay;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsdisplay() {
        return isdisplay;
    }

    public void setIsdisplay(int isdisplay) {
        this.isdisplay = isdisplay;
    }

    @Override
    public String toString() {
        return "AdvertisePicture [img=" + img + ", isdisplay=" + isdisplay + "]";
    }


}
