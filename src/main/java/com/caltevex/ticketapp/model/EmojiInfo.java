/*
 * Holds an emoji's name, URL text, a start flag and a start time, built either all at once through
 * the four-argument constructor or empty and then filled through setters.
 */
package com.caltevex.ticketapp.model;

public class EmojiInfo {
	public String getEmojiName() {
		return emojiName;
	}
	public void setEmojiName(String emojiName) {
		this.emojiName = emojiName;
	}
	public String getEmojiUrls() {
		return emojiUrls;
	}
	public void setEmojiUrls(String emojiUrls) {
		this.emojiUrls = emojiUrls;
	}
	public boolean isStartEmoji() {
		return startEmoji;
	}
	public void setStartEmoji(boolean startEmoji) {
		this.startEmoji = startEmoji;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public EmojiInfo(String emojiName, String emojiUrls, boolean startEmoji,
			long startTime) {
		super();
		this.emojiName = emojiName;
		this.emojiUrls = emojiUrls;
		this.startEmoji = startEmoji;
		this.startTime = startTime;
	}
	private String emojiName;
	private String emojiUrls;
	private boolean startEmoji;
	private long startTime;
	/**
	 * The empty constructor leaves the name and URLs null, the flag false and the time 0.
	 */
	public EmojiInfo(){
		
	}
}
