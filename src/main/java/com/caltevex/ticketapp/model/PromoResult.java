package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * Serializable list of PromoItem entries, together with canUseCout, an int count kept apart from
 * the array.
 */
public class PromoResult implements Serializable {

	private static final long serialVersionUID = 3618041662225659910L;

	private PromoItem[] promoList;

    /**
     * Nothing ties canUseCout to promoList.length; it holds whatever value was last set.
     */
    private int canUseCout;

    public PromoItem[] getPromoList() {
        return promoList;
    }

    public void setPromoList(PromoItem[] promoList) {
        this.promoList = promoList;
    }

	public int getCanUseCout() {
		return canUseCout;
	}

	public void setCanUseCout(int canUseCout) {
		this.canUseCout = canUseCout;
	}
}
