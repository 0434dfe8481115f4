/*
 * Search keyword set: a default keyword string and an array of KeyWord entries, each with a plain
 * getter and setter.
 */
package com.caltevex.ticketapp.model;

public class SearchKeyWords {

    String defaultKeyWord;
    KeyWord[] keyWordList;

    public String getDefaultKeyWord() {
        return defaultKeyWord;
    }

    public void setDefaultKeyWord(String defaultKeyWord) {
        this.defaultKeyWord = defaultKeyWord;
    }

    public KeyWord[] getKeyWordList() {
        return keyWordList;
    }

    public void setKeyWordList(KeyWord[] keyWordList) {
        this.keyWordList = keyWordList;
    }


}
