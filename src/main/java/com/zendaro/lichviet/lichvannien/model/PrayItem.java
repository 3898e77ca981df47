/*
 * One row type serves both kinds of entry; fields start as empty strings, so a header row leaves
 * title and id empty, and a prayer row leaves the header empty.
 */
package com.zendaro.lichviet.lichvannien.model;

/**
 * A row of the prayer list: a group header, or a prayer's title and its id. Unset parts stay
 * empty.
 */
public class PrayItem {
    private String header = "";
    private String title = "";
    private String id = "";

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
