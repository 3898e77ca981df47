package com.zendaro.lichviet.lichvannien.model;

/**
 * A row of the prayer list: first is a group title, second a prayer's title and third its id.
 * Unset parts stay empty.
 */
public class PrayItem {
    private String first = "";
    private String second = "";
    private String third = "";

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
