/*
 * Pairs an array of Passenger entries with a Page object; neither field is checked or copied.
 */
package com.caltevex.ticketapp.model;

public class ContactsWrapper {

	Passenger[] contactsIdCards;
	Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Passenger[] getContactsIdCards() {
		return contactsIdCards;
	}

	public void setContactsIdCards(Passenger[] contactsIdCards) {
		this.contactsIdCards = contactsIdCards;
	}

}
