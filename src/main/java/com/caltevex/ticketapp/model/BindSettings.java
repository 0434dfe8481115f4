/*
 * Carries two flags, whether binding is allowed and whether a password is needed, and both read
 * false until they are set.
 */
package com.caltevex.ticketapp.model;

public class BindSettings {
    private boolean isCanBind;
    private boolean needPwd;

    public boolean isCanBind() {
        return isCanBind;
    }

    public void setCanBind(boolean isCanBind) {
        this.isCanBind = isCanBind;
    }

    public boolean isNeedPwd() {
        return needPwd;
    }

    public void setNeedPwd(boolean needPwd) {
        this.needPwd = needPwd;
    }
}
