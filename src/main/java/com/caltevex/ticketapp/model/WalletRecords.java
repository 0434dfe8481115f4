/*
 * Groups one Wallet, an array of EWalletRecord and a Page object into a single result, storing
 * each reference as given.
 */
package com.caltevex.ticketapp.model;

public class WalletRecords {
	private Wallet wallet;
	private EWalletRecord[] records;
	private Page page;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public EWalletRecord[] getRecords() {
		return records;
	}

	public void setRecords(EWalletRecord[] records) {
		this.records = records;
	}

	public Wallet getWallet() {
		return wallet;
	}

	public void setWallet(Wallet wallet) {
		this.wallet = wallet;
	}

}
