/*
 * Checks the lunar calendar code: conversion between solar and lunar dates, including leap months
 * and months of 29 days, the can chi of day, month, year and hour, the kind of a day and its lucky
 * hours, almanac readings of a date and a birth year, the 28-star cycle, and the weekday and
 * two-digit helpers. lunar and solar turn each conversion into one string, so every case fits into
 * a single assertEquals.
 */
package com.zendaro.lichviet.lichvannien.lunar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LunarCoreTest {
    /**
     * Almanac, StarInfo and the hour text read their strings through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String lunar(int year, int month, int day) {
        LunarDate d = LunarDate.solarToLunar(new LunarDate(year, month, day));
        // isLeapMonth returns an int, where 1 means a leap month.
        return d.getDay() + "/" + d.getMonth() + (d.isLeapMonth() == 1 ? "N" : "") + "/" + d.getYear();
    }

    private static String solar(int year, int month, int day) {
        // Takes a lunar date; lunarToSolar gives null for a day that does not exist, so such cases
        // are checked directly rather than through this helper.
        LunarDate d = LunarDate.lunarToSolar(new LunarDate(year, month, day));
        return d.getDay() + "/" + d.getMonth() + "/" + d.getYear();
    }

    @Test
    public void tetAndLeapMonthsConvertBothWays() {
        assertEquals("1/1/2023", lunar(2023, 1, 22));
        assertEquals("1/1/2024", lunar(2024, 2, 10));
        assertEquals("1/1/2025", lunar(2025, 1, 29));
        assertEquals("10/2/2024", solar(2024, 1, 1));
        assertEquals("29/1/2025", solar(2025, 1, 1));
        // 2023 repeats its second month: 22-3-2023 opens the leap month, and the day before
        // closes the second month proper.
        assertEquals("1/2N/2023", lunar(2023, 3, 22));
        assertEquals("30/2/2023", lunar(2023, 3, 21));
        // 23-5-2020 opens the leap fourth month of 2020.
        assertEquals("1/4N/2020", lunar(2020, 5, 23));
        assertEquals("12/12/2023", lunar(2024, 1, 22));
        // The solar day may run past the end of the month: day 32 of December 2023 is 1 January,
        // day 63 is 1 February and day 72 is 10 February, the Tết of 2024.
        assertEquals("1/1/2024", lunar(2023, 12, 32 + 31 + 9));
        // The new moon of 7-5-2054 comes late: that day still closes the third month.
        assertEquals("30/3/2054", lunar(2054, 5, 7));
    }

    @Test
    public void aLunarDayPastTheMonthsEndDoesNotExist() {
        // Lunar month 1 of 2024 runs from 10-2 to 9-3: 29 days; month 12 of 2023 has 30.
        assertEquals("9/3/2024", solar(2024, 1, 29));
        // Day 30 of a 29-day lunar month gives null.
        assertNull(LunarDate.lunarToSolar(new LunarDate(2024, 1, 30)));
        assertEquals("9/2/2024", solar(2023, 12, 30));
    }

    @Test
    public void canChiOfDayMonthYearAndHour() {
        LunarDate d = LunarDate.solarToLunar(new LunarDate(2000, 1, 1));
        assertEquals("Ngày Mậu Ngọ", d.getDayGanzhi());
        LunarDate tet = LunarDate.solarToLunar(new LunarDate(2024, 2, 10));
        assertEquals("Năm Giáp Thìn", tet.getYearGanzhi());
        assertEquals("Tháng Bính Dần", tet.getMonthGanzhi());
        assertEquals("Ngày Giáp Thìn", tet.getDayGanzhi());
        // The hour is passed as a float: 0.5 and 12 fall in the Tý and Ngọ hours of a Giáp day.
        // 23.5 is a Tý hour again but takes the stem Bính, so the hour from 23:00 counts with the
        // following day.
        assertEquals("Giờ Giáp Tý", LunarDate.getHourLuckText(context, "Giáp", 0.5f));
        assertEquals("Giờ Canh Ngọ", LunarDate.getHourLuckText(context, "Giáp", 12f));
        assertEquals("Giờ Bính Tý", LunarDate.getHourLuckText(context, "Giáp", 23.5f));
    }

    @Test
    public void dayTypeAndLuckyHoursFollowTheChi() {
        // Month 1 opens Thanh Long on Tý: Tý is hoàng đạo, Dần (Thiên Hình) hắc đạo.
        assertEquals(1, Almanac.getDayType("Ngày Giáp Tý", 1));
        assertEquals(2, Almanac.getDayType("Ngày Bính Dần", 1));
        assertEquals(1, Almanac.getDayType("Ngày Bính Dần", 2));
        // Text with no chi in it gives 0 rather than a day kind.
        assertEquals(0, Almanac.getDayType("", 1));
        // The six lucky hours of a Tý day, each with its clock range.
        assertEquals("Tý (23-1), Sửu (1-3), Mão (5-7), Ngọ (11-13), Thân (15-17), Dậu (17-19)",
                new Almanac(context).getHourName("Tý"));
    }

    @Test
    public void almanacReadingsOfADateAndABirthYear() {
        Almanac almanac = new Almanac(context);
        // Arguments come day first, then month, then year.
        assertEquals("Hạ chí", almanac.getSolarTermName(22, 6, 2024));
        assertEquals("Lập xuân", almanac.getSolarTermName(5, 2, 2024));
        assertEquals("Hỷ thần: Đông Bắc - Tài thần: Đông Nam", almanac.getDepartureName("Giáp"));
        assertTrue(almanac.getStarInfoText(10, 2, 2024).contains("Sao tốt:"));
        // getCanChi returns the can at index 0 and the chi at index 1.
        assertEquals("Giáp", almanac.getCanChi(1984)[0]);
        assertEquals("Tý", almanac.getCanChi(1984)[1]);
        assertEquals("Đoài", almanac.getCung(1984, 0));
        // The second argument is the sex, 0 or 1 as on the screens' spinners; the same year gives
        // a different cung for each.
        assertEquals("Cấn", almanac.getCung(1984, 1));
        assertEquals("Kim", almanac.getHanh("Giáp", 1984, 0));
        assertEquals("Ly", almanac.getCung(2000, 0));
        assertEquals("Càn", almanac.getCung(2000, 1));
    }

    @Test
    public void theStarOfADateRulesItsWeekday() {
        // Stars come in weekday order from Giác (Thursday); 1-1-1937, a Friday, has Quỷ.
        assertEquals(23, new StarInfo(1, 1, 1937, context).getStarIndex());
        Calendar date = Calendar.getInstance();
        for (int day = 1; day <= 14; day++) {
            date.set(2024, Calendar.MARCH, day);
            int index = new StarInfo(day, 3, 2024, context).getStarIndex();
            // Counts days from Thursday: Friday, DAY_OF_WEEK 6, gives (6 - 5 + 7) % 7 = 1.
            int weekdayFromThursday = (date.get(Calendar.DAY_OF_WEEK) - Calendar.THURSDAY + 7) % 7;
            // Star indexes are 1-based, so index 1, Giác, falls on a Thursday; index 23 gives 22 %
            // 7 = 1, a Friday, which matches 1-1-1937.
            assertEquals((index - 1) % 7, weekdayFromThursday);
        }
        // getStars() is 0-based, so entry 22 is star 23.
        assertTrue(new StarInfo(1, 1, 1937, context).getStars().get(22).contains("Qu\u1ef7"));
        // The first star's entry carries a green font colour.
        assertTrue(new StarInfo(1, 1, 1937, context).getStars().get(0).contains("color='#2E7D32'"));
    }

    @Test
    public void weekdayLabelsAndTwoDigits() {
        assertEquals("Chủ nhật", AppUtils.getWeekdayLabel(Calendar.SUNDAY));
        assertEquals("Thứ bảy", AppUtils.getWeekdayLabel(Calendar.SATURDAY));
        // A single digit gets a leading zero; two digits stay as they are.
        assertEquals("07", AppUtils.padTwoDigits(7));
        assertEquals("12", AppUtils.padTwoDigits(12));
    }
}
