/*
 * Holds a year, month and day, used both as the solar date given to solarToLunar and as the lunar
 * date it returns. Conversion works in whole local day numbers. newMoon gives a new moon in UT,
 * and newMoonDay turns it into a day in UTC+7. lunarMonth11 finds the month that holds the winter
 * solstice, and leapMonthOffset finds the leap month from the sun's 30-degree arcs at month
 * starts. Both conversions bracket the date between two consecutive month-11 starts and count
 * months from the first.
 */
package com.zendaro.lichviet.lichvannien.lunar;

import android.content.Context;

/**
 * A date of the Vietnamese lunar calendar (UTC+7), or a solar date, with the conversions between
 * the two: new moons and the major solar terms fix the months, and a lunar year of 13 months
 * repeats the first month that holds no major term.
 */
public class LunarDate {
    static final double TIME_ZONE = 7.0;
    private static final double SYNODIC_MONTH = 29.530588853;
    /** Julian day of the new moon of 1-1-1900, the origin of the new-moon count. */
    private static final double NEW_MOON_EPOCH = 2415021.076998695;
    static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    private final int year;
    private final int month;
    private final int day;
    /** 1 for a day of a leap month; set only on the results of solarToLunar. */
    private int leapMonth;
    /** The Julian day number of the solar date; set only on the results of solarToLunar. */
    private int julianDay;

    public LunarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int isLeapMonth() {
        return leapMonth;
    }

    /** "Ngày Giáp Tý": the can-chi of the day. */
    public String getDayGanzhi() {
        // The can and chi advance one per day with the day number, so the can repeats every 10
        // days and the chi every 12; the pair depends only on julianDay.
        return "Ngày " + CAN[(julianDay + 9) % 10] + " " + CHI[(julianDay + 1) % 12];
    }

    /** "Tháng Bính Dần": the can-chi of the lunar month; a leap month takes its month's. */
    public String getMonthGanzhi() {
        // The chi follows the month number alone: month 1 is Dần, month 11 Tý. The can cycles
        // through year*12 + month, so year 2024, month 1 gives (24288 + 4) % 10 = 2, Bính: "Tháng
        // Bính Dần".
        return "Tháng " + CAN[(year * 12 + month + 3) % 10] + " " + CHI[(month + 1) % 12];
    }

    /** "Năm Giáp Thìn": the can-chi of the lunar year. */
    public String getYearGanzhi() {
        return "Năm " + CAN[(year + 6) % 10] + " " + CHI[(year + 8) % 12];
    }

    /**
     * "Giờ Giáp Tý": the can-chi of the hour that holds hourOfDay, on a day whose can is dayCan.
     * The Tý hour from 23:00 opens the next day, so it takes that day's can.
     */
    public static String getHourLuckText(Context context, String dayCan, float hourOfDay) {
        // The cast comes before the division: 23.5 gives 24 / 2 % 12 = 0, Tý; 0.5 gives 0, Tý;
        // 13.0 gives 7, Mùi.
        int chi = ((int) (hourOfDay + 1) / 2) % 12;
        // An unknown can counts as Giáp. From 23:00 one is added, and the % 5 below absorbs a Quý
        // day that becomes 10.
        int dayCanIndex = Math.max(0, indexOf(CAN, dayCan)) + (hourOfDay >= 23 ? 1 : 0);
        // The Tý hour's can is twice the day's can within a cycle of five, and each later hour
        // adds one: a Giáp day has Giáp Tý and an Ất day Bính Tý.
        int can = ((dayCanIndex % 5) * 2 + chi) % 10;
        return "Giờ " + CAN[can] + " " + CHI[chi];
    }

