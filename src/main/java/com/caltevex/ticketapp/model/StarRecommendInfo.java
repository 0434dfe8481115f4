/*
 * Holds a nickname, a time string and an array of StarRecommend entries, serializable with no
 * declared serialVersionUID.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.Arrays;

public class StarRecommendInfo implements Serializable {
	
	private String nickname;
	private String nowdate;// 当前时间
	StarRecommend[] starRecommends;  
	
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNowdate() {
		return nowdate;
	}

	public void setNowdate(String nowdate) {
		this.nowdate = nowdate;
	}

	public StarRecommend[] getStarRecommends() {
		return starRecommends;
	}
	public void setStarRecommends(StarRecommend[] starRecommends) {
		this.starRecommends = starRecommends;
	}

	
	
	/**
	 * With nickname a, nowdate b and no array set, this returns StarRecommends
	 * [starRecommends=null]nickname=a,nowdate:b, since Arrays.toString(null) yields null.
	 */
	@Override
	public String toString() {
		return "StarRecommends [starRecommends="
				+ Arrays.toString(starRecommends) + "]nickname="+nickname+",nowdate:"+nowdate;
	}
	
}
