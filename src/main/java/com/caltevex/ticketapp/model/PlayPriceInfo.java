/*
 * Holds one priced play session of a product: count, time, price, date, info text, status, buy
 * limits, an open-ticket flag, a start time and app-purchase fields. Status codes 1 to 5 drive two
 * label methods: getDesc gives only a parenthesized suffix, and getStatusDesc puts playinfo in
 * front of it. Most fields have no access modifier, so same-package code can set them without
 * setters.
 */
package com.caltevex.ticketapp.model;

public class PlayPriceInfo {
   int num;
   String time;
   float price;
   int productPlayId;
   int type;
   String playdate;
   String playinfo;
   int productId;
   int status;
   int buylimit;
   long begin_ticketti_time;
   /**
    * Boxed, so an unset value stays null, which isMobileExclusiveOpen treats as not open.
    */
   Integer isOpenTicket;
   int productPlayBuyLimitNum;
   private boolean ifCanBuyByApp;
   private String tpExplanation;
   private String playInfoString;
   
   public String getPlayInfoString() {
	return playInfoString;
}
public void setPlayInfoString(String playInfoString) {
	this.playInfoString = playInfoString;
}
   
   /**
    * Status 1 returns playinfo through string concatenation, so a null playinfo becomes the text
    * "null". Statuses 2 to 5 append a fixed label, e.g. status 2 with playinfo "10:00" gives
    * "10:00" followed by that label. Any other status, including the default 0, returns null.
    */
   public String getStatusDesc() {
	      switch (status) {
	      case 1:
	    	  return ""+playinfo;
	      case 2:
	    	  return playinfo+"(售完)";
	      case 3:
	    	  return playinfo+"(隐藏)";
	      case 4:
	    	  return playinfo+"(预订)";
	      case 5:
	    	  return playinfo+"(无效)";

	      default:
	    	  break;
	      }
	      return  null;
	      
   }
   
   /**
    * Same mapping as getStatusDesc without playinfo: status 1 gives an empty string, 2 to 5 a
    * label, and any other value null.
    */
   public String getDesc() {
	      switch (status) {
	      case 1:
	    	  return "";
	      case 2:
	    	  return "(售完)";
	      case 3:
	    	  return "(隐藏)";
	      case 4:
	    	  return "(预订)";
	      case 5:
	    	  return "(无效)";

	      default:
	    	  break;
	      }
	      return  null;
	      
}
   
   
public int getProductPlayBuyLimitNum() {
	return productPlayBuyLimitNum;
}
public void setProductPlayBuyLimitNum(int productPlayBuyLimitNum) {
	this.productPlayBuyLimitNum = productPlayBuyLimitNum;
}
public String getTpExplanation() {
	return tpExplanation;
}
public void setTpExplanation(String tpExplanation) {
	this.tpExplanation = tpExplanation;
}



public boolean getIfCanBuyByApp() {
	return ifCanBuyByApp;
}
public void setIfCanBuyByApp(boolean ifCanBuyByApp) {
	this.ifCanBuyByApp = ifCanBuyByApp;
}
private String onlyPriceMessage;
public String getOnlyPriceMessage() {
	return onlyPriceMessage;
}
public void setOnlyPriceMessage(String onlyPriceMessage) {
	this.onlyPriceMessage = onlyPriceMessage;
}
public int getNum() {
	return num;
}
public void setNum(int num) {
	this.num = num;
}
public String getTime() {
	return time;
}
public void setTime(String time) {
	this.time = time;
}
public float getPrice() {
	return price;
}
public void setPrice(float price) {
	this.price = price;
}
public int getProductPlayId() {
	return productPlayId;
}
public void setProductPlayId(int productPlayId) {
	this.productPlayId = productPlayId;
}
public int getType() {
	return type;
}
public void setType(int type) {
	this.type = type;
}
public String getPlaydate() {
	return playdate;
}
public void setPlaydate(String playdate) {
	this.playdate = playdate;
}
public String getPlayinfo() {
	return playinfo;
}
public void setPlayinfo(String playinfo) {
	this.playinfo = playinfo;
}
public int getProductId() {
	return productId;
}
public void setProductId(int productId) {
	this.productId = productId;
}
public int getStatus() {
	return status;
}
public void setStatus(int status) {
	this.status = status;
}
public int getBuylimit() {
	return buylimit;
}
public void setBuylimit(int buylimit) {
	this.buylimit = buylimit;
}


/**
 * Null when never set; unboxing it directly would throw NullPointerException.
 */
public Integer getIsOpenTicket(){
    return isOpenTicket;
}

public void setIsOpenTicket(Integer isOpen){
    this.isOpenTicket = isOpen;
}

public long getBegin_ticketti_time() {
  return begin_ticketti_time;
}

public void setBegin_ticketti_time(long startTime) {
  this.begin_ticketti_time = startTime;
}

/**
 * True only for a non-null value equal to 0, so a fresh object reads as not open.
 */
public boolean isMobileExclusiveOpen(){
    return isOpenTicket != null && isOpenTicket.intValue() == 0;
}

/**
 * Leaves out productPlayBuyLimitNum, ifCanBuyByApp, tpExplanation, playInfoString and
 * onlyPriceMessage.
 */
@Override
public String toString() {
	return "PlayPrice [num=" + num + ", time=" + time + ", price=" + price
			+ ", productPlayId=" + productPlayId + ", type=" + type
			+ ", playdate=" + playdate + ", playinfo=" + playinfo
			+ ", productId=" + productId + ", status=" + status + ", buylimit="
			+ buylimit + ", isOpenTicket=" + isOpenTicket + ", begin_ticketti_time=" + begin_ticketti_time +"]";
}


   
   
}
