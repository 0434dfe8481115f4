/*
 * Serializable wrapper that holds one RobTicketProduct as seckillShare, null until setSeckillShare
 * is called.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SeckillShareResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private RobTicketProduct seckillShare;

	public RobTicketProduct getSeckillShare() {
		return seckillShare;
	}

	public void setSeckillShare(RobTicketProduct seckillShare) {
		this.seckillShare = seckillShare;
	}
	
}
