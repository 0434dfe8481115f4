/*
 * Pairs a Page with an array of Highlight entries held as PromotionLinkList.
 */
package com.caltevex.ticketapp.model;

public class PromotionPage {
    private Page page;
    // 推介列表
    private Highlight[]   PromotionLinkList;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Highlight[] getPromotionLinkList() {
        return PromotionLinkList;
    }

    /**
     * The field name starts with an upper-case P and differs from the parameter, so the plain
     * assignment needs no this qualifier.
     */
    public void setPromotionLinkList(Highlight[] promotionLinkList) {
        PromotionLinkList = promotionLinkList;
    }
}
