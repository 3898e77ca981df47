package com.zendaro.lichviet.lichvannien.model;

/**
 * A quote and its author, as DataBaseHelper reads them from columns 1 and 2.
 */
public class ThreePartText {
    private final String first;
    private final String second;

    public ThreePartText(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
