package com.zendaro.lichviet.lichvannien.lunar;

/**
 * Static helpers that turn a calendar date into a Julian day number and the sun's longitude in
 * degrees.
 */
public class AstroUtils {
    // some utilities for astronomical calculations
    public static int floorToInt(double value) {
        // Math.floor runs before the cast so that negative values round down. For example, -0.5
        // gives -1, while a plain (int) cast would give 0.
        return (int) Math.floor(value);
    }

    public static double sunLongitude(double jdn) {
        // input: Julian day number
        // output: principal value of the sun's longitude
        double T = (jdn - 2451545.0) / 36525; // Time in Julian centuries from
        // 2000-01-01 12:00:00 GMT
        double T2 = T*T;
        double dr = Math.PI/180; // degree to radian
        double M = 357.52910 + 35999.05030*T - 0.0001559*T2 - 0.00000048*T*T2; // mean anomaly, degree
        double L0 = 280.46645 + 36000.76983*T + 0.0003032*T2; // mean longitude, degree
        double DL = (1.914600 - 0.004817*T - 0.000014*T2)*Math.sin(dr*M);
        DL = DL + (0.019993 - 0.000101*T)*Math.sin(dr*2*M) + 0.000290*Math.sin(dr*3*M);
        // L can fall outside 0..360 or be negative. Because the floor rounds toward negative
        // infinity, 725.3 becomes 5.3 and -10 becomes 350.
        double L = L0 + DL; // true longitude, degree
        // Normalize to [0, 360)
        L = L - 360*(floorToInt(L/360));
        return L;
    }

    public static double julianDay(int date, int month, int year) {
        // input: d, m, y
        // output: the Julian day number of this date
        // Positive years are AD, negative years BC.
        // Gregorian calendar was adopted on Oct. 15, 1582.
        double a, b, day;
        // Dates from 15 Oct 1582 onward take the Gregorian branch. Earlier dates, including 5–14
        // Oct 1582, are read as Julian dates.
        if (year > 1582 || year == 1582 && month > 10
                || year == 1582 && month == 10 && date > 14) {
            // Gregorian calendar
            a = 367*year -
            floorToInt(7*(year + floorToInt((month + 9)/12))/4) -
            floorToInt(3*(floorToInt((year + floorToInt((month - 9)/7))/100) + 1)/4) + floorToInt(275*month/9) + date;
            b = 1721028.5;
        } else {
            // Julian calendar
            a = 367*year - floorToInt(7*(year + 5001 + floorToInt((month - 9)/7))/4) +
            floorToInt((275*month)/9) + date;
            b = 1729776.5;
        }
        // Both offsets end in .5, so the result is the Julian day at midnight that starts the
        // given date.
        day = a + b;
        return day;
    }

    /**
     * The result is always 0..359 because sunLongitude stays in [0, 360). For example, 123.9 gives
     * 123.
     */
    public static int getSunLongitudeDegrees(int dd, int mm, int yy) {
        // sun longitude of the given date, in whole degrees
        double lng = sunLongitude(julianDay(dd, mm, yy));
        return floorToInt(lng);
    }
}
