/*
 * Turns a day's can-chi and lunar month, or a birth year, into almanac text. Day and hour readings
 * are index arithmetic over the CAN and CHI arrays shared with LunarDate and small tables of
 * spirits, trực and directions. getStarInfoText and getSolarTermName first go through LunarDate
 * and AstroUtils for a lunar date or the sun's longitude. The cung and its element come from
 * string-array resources, so an instance needs a Context.
 */
package com.zendaro.lichviet.lichvannien.lunar;

import android.content.Context;

import com.zendaro.lichviet.lichvannien.R;

import java.util.Calendar;

/**
 * The almanac's readings of a day or a birth year: good and bad days and hours, solar terms,
 * xuất hành, the day's stars, and a person's cung and hành.
 */
public class Almanac {
    private static final String[] CAN = LunarDate.CAN;
    private static final String[] CHI = LunarDate.CHI;
    private static final String[] HOUR_RANGES = {"23-1", "1-3", "3-5", "5-7", "7-9", "9-11", "11-13", "13-15", "15-17", "17-19", "19-21", "21-23"};
    /** The twelve spirits that rule days and hours in turn; hoàng đạo where GOOD_SPIRIT is true. */
    private static final String[] SPIRITS = {"Thanh Long", "Minh Đường", "Thiên Hình", "Chu Tước", "Kim Quỹ", "Kim Đường",
            "Bạch Hổ", "Ngọc Đường", "Thiên Lao", "Huyền Vũ", "Tư Mệnh", "Câu Trận"};
    private static final boolean[] GOOD_SPIRIT = {true, true, false, false, true, true, false, true, false, false, true, false};
    /** The twelve trực, from Kiến, the day whose chi is the month's own. */
    private static final String[] TRUC = {"Kiến", "Trừ", "Mãn", "Bình", "Định", "Chấp", "Phá", "Nguy", "Thành", "Thu", "Khai", "Bế"};
    private static final boolean[] GOOD_TRUC = {false, true, true, false, true, true, false, false, true, false, true, false};
    /** The 24 solar terms, from Xuân phân at the sun's longitude 0. */
    private static final String[] SOLAR_TERMS = {"Xuân phân", "Thanh minh", "Cốc vũ", "Lập hạ", "Tiểu mãn", "Mang chủng",
            "Hạ chí", "Tiểu thử", "Đại thử", "Lập thu", "Xử thử", "Bạch lộ", "Thu phân", "Hàn lộ", "Sương giáng", "Lập đông",
            "Tiểu tuyết", "Đại tuyết", "Đông chí", "Tiểu hàn", "Đại hàn", "Lập xuân", "Vũ thủy", "Kinh trập"};
    /** Where Hỷ thần (joy) and Tài thần (wealth) stand on a day of each can. */
    private static final String[] JOY_DIRECTION = {"Đông Bắc", "Tây Bắc", "Tây Nam", "Chính Nam", "Đông Nam"};
    private static final String[] WEALTH_DIRECTION = {"Đông Nam", "Đông Nam", "Chính Đông", "Chính Đông", "Chính Bắc",
            "Chính Nam", "Tây Nam", "Tây Nam", "Chính Tây", "Tây Bắc"};
    /** The element of each cung of array_cung_menh_nam/nu. */
    private static final String[][] CUNG_ELEMENTS = {{"Khảm", "Thủy"}, {"Khôn", "Thổ"}, {"Chấn", "Mộc"}, {"Tốn", "Mộc"},
            {"Càn", "Kim"}, {"Đoài", "Kim"}, {"Cấn", "Thổ"}, {"Ly", "Hỏa"}};
    /**
     * Static, so the once-an-hour limit holds across all Almanac instances until the process ends.
     */
    private static String lastHourNotice;

    private final Context context;

    public Almanac(Context context) {
        this.context = context;
    }

    /**
     * 1 for a hoàng đạo day, 2 for a hắc đạo day, 0 when the text names no chi. The spirit of a
     * day follows from its chi; Thanh Long opens the cycle on Tý in months 1 and 7, on Dần in
     * months 2 and 8, and so on.
     */
    public static int getDayType(String dayCanChi, int lunarMonth) {
        String[] words = dayCanChi.split(" ");
        // The chi is the last word, so "Giáp Tý" and "Ngày Giáp Tý" both work.
        int chi = LunarDate.indexOf(CHI, words[words.length - 1]);
        if (chi < 0) {
            return 0;
        }
        return GOOD_SPIRIT[daySpirit(chi, lunarMonth)] ? 1 : 2;
    }

    /** Which of SPIRITS rules a day of that chi in that lunar month. */
    private static int daySpirit(int chi, int lunarMonth) {
        // Subtracting twice the month's place in a six-month cycle moves the start of the spirit
        // cycle two chi per month. Example: lunar month 2 and a Dần day give (2 - 1*2) mod 12 = 0,
        // Thanh Long, so getDayType returns 1; in month 7 the offset is 0 again and a Tý day is
        // Thanh Long.
        return Math.floorMod(chi - ((lunarMonth - 1) % 6) * 2, 12);
    }

