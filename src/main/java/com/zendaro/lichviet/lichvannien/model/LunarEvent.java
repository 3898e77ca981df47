/*
 * Plain holder whose public fields the list screen reads and writes directly; dayType uses the
 * codes that Almanac.getDayType returns, so its result can be stored as it is.
 */
package com.zendaro.lichviet.lichvannien.model;

/**
 * One holiday of a month as EventListDialog shows it: its name, the label with its solar and
 * lunar date, and the good/bad day type (0 none, 1 hoàng đạo, 2 hắc đạo).
 */
public class LunarEvent {
    /** 0 for a holiday on a solar date, any other value for a lunar date, as in table ngayle. */
    public int dateType;
    public String name;
    public String label;
    public int dayType;

    public LunarEvent(int dateType, String name, String label, int dayType) {
        this.dateType = dateType;
        this.name = name;
        this.label = label;
        this.dayType = dayType;
    }
}
