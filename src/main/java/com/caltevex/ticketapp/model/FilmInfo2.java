/*
 * Holds one film record with descriptive, rating, image and price fields, read and written through
 * plain getters and setters that neither check nor convert values; toString prints all 26 fields
 * in declaration order for logging.
 */
package com.caltevex.ticketapp.model;

/**
 * It does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class FilmInfo2 {

	/**
	 * averagedegree, fouseAmount, saleAmount and the price fields are text, so numeric comparison
	 * needs parsing; as strings "100" orders before "99".
	 */
	private String averagedegree;// 平均分
	/**
	 * The count and film number fields are boxed Integer and default to null, so unboxing an unset
	 * one into int throws NullPointerException.
	 */
	private Integer cinemaCount;// 影院数量
	private String company;
	/**
	 * dates is the only primitive field, so it defaults to 0 instead of null, and an unset value
	 * cannot be told apart from a real 0.
	 */
	private long dates;
	private String director; // 导演
	private String duration; // 时长
	private Integer filmCount;
	/**
	 * filmDes and filmDesc are separate fields with separate accessors; setting one leaves the
	 * other unchanged.
	 */
	private String filmDes;
	private String filmDesc; // 剧情介绍
	private String filmName; // 电影名称
	private Integer filmNo;
	private String filmType;// 电影类型
	/**
	 * firstShowDate is text while dates is a long, and nothing here keeps the two consistent with
	 * each other.
	 */
	private String firstShowDate; // 上映日期
	private String fouseAmount;// 收藏
	/**
	 * frontImg, gaoqingPic and hengPic are independent strings; nothing here fills one from
	 * another when it is missing.
	 */
	private String frontImg;
	private String gaoqingPic;
	private String hengPic;
	private String mainActors; // 演员
	private String originArea; // 国家地区
	private String saleAmount;
	private String salePrice;
	private String ticketPrice;
	private String filmCritic;//影评
	private String showType;
	private String filmMsg;
	private String language;//语言	

	public String getAveragedegree() {
		return averagedegree;
	}
	public void setAveragedegree(String averagedegree) {
		this.averagedegree = averagedegree;
	}
	public Integer getCinemaCount() {
		return cinemaCount;
	}
	public void setCinemaCount(Integer cinemaCount) {
		this.cinemaCount = cinemaCount;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public long getDates() {
		return dates;
	}
	public void setDates(long dates) {
		this.dates = dates;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public Integer getFilmCount() {
		return filmCount;
	}
	public void setFilmCount(Integer filmCount) {
		this.filmCount = filmCount;
	}
	public String getFilmDes() {
		return filmDes;
	}
	public void setFilmDes(String filmDes) {
		this.filmDes = filmDes;
	}
	public String getFilmDesc() {
		return filmDesc;
	}
	public void setFilmDesc(String filmDesc) {
		this.filmDesc = filmDesc;
	}
	public String getFilmName() {
		return filmName;
	}
	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
	public Integer getFilmNo() {
		return filmNo;
	}
	public void setFilmNo(Integer filmNo) {
		this.filmNo = filmNo;
	}
	public String getFilmType() {
		return filmType;
	}
	public void setFilmType(String filmType) {
		this.filmType = filmType;
	}
	public String getFirstShowDate() {
		return firstShowDate;
	}
	public void setFirstShowDate(String firstShowDate) {
		this.firstShowDate = firstShowDate;
	}
	public String getFouseAmount() {
		return fouseAmount;
	}
	public void setFouseAmount(String fouseAmount) {
		this.fouseAmount = fouseAmount;
	}
	public String getFrontImg() {
		return frontImg;
	}
	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}
	public String getGaoqingPic() {
		return gaoqingPic;
	}
	public void setGaoqingPic(String gaoqingPic) {
		this.gaoqingPic = gaoqingPic;
	}
	public String getHengPic() {
		return hengPic;
	}
	public void setHengPic(String hengPic) {
		this.hengPic = hengPic;
	}
	public String getMainActors() {
		return mainActors;
	}
	public void setMainActors(String mainActors) {
		this.mainActors = mainActors;
	}
	public String getOriginArea() {
		return originArea;
	}
	public void setOriginArea(String originArea) {
		this.originArea = originArea;
	}
	public String getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getFilmCritic() {
		return filmCritic;
	}
	public void setFilmCritic(String filmCritic) {
		this.filmCritic = filmCritic;
	}
	public String getShowType() {
		return showType;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	public String getFilmMsg() {
		return filmMsg;
	}
	public void setFilmMsg(String filmMsg) {
		this.filmMsg = filmMsg;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * Output begins with RecordsFilmSearch rather than the class name; null fields print as null
	 * and dates prints as a plain number such as 0.
	 */
	@Override
	public String toString() {
		return "RecordsFilmSearch [averagedegree=" + averagedegree
				+ ", cinemaCount=" + cinemaCount + ", company=" + company
				+ ", dates=" + dates + ", director=" + director + ", duration="
				+ duration + ", filmCount=" + filmCount + ", filmDes="
				+ filmDes + ", filmDesc=" + filmDesc + ", filmName=" + filmName
				+ ", filmNo=" + filmNo + ", filmType=" + filmType
				+ ", firstShowDate=" + firstShowDate + ", fouseAmount="
				+ fouseAmount + ", frontImg=" + frontImg + ", gaoqingPic="
				+ gaoqingPic + ", hengPic=" + hengPic + ", mainActors="
				+ mainActors + ", originArea=" + originArea + ", saleAmount="
				+ saleAmount + ", salePrice=" + salePrice + ", ticketPrice="
				+ ticketPrice + ", filmCritic=" + filmCritic + ", showType="
				+ showType + ", filmMsg=" + filmMsg + ", language=" + language
				+ "]";
	}

}
