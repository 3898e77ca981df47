/*
 * Immutable holder for one festival row, built by FestivalDatabase from title, region, time,
 * address and content in that order; the month column only filters and is not kept.
 */
package com.zendaro.lichviet.lichvannien.model;

/**
 * A festival of table lehoi.
 */
public class Festival {
    private final String title;
    private final String region;
    private final String time;
    private final String address;
    private final String content;

    public Festival(String title, String region, String time, String address, String content) {
        this.title = title;
        this.region = region;
        this.time = time;
        this.address = address;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }
}
