/*
 * Holds one order in flat form, with uppercase fields for id, times, status, price, quantity and
 * several strings. Each field has a getter and a setter that takes a parameter named value. Unlike
 * OrderInfo and OrderDetail, this class does not implement Serializable.
 */
package com.caltevex.ticketapp.model;

public class OrderSummary 
{
	 /**
	  * Package-private fields let same-package code set them directly, bypassing the setters.
	  */
	 int ORDERSID;
	 String CREATETIME;
	 int PSXX;
	 /**
	  * DZTYPE is typed Object here, while OrderInfo keeps dztype as a String, so copying a value
	  * across needs a cast or conversion.
	  */
	 Object DZTYPE;
	 int STATUS;
	 int PAYSTATUS;
	 String STATUSSTR;
	 String PLAYDATE;
	 /**
	  * PRICE is a float, so decimal prices are held approximately.
	  */
	 float PRICE;
	 int NUM;
	 /**
	  * TIME is a String here, while OrderDetail stores time as Object.
	  */
	 String TIME;
	 String NAME;
	 String VENUESID;
	 String VNAME;
	 int TYPE;
	 String IMGPATH;
	 
	 /**
	  * Because the names are all caps, JavaBeans introspection keeps them unchanged: getORDERSID
	  * maps to the property ORDERSID, since a name whose first two letters are uppercase is not
	  * decapitalized.
	  */
	 public int getTYPE() {
			return TYPE;
		}
		public void setTYPE(int value) {
			this.TYPE = value;
		}
		public String getIMGPATH() {
			return IMGPATH;
		}
		public void setIMGPATH(String value) {
			this.IMGPATH = value;
		}
		public String getVENUESID() {
			return VENUESID;
		}
		public void setVENUESID(String value) {
			this.VENUESID = value;
		}
		public String getVNAME() {
			return VNAME;
		}
		public void setVNAME(String value) {
			this.VNAME = value;
		}
		public int getORDERSID() {
			return ORDERSID;
		}
		public void setORDERSID(int value) {
			this.ORDERSID = value;
		}
		public String getCREATETIME() {
			return CREATETIME;
		}
		public void setCREATETIME(String value) {
			this.CREATETIME = value;
		}
		public int getPSXX() {
			return PSXX;
		}
		public void setPSXX(int value) {
			this.PSXX = value;
		}
		public Object getDZTYPE() {
			return DZTYPE;
		}
		public void setDZTYPE(Object value) {
			this.DZTYPE = value;
		}
		public int getSTATUS() {
			return STATUS;
		}
		public void setSTATUS(int value) {
			this.STATUS = value;
		}
		public int getPAYSTATUS() {
			return PAYSTATUS;
		}
		public void setPAYSTATUS(int value) {
			this.PAYSTATUS = value;
		}
		public String getPLAYDATE() {
			return PLAYDATE;
		}
		public void setPLAYDATE(String value) {
			this.PLAYDATE = value;
		}
		public float getPRICE() {
			return PRICE;
		}
		public void setPRICE(float value) {
			this.PRICE = value;
		}
		public int getNUM() {
			return NUM;
		}
		public void setNUM(int value) {
			this.NUM = value;
		}
		public String getTIME() {
			return TIME;
		}
		public void setTIME(String value) {
			this.TIME = value;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String value) {
			this.NAME = value;
		}
		public String getSTATUSSTR() {
			return STATUSSTR;
		}
		public void setSTATUSSTR(String value) {
			this.STATUSSTR = value;
		}
		@Override
		public String toString() {
			return "OrderSummary [ORDERSID=" + ORDERSID + ", CREATETIME=" + CREATETIME + ", PSXX=" + PSXX + ", DZTYPE="
					+ DZTYPE + ", STATUS=" + STATUS + ", PAYSTATUS=" + PAYSTATUS + ", STATUSSTR=" + STATUSSTR
					+ ", PLAYDATE=" + PLAYDATE + ", PRICE=" + PRICE + ", NUM=" + NUM + ", TIME=" + TIME + ", NAME="
					+ NAME + ", VENUESID=" + VENUESID + ", VNAME=" + VNAME + ", IMGPATH=" + IMGPATH + "]";
		}
		 
		
}
