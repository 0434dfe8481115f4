package com.caltevex.ticketapp;

import java.util.Observable;

/**
 * The observable of a fragment. Each notify marks it changed first, so every call reaches the
 * observers that FragmentProductBase registers.
 */
class RefreshObserver extends Observable {
    final FragmentBase fragment;

    RefreshObserver(FragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
