/*
 * Holds one usability flag that starts as true, so a new instance counts as usable until
 * setIsCanUsed(false) is called.
 */
package com.caltevex.ticketapp.model;

public class UsableState {
    private boolean isCanUsed = true;

    public boolean getIsCanUsed() {
        return isCanUsed;
    }

    public void setIsCanUsed(boolean isCanUsed) {
        this.isCanUsed = isCanUsed;
    }
}