    /** The day's lucky hours (giờ hoàng đạo) for a day of the given chi. */
    public String getHourName(String chi) {
        int dayChi = LunarDate.indexOf(CHI, chi);
        // start is the hour of Thanh Long: Thân (8) for Tý and Ngọ days, two chi later for each
        // next pair. A Tý day lists Tý, Sửu, Mão, Ngọ, Thân and Dậu, in order from Tý. An unknown
        // chi gives -1, Java's remainder keeps it negative, and start becomes 6, the list of Tỵ
        // and Hợi days.
        int start = (8 + (dayChi % 6) * 2) % 12;
        StringBuilder hours = new StringBuilder();
        for (int hour = 0; hour < 12; hour++) {
            if (GOOD_SPIRIT[Math.floorMod(hour - start, 12)]) {
                hours.append(hours.length() > 0 ? ", " : "").append(CHI[hour]).append(" (").append(HOUR_RANGES[hour]).append(")");
            }
        }
        return hours.toString();
    }

    /**
     * The solar term (tiết khí) that the sun's longitude falls in at the end of that date in
     * Vietnam (UTC+7), so that the day on which a term begins shows that term.
     */
    public String getSolarTermName(int day, int month, int year) {
        double endOfDay = AstroUtils.julianDay(day, month, year) + 1 - LunarDate.TIME_ZONE / 24;
        // Each term spans 15 degrees, so the whole degree divided by 15 picks the term: 89.9
        // degrees gives 5, Mang chủng, and 90 gives 6, Hạ chí.
        return SOLAR_TERMS[AstroUtils.floorToInt(AstroUtils.sunLongitude(endOfDay)) / 15];
    }

    /** Xuất hành: where the spirits of joy and wealth stand on a day of that can. */
    public String getDepartureName(String can) {
        int index = Math.max(0, LunarDate.indexOf(CAN, can));
        // An unknown can counts as Giáp. Hỷ thần repeats every five can, so Giáp and Kỷ (0 and 5)
        // share Đông Bắc, while Tài thần has its own entry for each of the ten.
        return "Hỷ thần: " + JOY_DIRECTION[index % 5] + " - Tài thần: " + WEALTH_DIRECTION[index];
    }

    /** HTML: the day's good and bad stars, its ruling spirit and its trực. */
    public String getStarInfoText(int day, int month, int year) {
        LunarDate lunar = LunarDate.solarToLunar(new LunarDate(year, month, day));
        // The day text is "Ngày <can> <chi>", so word 2 is the chi.
        int dayChi = LunarDate.indexOf(CHI, lunar.getDayGanzhi().split(" ")[2]);
        int spirit = daySpirit(dayChi, lunar.getMonth());
        // Kiến falls on the day whose chi is the month's (month + 1, as in getMonthGanzhi): in
        // month 1 a Dần day is Kiến and a Mão day is Trừ. A leap month counts as the month it
        // repeats.
        int truc = Math.floorMod(dayChi - (lunar.getMonth() + 1), 12);
        StringBuilder good = new StringBuilder();
        StringBuilder bad = new StringBuilder();
        (GOOD_SPIRIT[spirit] ? good : bad).append(SPIRITS[spirit]);
        // The trực joins whichever list its goodness picks, after a comma when the spirit is
        // already there, so a good spirit and a good trực read "Thanh Long, Trực Trừ".
        StringBuilder trucList = GOOD_TRUC[truc] ? good : bad;
        trucList.append(trucList.length() > 0 ? ", " : "").append("Trực ").append(TRUC[truc]);
        return "<font color='" + context.getString(R.string.color_nenlam) + "'><b>Sao tốt:</b></font> " + (good.length() > 0 ? good : "Không")
                + "<br><font color='" + context.getString(R.string.color_kiengcu) + "'><b>Sao xấu:</b></font> " + (bad.length() > 0 ? bad : "Không");
    }

    /** {can, chi} of a year. */
    public String[] getCanChi(int year) {
        // Same formula as LunarDate.getYearGanzhi: 2024 gives CAN[2030 % 10] = Giáp and CHI[2032 %
        // 12] = Thìn.
        return new String[]{CAN[(year + 6) % 10], CHI[(year + 8) % 12]};
    }

    /** The cung (bát trạch) of a man (sex 0) or a woman (sex 1) born in that year. */
    public String getCung(int year, int sex) {
        int arrays = sex == 0 ? R.array.array_cung_menh_nam : R.array.array_cung_menh_nu;
        // The resource array is indexed by year % 9, so each one must hold at least nine entries,
        // ordered by that remainder.
        return context.getResources().getStringArray(arrays)[year % 9];
    }

    /** The element (hành) of that person's cung. */
    public String getHanh(String can, int year, int sex) {
        String cung = getCung(year, sex);
        // Matches the cung text against the names in CUNG_ELEMENTS; a resource entry spelled any
        // other way yields "".
        for (String[] cungElement : CUNG_ELEMENTS) {
            if (cungElement[0].equals(cung)) {
                return cungElement[1];
            }
        }
        return "";
    }

    /** Posts the lucky hours of a day of that chi, once an hour at most. */
    public void showHourNotification(String chi) {
        Calendar now = Calendar.getInstance();
        // The key holds the day of year and the hour but not the chi, so a second call in the same
        // hour is dropped even for another chi.
        String hourKey = now.get(Calendar.DAY_OF_YEAR) + "-" + now.get(Calendar.HOUR_OF_DAY);
        if (hourKey.equals(lastHourNotice)) {
            return;
        }
        lastHourNotice = hourKey;
        AppUtils.notify(context, "LichVanNien_Hour_ID", "Giờ hoàng đạo", 1003, "Giờ hoàng đạo: " + getHourName(chi));
    }
}
