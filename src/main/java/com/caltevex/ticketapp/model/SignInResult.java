/*
 * Result of a sign-in: a boxed integralValue, a duibaURL string, flags for an existing sign
 * activity and for showing a dialog, and a SignLevelInfo page detail.
 */
package com.caltevex.ticketapp.model;

/**
 * 签到结果
 */
public class SignInResult {
    /**
     * A boxed Integer lets an absent value stay null instead of 0. Unboxing it without a check
     * throws NullPointerException.
     */
    private Integer integralValue;
    private String duibaURL;
    private boolean existsSignActivity;
    /**
     * Both flags default to false, so an unset result reports no activity and no dialog.
     */
    private boolean showDialog;
    private SignLevelInfo pageDetailContent;

    public String getDuibaURL() {
        return duibaURL;
    }

    public void setDuibaURL(String duibaURL) {
        this.duibaURL = duibaURL;
    }

    public boolean isExistsSignActivity() {
        return existsSignActivity;
    }

    public void setExistsSignActivity(boolean existsSignActivity) {
        this.existsSignActivity = existsSignActivity;
    }

    public Integer getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(Integer integralValue) {
        this.integralValue = integralValue;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }


    public SignLevelInfo getPageDetailContent() {
        return pageDetailContent;
    }


    public void setPageDetailContent(SignLevelInfo pageDetailContent) {
        this.pageDetailContent = pageDetailContent;
    }


    @Override
    public String toString() {
        // Concatenation renders null fields as null and calls pageDetailContent's own toString
        // when it is set.
        return "TSignIn [integralValue=" + integralValue + ", duibaURL=" + duibaURL
                + ", existsSignActivity=" + existsSignActivity + ", showDialog=" + showDialog
                + ", PageDetailContent=" + pageDetailContent + "]";
    }

}