    /** The lunar date of a solar date (its day may run past the month's end). */
    public static LunarDate solarToLunar(LunarDate solar) {
        int dayNumber = julianDayNumber(solar.day, solar.month, solar.year);
        // k is the mean lunation count, only an estimate; the true new moon k + 1 may still fall
        // on or before the date, so candidates are tried from k + 1 down.
        int k = (int) Math.floor((dayNumber - NEW_MOON_EPOCH) / SYNODIC_MONTH);
        int monthStart = newMoonDay(k + 1);
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k);
        }
        // New moon k may fall after the date though its mean one does not: the month began at k - 1.
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k - 1);
        }
        // The solar year is read back from the day number, because the input day may run past its
        // month.
        int solarYear = jdToDate(dayNumber)[2];
        int a11 = lunarMonth11(solarYear);
        int b11 = a11;
        int lunarYear;
        // If this year's month 11 starts on or after the date's month, the date lies between last
        // year's month 11 and this one. Otherwise it lies after this year's month 11, and the
        // bracket moves one year on.
        if (a11 >= monthStart) {
            lunarYear = solarYear;
            a11 = lunarMonth11(solarYear - 1);
        } else {
            lunarYear = solarYear + 1;
            b11 = lunarMonth11(solarYear + 1);
        }
        // Months are 29 or 30 days long, so integer division by 29 counts whole months since month
        // 11: 0 is month 11, and 2 is month 1.
        int diff = (monthStart - a11) / 29;
        int leap = 0;
        int lunarMonth = diff + 11;
        // More than 365 days between the two month-11 starts means the bracket holds 13 months.
        if (b11 - a11 > 365) {
            int leapMonthDiff = leapMonthOffset(a11);
            // From the leap month on, each month takes the number of the one before. With leap
            // offset 6, diff 5 is month 4, diff 6 is month 4 again with leap = 1, and diff 7 is
            // month 5.
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10;
                if (diff == leapMonthDiff) {
                    leap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        // Months 11 and 12 found early in the bracket (diff below 4) belong to the lunar year
        // before lunarYear; a month 11 reached with diff 12 or 13 stays in lunarYear.
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        LunarDate lunar = new LunarDate(lunarYear, lunarMonth, dayNumber - monthStart + 1);
        lunar.leapMonth = leap;
        lunar.julianDay = dayNumber;
        return lunar;
    }

    /**
     * The solar date of a lunar date (of a leap month when lunar.isLeapMonth() is 1), or null
     * where that lunar date does not exist.
     */
    public static LunarDate lunarToSolar(LunarDate lunar) {
        int a11;
        int b11;
        // Months 11 and 12 of lunar year Y count from the solstice month of solar year Y; earlier
        // months count from that of year Y - 1.
        if (lunar.month < 11) {
            a11 = lunarMonth11(lunar.year - 1);
            b11 = lunarMonth11(lunar.year);
        } else {
            a11 = lunarMonth11(lunar.year);
            b11 = lunarMonth11(lunar.year + 1);
        }
        // a11 is already a new-moon day, so rounding recovers its lunation count exactly.
        int k = (int) Math.floor(0.5 + (a11 - NEW_MOON_EPOCH) / SYNODIC_MONTH);
        int offset = lunar.month - 11;
        if (offset < 0) {
            offset += 12;
        }
        if (b11 - a11 > 365) {
            int leapOffset = leapMonthOffset(a11);
            // The leap month repeats the month before it: offset 6 gives month 4, and offset 1
            // gives 11 after wrapping.
            int leapMonth = leapOffset - 2;
            if (leapMonth < 0) {
                leapMonth += 12;
            }
            // A leap request is valid only for that year's leap month. The leap month itself, and
            // every month from the leap offset on, sits one lunation later.
            if (lunar.leapMonth != 0 && lunar.month != leapMonth) {
                return null;
            } else if (lunar.leapMonth != 0 || offset >= leapOffset) {
                offset += 1;
            }
        } else if (lunar.leapMonth != 0) {
            return null;
        }
        int monthStart = newMoonDay(k + offset);
        // The day must fit the month found, whose length (29 or 30) is measured to the next new
        // moon, so day 30 of a 29-day month returns null.
        if (lunar.day < 1 || lunar.day > newMoonDay(k + offset + 1) - monthStart) {
            return null;
        }
        int[] date = jdToDate(monthStart + lunar.day - 1);
        return new LunarDate(date[2], date[1], date[0]);
    }

    /** The position of name in names, or -1. */
    static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int julianDayNumber(int day, int month, int year) {
        return (int) Math.floor(AstroUtils.julianDay(day, month, year) + 0.5);
    }

    /** Day, month and year of a Julian day number. */
    private static int[] jdToDate(int jd) {
        int a;
        int b;
        int c;
        // Day numbers after 2299160 are read as Gregorian dates, earlier ones as Julian-calendar
        // dates; the result is {day, month, year}.
        if (jd > 2299160) {
            a = jd + 32044;
            b = (4 * a + 3) / 146097;
            c = a - (b * 146097) / 4;
        } else {
            b = 0;
            c = jd + 32082;
        }
        int d = (4 * c + 3) / 1461;
        int e = c - (1461 * d) / 4;
        int m = (5 * e + 2) / 153;
        return new int[]{e - (153 * m + 2) / 5 + 1, m + 3 - 12 * (m / 10), b * 100 + d - 4800 + m / 10};
    }

    /** Julian day (UT) of the k-th new moon after 1-1-1900. */
    private static double newMoon(int k) {
        double T = k / 1236.85;
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3;
        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
        double M = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3;
        double Mpr = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3;
        double F = 21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3;
        double C1 = (0.1734 - 0.000393 * T) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M);
        C1 = C1 - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr);
        C1 = C1 - 0.0004 * Math.sin(dr * 3 * Mpr);
        C1 = C1 + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(dr * (M + Mpr));
        C1 = C1 - 0.0074 * Math.sin(dr * (M - Mpr)) + 0.0004 * Math.sin(dr * (2 * F + M));
        C1 = C1 - 0.0004 * Math.sin(dr * (2 * F - M)) - 0.0006 * Math.sin(dr * (2 * F + Mpr));
        C1 = C1 + 0.0010 * Math.sin(dr * (2 * F - Mpr)) + 0.0005 * Math.sin(dr * (2 * Mpr + M));
        double deltaT;
        if (T < -11) {
            deltaT = 0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3;
        } else {
            deltaT = -0.000278 + 0.000265 * T + 0.000262 * T2;
        }
        return jd1 + C1 - deltaT;
    }

    /** The local day number on which the k-th new moon falls. */
    private static int newMoonDay(int k) {
        // Adding 0.5 and 7/24 before flooring turns a UT Julian date into the number of the local
        // day it falls on.
        return (int) Math.floor(newMoon(k) + 0.5 + TIME_ZONE / 24);
    }

    /** Which of the 12 major-term arcs (0..11) the sun is in at the start of a local day. */
    private static int sunArc(int dayNumber) {
        // Subtracting 0.5 and 7/24 from a day number gives local midnight in UT. With 30-degree
        // arcs the value runs 0 to 11, and arc 9 begins at the winter solstice.
        return (int) Math.floor(AstroUtils.sunLongitude(dayNumber - 0.5 - TIME_ZONE / 24) / 30);
    }

    /** The first day of the lunar month that holds the winter solstice of a solar year. */
    private static int lunarMonth11(int year) {
        int off = julianDayNumber(31, 12, year) - 2415021;
        int k = (int) Math.floor(off / SYNODIC_MONTH);
        int nm = newMoonDay(k);
        // If the new moon found lies at or past the solstice, the solstice belongs to the month
        // before, so that month's start is taken instead.
        if (sunArc(nm) >= 9) {
            nm = newMoonDay(k - 1);
        }
        return nm;
    }

    /** How many months after month 11 (starting a11) the leap month, the first without a major term, comes. */
    private static int leapMonthOffset(int a11) {
        int k = (int) Math.floor((a11 - NEW_MOON_EPOCH) / SYNODIC_MONTH + 0.5);
        int last;
        int i = 1;
        int arc = sunArc(newMoonDay(k + i));
        // Steps through month starts after month 11. The first two consecutive starts in the same
        // arc mark a month with no major term, and the cap ends the search at 13.
        do {
            last = arc;
            i++;
            arc = sunArc(newMoonDay(k + i));
        } while (arc != last && i < 14);
        // i - 1 is the offset from month 11 of the first month of that pair.
        return i - 1;
    }
}
