/*
 * Serializable description of a link to open, made of an Integer open type, a source string and a
 * nested LinkInfo.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 开放链接
 */
public class OpenLink implements Serializable {
    /** 序列号 */
    private static final long serialVersionUID = 1L;
    //打开类型
    private Integer openType;
    //打开链接来源
    private String openSource;
    //链接信息
    private LinkInfo linkInfo;

    /**
     * openType is a boxed Integer, so this returns null when no type was set, and unboxing that
     * result into an int throws NullPointerException.
     */
    public Integer getOpenType() {
        return openType;
    }

    public void setOpenType(Integer openType) {
        this.openType = openType;
    }

    public String getOpenSource() {
        return openSource;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    /**
     * The LinkInfo object is stored by reference, so later changes to it through the caller's
     * reference show up here.
     */
    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

}
