/*
 * Holds a configuration response: an int flag for whether an update is needed, an int flag for
 * re-downloading invoice settings, and emoji data.
 */
package com.caltevex.ticketapp.model;

public class UpdateConfig {
	/**
	 * 是否需要更新
	 */
	private int needUpdate;
	/**
	 * 是否需要重新下载发票配置
	 */
	private int redownloadInvoiceInfo;
	/**
	 * 表情信息
	 */
	private EmojiInfo emoji;
	
	public int getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(int needUpdate) {
		this.needUpdate = needUpdate;
	}

	public int getRedownloadInvoiceInfo() {
		return redownloadInvoiceInfo;
	}

	public void setRedownloadInvoiceInfo(int redownloadInvoiceInfo) {
		this.redownloadInvoiceInfo = redownloadInvoiceInfo;
	}

	public EmojiInfo getEmoji() {
		return emoji;
	}

	public void setEmoji(EmojiInfo emoji) {
		this.emoji = emoji;
	}

	/**
	 * Sets all three fields at once. The no-argument constructor below leaves both flags at 0 and
	 * emoji at null until the setters run.
	 */
	public UpdateConfig(int needUpdate, int redownloadInvoiceInfo,
			EmojiInfo emoji) {
		super();
		this.needUpdate = needUpdate;
		this.redownloadInvoiceInfo = redownloadInvoiceInfo;
		this.emoji = emoji;
	}

	public UpdateConfig(){}
}
