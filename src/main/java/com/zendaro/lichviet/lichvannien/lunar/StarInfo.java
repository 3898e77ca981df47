/*
 * Maps a stored day, month and year to one of 28 stars that repeat in a 28-day cycle counted from
 * 1-1-1937, and holds the display text for each star. The constructor first reads three colour
 * strings from the app resources. It then builds two lists in matching order: 28 HTML descriptions
 * whose sections are tinted with those colours, and 28 verses split by <br> tags. getStarIndex
 * counts days through daysBetween and returns a one-based index 1..28, one above the list position
 * it lines up with. Because 28 days is four weeks, each star always falls on the same weekday.
 */
package com.zendaro.lichviet.lichvannien.lunar;

import android.content.Context;
import android.util.Log;

import com.zendaro.lichviet.lichvannien.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Built once per date: each instance re-reads the resources and rebuilds all 56 strings. Nothing
 * is static, so separate instances share no state.
 */
public class StarInfo {
	/**
	 * Stored as given and never checked. getStarIndex joins them as day-month-year text, so month
	 * is one-based (1 is January). Out-of-range values such as day 32 are rolled into the next
	 * month by SimpleDateFormat's default lenient parsing instead of failing.
	 */
	private int day, month, year;
	/**
	 * Holds 28 HTML descriptions that loadStars adds in cycle order, so position 0 lines up with
	 * index 1 from getStarIndex.
	 */
	private ArrayList<String> stars;
	/**
	 * Holds 28 verses in the same order as stars, so one position picks a description and its
	 * verse together.
	 */
	private ArrayList<String> poems;
	/**
	 * Colour value from a string resource, pasted into the font colour attribute that opens the
	 * first of the three labelled sections in every star entry.
	 */
	private String colorRecommended;
	/**
	 * Colour for the second labelled section of each star entry, spliced in the same way.
	 */
	private String colorTaboo;
	/**
	 * Colour for the third and last labelled section of each star entry.
	 */
	private String colorException;	
	
	/**
	 * Needs a non-null Context, since all three colours are read through it. All work happens
	 * here, so creating an instance costs the full build of both lists.
	 */
	public StarInfo(int day, int month, int year, Context context){
		this.day = day;
		this.month = month;
		this.year = year;
		// Both lists must exist before loadStars and loadPoems run, because those methods only
		// append to them.
		this.stars = new ArrayList<String>();
		this.poems = new ArrayList<String>();
		// The colours are read before loadStars because it concatenates their current values into
		// the text. If the strings were built first, each colour attribute would contain the text
		// null.
		this.colorRecommended = context.getResources().getString(R.string.color_nenlam);
		this.colorTaboo = context.getResources().getString(R.string.color_kiengcu);
		this.colorException = context.getResources().getString(R.string.color_ngoaile);
		// Runs only here, once per instance, leaving stars with exactly 28 entries at positions
		// 0..27.
		loadStars();
		// Verses use no colour fields. Running it after loadStars keeps the two lists filled in
		// step, each ending with 28 entries.
		loadPoems();
	}
	// Tra ve so ngay giua 2 ngay
	private long daysBetween(String fromDate, String toDate){
		// Parses both strings as day-month-year in the default locale, at midnight UTC, so that
		// no time-zone offset (summer time, or a zone that changed its offset) shifts the count.
		// Numeric fields without leading zeros, such as "1-1-1937", still parse.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// In the one call shown, fromDate is the reference date, so the result is positive for
			// later dates and negative for earlier ones.
			long startTime = df.parse(fromDate).getTime();
			long endTime = df.parse(toDate).getTime();
			// Both times are UTC midnights, so endTime - startTime is an exact multiple of
			// 86,400,000 ms. The added 10,000 ms stays within the same day. Example: dates one day
			// apart give 86,410,000, which divides down to 1.
			long diffTime = endTime - startTime + 10000;
			// Floor division by 86,400,000 ms rounds down, so the 10,000 ms do not take a day off a
			// negative count: the day before fromDate gives -1.
			long diffDays = Math.floorDiv(diffTime, 1000 * 60 * 60 * 24);
			// Gives a whole count of days; equal dates give 0, which makes getStarIndex return 23.
			return diffDays;
		} catch (ParseException e) {
			// The log line includes neither input string, so the text that failed to parse does
			// not appear in the log.
			Log.e("Star28Info", "daysBetween2Dates error calculate ");
			// Falls back to 0 days, which getStarIndex treats like the reference date itself: k =
			// 0 and index 23.
			return 0;
		}
	}
	/**
	 * Builds each entry from a fixed-blue header, an italic line naming the star's class and
	 * weekday, then three br-separated sections. Each section opens with a font tag in one of the
	 * three colour fields. The order of the add calls is the cycle order, so moving an entry
	 * changes which dates show it.
	 */
	private void loadStars(){
		// Position 0, index 1. A date lands here when it is k = 6 days past 1-1-1937, counted
		// modulo 28, since 23 + 6 = 29 wraps to 1. Six days after a Friday is a Thursday, the thứ
		// 5 this entry's italic line names.
		stars.add("<font color='#0066CC'>Gi\u00e1c m\u1ed9c Giao - \u0110\u1eb7ng V\u0169: T\u1ed1t</font>."+
		          "<em>(B\u00ecnh T\u00fa) T\u01b0\u1edbng tinh con Giao Long, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 5</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> T\u1ea1o t\u00e1c m\u1ecdi vi\u1ec7c \u0111\u1ec1u \u0111\u1eb7ng vinh x\u01b0\u01a1ng, t\u1ea5n l\u1ee3i. H\u00f4n nh\u00e2n c\u01b0\u1edbi g\u00e3 sanh con qu\u00fd. C\u00f4ng danh khoa c\u1eed cao th\u0103ng, \u0111\u1ed7 \u0111\u1ea1t."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Ch\u00f4n c\u1ea5t ho\u1ea1n n\u1ea1n 3 n\u0103m. S\u1eeda ch\u1eefa hay x\u00e2y \u0111\u1eafp m\u1ed9 ph\u1ea7n \u1eaft c\u00f3 ng\u01b0\u1eddi ch\u1ebft. Sanh con nh\u1eb1m ng\u00e0y c\u00f3 Sao Gi\u00e1c kh\u00f3 nu\u00f4i, n\u00ean l\u1ea5y t\u00ean Sao m\u00e0 \u0111\u1eb7t t\u00ean cho n\u00f3 m\u1edbi an to\u00e0n. D\u00f9ng t\u00ean sao c\u1ee7a n\u0103m hay c\u1ee7a th\u00e1ng c\u0169ng \u0111\u01b0\u1ee3c." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Sao Gi\u00e1c tr\u00fang ng\u00e0y D\u1ea7n l\u00e0 \u0110\u0103ng Vi\u00ean \u0111\u01b0\u1ee3c ng\u00f4i cao c\u1ea3, m\u1ecdi s\u1ef1 t\u1ed1t \u0111\u1eb9p.Sao Gi\u00e1c tr\u00fang ng\u00e0y Ng\u1ecd l\u00e0 Ph\u1ee5c \u0110o\u1ea1n S\u00e1t: r\u1ea5t K\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m. NH\u01afNG N\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.Sao Gi\u00e1c tr\u00fang ng\u00e0y S\u00f3c l\u00e0 Di\u1ec7t M\u1ed9t Nh\u1eadt: \u0110\u1ea1i K\u1ef5 \u0111i thuy\u1ec1n, v\u00e0 c\u0169ng ch\u1eb3ng n\u00ean l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, th\u1eeba k\u1ebf.");
		// Position 1, index 2, reached at k = 7, where 30 wraps to 2. Those dates are Fridays,
		// matching the thứ 6 in the italic line, because every 28-day step keeps the weekday.
		stars.add("<font color='#0066CC'>Cang kim Long - Ng\u00f4 H\u00e1n: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con R\u1ed3ng , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 6</em>"+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> C\u1eaft may \u00e1o m\u00e0n (s\u1ebd c\u00f3 l\u1ed9c \u0103n)."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Ch\u00f4n c\u1ea5t b\u1ecb Tr\u00f9ng tang. C\u01b0\u1edbi g\u00e3 e ph\u00f2ng kh\u00f4ng gi\u00e1 l\u1ea1nh. Tranh \u0111\u1ea5u ki\u1ec7n t\u1ee5ng l\u00e2m b\u1ea1i. Kh\u1edfi d\u1ef1ng nh\u00e0 c\u1eeda ch\u1ebft con \u0111\u1ea7u. 10 ho\u1eb7c 100 ng\u00e0y sau th\u00ec g\u1eb7p h\u1ecda, r\u1ed3i l\u1ea7n l\u1ea7n ti\u00eau h\u1ebft ru\u1ed9ng \u0111\u1ea5t, n\u1ebfu l\u00e0m quan b\u1ecb c\u00e1ch ch\u1ee9c. Sao Cang thu\u1ed9c Th\u1ea5t S\u00e1t Tinh, sanh con nh\u1eb1m ng\u00e0y n\u00e0y \u1eaft kh\u00f3 nu\u00f4i, n\u00ean l\u1ea5y t\u00ean c\u1ee7a Sao m\u00e0 \u0111\u1eb7t cho n\u00f3 th\u00ec y\u00ean l\u00e0nh" +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Sao Cang \u1edf nh\u1eb1m ng\u00e0y R\u1eb1m l\u00e0 Di\u1ec7t M\u1ed9t Nh\u1eadt: C\u1eed l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, th\u1eeba k\u1ebf s\u1ef1 nghi\u1ec7p, th\u1ee9 nh\u1ea5t \u0111i thuy\u1ec1n ch\u1eb3ng kh\u1ecfi nguy h\u1ea1i ( v\u00ec Di\u1ec7t M\u1ed9t c\u00f3 ngh\u0129a l\u00e0 ch\u00ecm m\u1ea5t ).Sao Cang t\u1ea1i H\u1ee3i, M\u1eb9o, M\u00f9i tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t. Th\u1ee9 nh\u1ea5t t\u1ea1i M\u00f9i.");
		// Position 2, index 3, reached at k = 8 (23 + 8 = 31, minus 28 gives 3). Those dates are
		// Saturdays, the thứ 7 named here.
		stars.add("<font color='#0066CC'>\u0110\u00ea th\u1ed5 L\u1ea1c - Gi\u1ea3 Ph\u1ee5c: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con L\u1ea1c \u0110\u00e0, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 7</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Sao \u0110\u00ea \u0110\u1ea1i Hung , kh\u00f4ng c\u00f2 vi\u1ec7c chi h\u1ea1p v\u1edbi n\u00f3" +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng x\u00e2y d\u1ef1ng, ch\u00f4n c\u1ea5t, c\u01b0\u1edbi g\u00e3, xu\u1ea5t h\u00e0nh k\u1ef5 nh\u1ea5t l\u00e0 \u0111\u01b0\u1eddng th\u1ee7y, sanh con ch\u1eb3ng ph\u1ea3i \u0111i\u1ec1m l\u00e0nh n\u00ean l\u00e0m \u00c2m \u0110\u1ee9c cho n\u00f3. \u0110\u00f3 ch\u1ec9 l\u00e0 c\u00e1c vi\u1ec7c \u0110\u1ea1i K\u1ef5, c\u00e1c vi\u1ec7c kh\u00e1c v\u1eabn ki\u00eang c\u1eed." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i Th\u00e2n, T\u00fd, Th\u00ecn tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t, nh\u01b0ng Th\u00ecn l\u00e0 t\u1ed1t h\u01a1n h\u1ebft v\u00ec Sao \u0110\u00ea \u0110\u0103ng Vi\u00ean t\u1ea1i Th\u00ecn.");
		// Position 3, index 4, reached at k = 9. Nine days after the Friday reference is a Sunday,
		// the chủ nhật this entry names.
		stars.add("<font color='#0066CC'>Ph\u00f2ng nh\u1eadt Th\u1ed1 - C\u1ea3nh Y\u00eam: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con Th\u1ecf , ch\u1ee7 tr\u1ecb ng\u00e0y Ch\u1ee7 nh\u1eadt</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c m\u1ecdi vi\u1ec7c \u0111\u1ec1u t\u1ed1t , th\u1ee9 nh\u1ea5t l\u00e0 x\u00e2y d\u1ef1ng nh\u00e0 , ch\u00f4n c\u1ea5t , c\u01b0\u1edbi g\u00e3 , xu\u1ea5t h\u00e0nh , \u0111i thuy\u1ec1n , m\u01b0u s\u1ef1 , ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t , c\u1eaft \u00e1o." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Sao Ph\u00f2ng l\u00e0 \u0110\u1ea1i Ki\u1ebft Tinh, kh\u00f4ng k\u1ef5 vi\u1ec7c chi c\u1ea3."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i \u0110inh S\u1eedu v\u00e0 T\u00e2n S\u1eedu \u0111\u1ec1u t\u1ed1t, t\u1ea1i D\u1eadu c\u00e0ng t\u1ed1t h\u01a1n, v\u00ec Sao Ph\u00f2ng \u0110\u0103ng Vi\u00ean t\u1ea1i D\u1eadu.Trong 6 ng\u00e0y K\u1ef7 T\u1ecb, \u0110inh T\u1ecb, K\u1ef7 D\u1eadu, Qu\u00fd D\u1eadu, \u0110inh S\u1eedu, T\u00e2n S\u1eedu th\u00ec Sao Ph\u00f2ng v\u1eabn t\u1ed1t v\u1edbi c\u00e1c vi\u1ec7c kh\u00e1c, ngo\u1ea1i tr\u1eeb ch\u00f4n c\u1ea5t l\u00e0 r\u1ea5t k\u1ef5. Sao Ph\u00f2ng nh\u1eb1m ng\u00e0y T\u1ecb l\u00e0 Ph\u1ee5c \u0110o\u1ea1n S\u00e1t: ch\u1eb3ng n\u00ean ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, c\u00e1c v\u1ee5 th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u00e0m l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m. NH\u01afNG N\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.");
		// Position 4, index 5, the result of the 10-day example in getStarIndex. Ten days after a
		// Friday is a Monday, the thứ 2 given in the italic line.
		stars.add("<font color='#0066CC'>T\u00e2m nguy\u1ec7t H\u1ed3 - Kh\u1ea5u Tu\u00e2n: X\u1ea5u</font>."+
		          "<em>( Hung t\u00fa ) T\u01b0\u1edbng tinh con ch\u1ed3n, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 2</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> T\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng kh\u00f4ng h\u1ea1p v\u1edbi Hung t\u00fa n\u00e0y."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng kh\u00f4ng kh\u1ecfi h\u1ea1i, th\u1ee9 nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t, c\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, \u0111\u00f3ng gi\u01b0\u1eddng, l\u00f3t gi\u01b0\u1eddng, tranh t\u1ee5ng."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Ng\u00e0y D\u1ea7n Sao T\u00e2m \u0110\u0103ng Vi\u00ean, c\u00f3 th\u1ec3 d\u00f9ng c\u00e1c vi\u1ec7c nh\u1ecf.");
		// Position 5, index 6, reached at k = 11, where 34 wraps to 6. Eleven days after a Friday
		// is a Tuesday, thứ 3 in this entry.
		stars.add("<font color='#0066CC'> V\u0129 h\u1ecfa H\u1ed5 - S\u1ea7m B\u00e0nh: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con c\u1ecdp, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 3</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> M\u1ecdi vi\u1ec7c \u0111\u1ec1u t\u1ed1t , t\u1ed1t nh\u1ea5t l\u00e0 c\u00e1c v\u1ee5 kh\u1edfi t\u1ea1o , ch\u00f4n c\u1ea5t , c\u01b0\u1edbi g\u00e3 , x\u00e2y c\u1ea5t , tr\u1ed5 c\u1eeda , \u0111\u00e0o ao gi\u1ebfng , khai m\u01b0\u01a1ng r\u1ea1ch , c\u00e1c v\u1ee5 th\u1ee7y l\u1ee3i , khai tr\u01b0\u01a1ng , ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> \u0110\u00f3ng gi\u01b0\u1eddng , l\u00f3t gi\u01b0\u1eddng, \u0111i thuy\u1ec1n."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i H\u1ee3i, M\u1eb9o, M\u00f9i K\u1ef5 ch\u00f4n c\u1ea5t. T\u1ea1i M\u00f9i l\u00e0 v\u1ecb tr\u00ed H\u00e3m \u0110\u1ecba c\u1ee7a Sao V\u1ef9. T\u1ea1i K\u1ef7 M\u1eb9o r\u1ea5t Hung, c\u00f2n c\u00e1c ng\u00e0y M\u1eb9o kh\u00e1c c\u00f3 th\u1ec3 t\u1ea1m d\u00f9ng \u0111\u01b0\u1ee3c.");
		// Position 6, index 7, reached at k = 12. It falls on a Wednesday, the thứ 4 named here,
		// which closes the first run of seven weekdays starting at position 0.
		stars.add("<font color='#0066CC'>C\u01a1 th\u1ee7y B\u00e1o - Ph\u00f9ng D\u1ecb: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con Beo , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 4</em>"+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi t\u1ea1o tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t, t\u1ed1t nh\u1ea5t l\u00e0 ch\u00f4n c\u1ea5t, tu b\u1ed5 m\u1ed3 m\u00e3, tr\u1ed5 c\u1eeda, khai tr\u01b0\u01a1ng, xu\u1ea5t h\u00e0nh, c\u00e1c v\u1ee5 th\u1ee7y l\u1ee3i ( nh\u01b0 th\u00e1o n\u01b0\u1edbc, \u0111\u00e0o kinh, khai th\u00f4ng m\u01b0\u01a1ng r\u1ea3nh...)." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> \u0110\u00f3ng gi\u01b0\u1eddng, l\u00f3t gi\u01b0\u1eddng, \u0111i thuy\u1ec1n."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i Th\u00e2n, T\u00fd, Th\u00ecn tr\u0103m vi\u1ec7c k\u1ef5, duy t\u1ea1i T\u00fd c\u00f3 th\u1ec3 t\u1ea1m d\u00f9ng. Ng\u00e0y Th\u00ecn Sao C\u01a1 \u0110\u0103ng Vi\u00ean l\u1ebd ra r\u1ea5t t\u1ed1t nh\u01b0ng l\u1ea1i ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n. Ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n th\u00ec k\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, c\u00e1c v\u1ee5 th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u00e0m l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m ; NH\u01afNG n\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.");
		// Position 7, index 8, reached at k = 13. The weekday run restarts with Thursday (thứ 5),
		// as it does every seven positions: at 0, 7, 14 and 21.
		stars.add("<font color='#0066CC'>\u0110\u1ea9u m\u1ed9c Gi\u1ea3i - T\u1ed1ng H\u1eefu: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con cua , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 5</em>."+
		          "<br><br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi t\u1ea1o tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t, t\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y \u0111\u1eafp hay s\u1eeda ch\u1eefa ph\u1ea7n m\u1ed9, tr\u1ed5 c\u1eeda, th\u00e1o n\u01b0\u1edbc, c\u00e1c v\u1ee5 th\u1ee7y l\u1ee3i, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t, may c\u1eaft \u00e1o m\u00e3o, kinh doanh, giao d\u1ecbch, m\u01b0u c\u1ea7u c\u00f4ng danh." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> R\u1ea5t k\u1ef5 \u0111i thuy\u1ec1n. Con m\u1edbi sanh \u0111\u1eb7t t\u00ean n\u00f3 l\u00e0 \u0110\u1ea9u, Gi\u1ea3i, Tr\u1ea1i ho\u1eb7c l\u1ea5y t\u00ean Sao c\u1ee7a n\u0103m hay th\u00e1ng hi\u1ec7n t\u1ea1i m\u00e0 \u0111\u1eb7t t\u00ean cho n\u00f3 d\u1ec5 nu\u00f4i."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i T\u1ecb m\u1ea5t s\u1ee9c. T\u1ea1i D\u1eadu t\u1ed1t. Ng\u00e0y S\u1eedu \u0110\u0103ng Vi\u00ean r\u1ea5t t\u1ed1t nh\u01b0ng l\u1ea1i ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n. Ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n th\u00ec k\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u00e0m l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m ; NH\u01afNG n\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.");
		// Position 8, index 9, reached at k = 14, exactly two weeks after the reference. It is
		// therefore a Friday like the reference itself (thứ 6).
		stars.add("<font color='#0066CC'>Ng\u01b0u kim Ng\u01b0u - S\u00e1i Tu\u00e2n: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con tr\u00e2u , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 6</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> \u0110i thuy\u1ec1n, c\u1eaft may \u00e1o m\u00e3o."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng hung h\u1ea1i. Nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0, d\u1ef1ng tr\u1ea1i, c\u01b0\u1edbi g\u00e3, tr\u1ed5 c\u1eeda, l\u00e0m th\u1ee7y l\u1ee3i, nu\u00f4i t\u1eb1m, gieo c\u1ea5y, khai kh\u1ea9n, khai tr\u01b0\u01a1ng, xu\u1ea5t h\u00e0nh \u0111\u01b0\u1eddng b\u1ed9." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Ng\u00e0y Ng\u1ecd \u0110\u0103ng Vi\u00ean r\u1ea5t t\u1ed1t. Ng\u00e0y Tu\u1ea5t y\u00ean l\u00e0nh. Ng\u00e0y D\u1ea7n l\u00e0 Tuy\u1ec7t Nh\u1eadt, ch\u1edb \u0111\u1ed9ng t\u00e1c vi\u1ec7c chi, ri\u00eang ng\u00e0y Nh\u00e2m D\u1ea7n d\u00f9ng \u0111\u01b0\u1ee3c. Tr\u00fang ng\u00e0y 14 \u00c2L l\u00e0 Di\u1ec7t M\u1ed9t S\u00e1t, c\u1eed: l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, th\u1eeba k\u1ebf s\u1ef1 nghi\u1ec7p, k\u1ef5 nh\u1ea5t l\u00e0 \u0111i thuy\u1ec1n ch\u1eb3ng kh\u1ecfi r\u1ee7i ro.Sao Ng\u01b0u l\u00e0 1 trong Th\u1ea5t s\u00e1t Tinh, sanh con kh\u00f3 nu\u00f4i, n\u00ean l\u1ea5y t\u00ean Sao c\u1ee7a n\u0103m, th\u00e1ng hay ng\u00e0y m\u00e0 \u0111\u1eb7t t\u00ean cho tr\u1ebb v\u00e0 l\u00e0m vi\u1ec7c \u00c2m \u0110\u1ee9c ngay trong th\u00e1ng sanh n\u00f3 m\u1edbi mong nu\u00f4i kh\u00f4n l\u1edbn \u0111\u01b0\u1ee3c.");
		// Position 9, index 10, reached at k = 15, where 38 wraps to 10; a Saturday (thứ 7). The
		// Hư entry after it takes index 11 at k = 16, a Sunday.
		stars.add("<font color='#0066CC'>N\u1eef th\u1ed5 B\u1ee9c - C\u1ea3nh \u0110an: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con d\u01a1i , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 7</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> K\u1ebft m\u00e0n, may \u00e1o."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c tr\u0103m vi\u1ec7c \u0111\u1ec1u c\u00f3 h\u1ea1i, hung h\u1ea1i nh\u1ea5t l\u00e0 tr\u1ed5 c\u1eeda, kh\u01a1i \u0111\u01b0\u1eddng th\u00e1o n\u01b0\u1edbc, ch\u00f4n c\u1ea5t, \u0111\u1ea7u \u0111\u01a1n ki\u1ec7n c\u00e1o." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i H\u1ee3i M\u1eb9o M\u00f9i \u0111\u1ec1u g\u1ecdi l\u00e0 \u0111\u01b0\u1eddng c\u00f9ng. Ng\u00e0y Qu\u00fd H\u1ee3i c\u00f9ng c\u1ef1c \u0111\u00fang m\u1ee9c v\u00ec l\u00e0 ng\u00e0y ch\u00f3t c\u1ee7a 60 Hoa gi\u00e1p. Ng\u00e0y H\u1ee3i tuy Sao N\u1eef \u0110\u0103ng Vi\u00ean song c\u0169ng ch\u1eb3ng n\u00ean d\u00f9ng. Ng\u00e0y M\u1eb9o l\u00e0 Ph\u1ee5c \u0110o\u1ea1n S\u00e1t, r\u1ea5t k\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, th\u1eeba k\u1ebf s\u1ef1 nghi\u1ec7p, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u00e0m l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m ; NH\u01afNG n\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.");
		// Position 10, the 11th entry.
		stars.add("<font color='#0066CC'>H\u01b0 nh\u1eadt Th\u1eed - C\u00e1i Duy\u00ean: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con chu\u1ed9t , ch\u1ee7 tr\u1ecb ng\u00e0y ch\u1ee7 nh\u1eadt</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> H\u01b0 c\u00f3 ngh\u0129a l\u00e0 h\u01b0 ho\u1ea1i, kh\u00f4ng c\u00f3 vi\u1ec7c chi h\u1ee3p v\u1edbi Sao H\u01b0."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c tr\u0103m vi\u1ec7c \u0111\u1ec1u kh\u00f4ng may, th\u1ee9 nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0 c\u1eeda, c\u01b0\u1edbi g\u00e3, khai tr\u01b0\u01a1ng, tr\u1ed5 c\u1eeda, th\u00e1o n\u01b0\u1edbc, \u0111\u00e0o kinh r\u1ea1ch." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> G\u1eb7p Th\u00e2n, T\u00fd, Th\u00ecn \u0111\u1ec1u t\u1ed1t, t\u1ea1i Th\u00ecn \u0110\u1eafc \u0110\u1ecba t\u1ed1t h\u01a1n h\u1ebft. H\u1ea1p v\u1edbi 6 ng\u00e0y Gi\u00e1p T\u00fd, Canh T\u00fd, M\u1eadu Th\u00e2n, Canh Th\u00e2n, B\u00ednh Th\u00ecn, M\u1eadu Th\u00ecn c\u00f3 th\u1ec3 \u0111\u1ed9ng s\u1ef1. Tr\u1eeb ng\u00e0y M\u1eadu Th\u00ecn ra, c\u00f2n 5 ng\u00e0y kia k\u1ef5 ch\u00f4n c\u1ea5t.G\u1eb7p ng\u00e0y T\u00fd th\u00ec Sao H\u01b0 \u0110\u0103ng Vi\u00ean r\u1ea5t t\u1ed1t, nh\u01b0ng l\u1ea1i ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n S\u00e1t: K\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i s\u1ef1 nghi\u1ec7p, kh\u1edfi c\u00f4ng l\u00e0m l\u00f2 nhu\u1ed9m l\u00f2 g\u1ed1m, NH\u01afNg n\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i.G\u1eb7p Huy\u1ec1n Nh\u1eadt l\u00e0 nh\u1eefng ng\u00e0y 7, 8 , 22, 23 \u00c2L th\u00ec Sao H\u01b0 ph\u1ea1m Di\u1ec7t M\u1ed9t: C\u1eed l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, th\u1eeba k\u1ebf, th\u1ee9 nh\u1ea5t l\u00e0 \u0111i thuy\u1ec1n \u1eaft ch\u1eb3ng kh\u1ecfi r\u1ee7i ro.");
		// Position 11, index 12, reached at k = 17, where 40 wraps to 12. A Monday (thứ 2),
		// following the Sunday of the Hư entry just above.
		stars.add("<font color='#0066CC'>Nguy nguy\u1ec7t Y\u1ebfn - Ki\u00ean \u0110\u00e0m: X\u1ea5u</font>."+
		          "<em>( B\u00ecnh T\u00fa ) T\u01b0\u1edbng tinh con chim \u00e9n, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 2</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Ch\u00f4n c\u1ea5t r\u1ea5t t\u1ed1t, l\u00f3t gi\u01b0\u1eddng b\u00ecnh y\u00ean."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> D\u1ef1ng nh\u00e0, tr\u1ed5 c\u1eeda, g\u00e1c \u0111\u00f2n \u0111\u00f4ng, th\u00e1o n\u01b0\u1edbc, \u0111\u00e0o m\u01b0\u01a1ng r\u1ea1ch, \u0111i thuy\u1ec1n." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i T\u1ecb, D\u1eadu, S\u1eedu tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t, t\u1ea1i D\u1eadu t\u1ed1t nh\u1ea5t. Ng\u00e0y S\u1eedu Sao Nguy \u0110\u0103ng Vi\u00ean: t\u1ea1o t\u00e1c s\u1ef1 vi\u1ec7c \u0111\u01b0\u1ee3c qu\u00fd hi\u1ec3n.");
		// Position 12, index 13, reached at k = 18, where 41 wraps to 13. A Tuesday, matching the
		// thứ 3 in this entry's text.
		stars.add("<font color='#0066CC'>Th\u1ea5t h\u1ecfa Tr\u01b0 - C\u1ea3nh Thu\u1ea7n: T\u1ed1t</font>.( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con heo , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 3</em>"+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng tr\u0103m vi\u1ec7c \u0111\u1ec1u t\u1ed1t. T\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0 c\u1eeda, c\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, tr\u1ed5 c\u1eeda, th\u00e1o n\u01b0\u1edbc, c\u00e1c vi\u1ec7c th\u1ee7y l\u1ee3i, \u0111i thuy\u1ec1n, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Sao th\u1ea5t \u0110\u1ea1i Ki\u1ebft kh\u00f4ng c\u00f3 vi\u1ec7c chi ph\u1ea3i c\u1eed." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i D\u1ea7n, Ng\u1ecd, Tu\u1ea5t n\u00f3i chung \u0111\u1ec1u t\u1ed1t, ng\u00e0y Ng\u1ecd \u0110\u0103ng vi\u00ean r\u1ea5t hi\u1ec3n \u0111\u1ea1t.Ba ng\u00e0y B\u00ednh D\u1ea7n, Nh\u00e2m D\u1ea7n, Gi\u00e1p Ng\u1ecd r\u1ea5t n\u00ean x\u00e2y d\u1ef1ng v\u00e0 ch\u00f4n c\u1ea5t, song nh\u1eefng ng\u00e0y D\u1ea7n kh\u00e1c kh\u00f4ng t\u1ed1t. V\u00ec sao Th\u1ea5t g\u1eb7p ng\u00e0y D\u1ea7n l\u00e0 ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n S\u00e1t ( ki\u00eang c\u1eef nh\u01b0 tr\u00ean ).");
		// Position 13, index 14, reached at k = 19. A Wednesday (thứ 4), ending the second weekly
		// run of entries.
		stars.add("<font color='#0066CC'>B\u00edch th\u1ee7y Du - Tang Cung: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con r\u00e1i c\u00e1 , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 4</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng t\u1ed1t. T\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0, c\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, tr\u1ed5 c\u1eeda, d\u1ef1ng c\u1eeda, th\u00e1o n\u01b0\u1edbc, c\u00e1c v\u1ee5 thu\u1ef7 l\u1ee3i, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t, c\u1eaft \u00e1o th\u00eau \u00e1o, khai tr\u01b0\u01a1ng, xu\u1ea5t h\u00e0nh, l\u00e0m vi\u1ec7c thi\u1ec7n \u1eaft Thi\u1ec7n qu\u1ea3 t\u1edbi mau h\u01a1n." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Sao B\u00edch to\u00e0n ki\u1ebft, kh\u00f4ng c\u00f3 vi\u1ec7c chi ph\u1ea3i ki\u00eang c\u1eed." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i H\u1ee3i M\u1eb9o M\u00f9i tr\u0103m vi\u1ec7c k\u1ef5 , th\u1ee9 nh\u1ea5t trong M\u00f9a \u0110\u00f4ng. Ri\u00eang ng\u00e0y H\u1ee3i Sao B\u00edch \u0110\u0103ng Vi\u00ean nh\u01b0ng ph\u1ea1m Ph\u1ee5c \u0110\u1ecdan S\u00e1t ( Ki\u00eang c\u1eef nh\u01b0 tr\u00ean ).");
		// Position 14, index 15, reached at k = 20. A Thursday (thứ 5), starting the third weekly
		// run.
		stars.add("<font color='#0066CC'>Khu\u00ea m\u1ed9c Lang - M\u00e3 V\u0169: X\u1ea5u</font>."+
		          "<em>( B\u00ecnh T\u00fa ) T\u01b0\u1edbng tinh con ch\u00f3 s\u00f3i, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 5</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> T\u1ea1o d\u1ef1ng nh\u00e0 ph\u00f2ng , nh\u1eadp h\u1ecdc , ra \u0111i c\u1ea7u c\u00f4ng danh , c\u1eaft \u00e1o." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Ch\u00f4n c\u1ea5t , khai tr\u01b0\u01a1ng , tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda , khai th\u00f4ng \u0111\u01b0\u1eddng n\u01b0\u1edbc , \u0111\u00e0o ao m\u00f3c gi\u1ebfng , th\u01b0a ki\u1ec7n , \u0111\u00f3ng gi\u01b0\u1eddng l\u00f3t gi\u01b0\u1eddng." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Sao Khu\u00ea l\u00e0 1 trong Th\u1ea5t S\u00e1t Tinh, n\u1ebfu \u0111\u1ebb con nh\u1eb1m ng\u00e0y n\u00e0y th\u00ec n\u00ean l\u1ea5y t\u00ean Sao Khu\u00ea hay l\u1ea5y t\u00ean Sao c\u1ee7a n\u0103m th\u00e1ng m\u00e0 \u0111\u1eb7t cho tr\u1ebb d\u1ec5 nu\u00f4i.Sao Khu\u00ea H\u00e3m \u0110\u1ecba t\u1ea1i Th\u00e2n: V\u0103n Khoa th\u1ea5t b\u1ea1i. T\u1ea1i Ng\u1ecd l\u00e0 ch\u1ed7 Tuy\u1ec7t g\u1eb7p Sanh, m\u01b0u s\u1ef1 \u0111\u1eafc l\u1ee3i, th\u1ee9 nh\u1ea5t g\u1eb7p Canh Ng\u1ecd. T\u1ea1i Th\u00ecn t\u1ed1t v\u1eeba v\u1eeba. Ng\u00e0y Th\u00e2n Sao Khu\u00ea \u0110\u0103ng Vi\u00ean: Ti\u1ebfn th\u00e2n danh.");
		// Position 15, index 16, reached at k = 21, three weeks after the reference, and so a
		// Friday (thứ 6).
		stars.add("<font color='#0066CC'>L\u00e2u kim C\u1ea9u - L\u01b0u Long: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con ch\u00f3 , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 6</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng m\u1ecdi vi\u1ec7c \u0111\u1ec1u t\u1ed1t . T\u1ed1t nh\u1ea5t l\u00e0 d\u1ef1ng c\u1ed9t, c\u1ea5t l\u1ea7u, l\u00e0m d\u00e0n g\u00e1c, c\u01b0\u1edbi g\u00e3, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, th\u00e1o n\u01b0\u1edbc hay c\u00e1c v\u1ee5 th\u1ee7y l\u1ee3i, c\u1eaft \u00e1o." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font>: \u0110\u00f3ng gi\u01b0\u1eddng , l\u00f3t gi\u01b0\u1eddng, \u0111i \u0111\u01b0\u1eddng th\u1ee7y." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i Ng\u00e0y D\u1eadu \u0110\u0103ng Vi\u00ean : T\u1ea1o t\u00e1c \u0111\u1ea1i l\u1ee3i. T\u1ea1i T\u1ecb g\u1ecdi l\u00e0 Nh\u1eadp Tr\u00f9 r\u1ea5t t\u1ed1t. T\u1ea1i S\u1eedu t\u1ed1t v\u1eeba v\u1eeba. G\u1eb7p ng\u00e0y cu\u1ed1i th\u00e1ng th\u00ec Sao L\u00e2u ph\u1ea1m Di\u1ec7t M\u1ed9t: r\u1ea5t k\u1ef5 \u0111i thuy\u1ec1n, c\u1eef l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, th\u1eeba k\u1ebf s\u1ef1 nghi\u1ec7p.");
		// Position 16, index 17, reached at k = 22, where 45 wraps to 17. A Saturday, the thứ 7 in
		// the italic line.
		stars.add("<font color='#0066CC'>V\u1ecb th\u1ed5 Tr\u0129 - \u00d4 Th\u00e0nh: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con chim tr\u0129 , c\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 7</em>"+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng l\u1ee3i. T\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t, c\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t, gieo tr\u1ed3ng, l\u1ea5y gi\u1ed1ng." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> \u0110i thuy\u1ec1n." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Sao V\u1ecb m\u1ea5t ch\u00ed kh\u00ed t\u1ea1i D\u1ea7n, th\u1ee9 nh\u1ea5t t\u1ea1i M\u1eadu D\u1ea7n, r\u1ea5t l\u00e0 Hung, ch\u1eb3ng n\u00ean c\u01b0\u1edbi g\u00e3, x\u00e2y c\u1ea5t nh\u00e0 c\u1eeda. T\u1ea1i Tu\u1ea5t Sao V\u1ecb \u0110\u0103ng Vi\u00ean n\u00ean m\u01b0u c\u1ea7u c\u00f4ng danh, nh\u01b0ng c\u0169ng ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n ( ki\u00eang c\u1eef nh\u01b0 c\u00e1c m\u1ee5c tr\u00ean ).");
		// Position 17, index 18, reached at k = 23, where 46 wraps to 18. A Sunday (chủ nhật).
		stars.add("<font color='#0066CC'>M\u00e3o nh\u1eadt K\u00ea - V\u01b0\u01a1ng L\u01b0\u01a1ng: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con g\u00e0 , ch\u1ee7 tr\u1ecb ng\u00e0y ch\u1ee7 nh\u1eadt</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font>> X\u00e2y d\u1ef1ng , t\u1ea1o t\u00e1c." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Ch\u00f4n C\u1ea5t ( \u0110\u1ea0I K\u1ef4 ), c\u01b0\u1edbi g\u00e3, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, khai ng\u00f2i ph\u00f3ng th\u1ee7y, khai tr\u01b0\u01a1ng, xu\u1ea5t h\u00e0nh, \u0111\u00f3ng gi\u01b0\u1eddng l\u00f3t gi\u01b0\u1eddng. C\u00e1c vi\u1ec7c kh\u00e1c c\u0169ng kh\u00f4ng hay." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i M\u00f9i m\u1ea5t ch\u00ed kh\u00ed. T\u1ea1i \u1ea4t M\u1eb9o v\u00e0 \u0110inh M\u1eb9o t\u1ed1t, Ng\u00e0y M\u1eb9o \u0110\u0103ng Vi\u00ean c\u01b0\u1edbi g\u00e3 t\u1ed1t, nh\u01b0ng ng\u00e0y Qu\u00fd M\u1eb9o t\u1ea1o t\u00e1c m\u1ea5t ti\u1ec1n c\u1ee7a. H\u1ea1p v\u1edbi 8 ng\u00e0y: \u1ea4t M\u1eb9o, \u0110inh M\u1eb9o, T\u00e2n M\u1eb9o, \u1ea4t M\u00f9i, \u0110inh M\u00f9i, T\u00e2n M\u00f9i, \u1ea4t H\u1ee3i, T\u00e2n H\u1ee3i.");
		// Position 18, index 19, reached at k = 24, where 47 wraps to 19. A Monday (thứ 2).
		stars.add("<font color='#0066CC'>T\u1ea5t nguy\u1ec7t \u00d4 - Tr\u1ea7n Tu\u1ea5n: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con qu\u1ea1, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 2</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng t\u1ed1t. T\u1ed1t nh\u1ea5t l\u00e0 ch\u00f4n c\u1ea5t, c\u01b0\u1edbi g\u00e3, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, \u0111\u00e0o kinh, th\u00e1o n\u01b0\u1edbc, khai m\u01b0\u01a1ng, m\u00f3c gi\u1ebfng, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t. Nh\u1eefng vi\u1ec7c kh\u00e1c c\u0169ng t\u1ed1t nh\u01b0 l\u00e0m ru\u1ed9ng, nu\u00f4i t\u1eb1m, khai tr\u01b0\u01a1ng, xu\u1ea5t h\u00e0nh, nh\u1eadp h\u1ecdc." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> \u0110i thuy\u1ec1n." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i Th\u00e2n, T\u00fd, Th\u00ecn \u0111\u1ec1u t\u1ed1t. T\u1ea1i Th\u00e2n hi\u1ec7u l\u00e0 Nguy\u1ec7t Qu\u1ea3i Kh\u00f4n S\u01a1n, tr\u0103ng treo \u0111\u1ea7u n\u00fai T\u00e2y Nam, r\u1ea5t l\u00e0 t\u1ed1t. L\u1ea1i th\u00ean Sao t\u1ea5t \u0110\u0103ng Vi\u00ean \u1edf ng\u00e0y Th\u00e2n, c\u01b0\u1edbi g\u00e3 v\u00e0 ch\u00f4n c\u1ea5t l\u00e0 2 \u0111i\u1ec1u \u0110\u1ea0I KI\u1ebeT.");
		// Position 19, index 20, reached at k = 25, where 48 wraps to 20. A Tuesday (thứ 3).
		stars.add("<font color='#0066CC'>Tru\u1ef7 h\u1ecfa H\u1ea7u - Ph\u00f3 Tu\u1ea5n: X\u1ea5u</font><em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con kh\u1ec9, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 3</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u00f4ng c\u00f3 s\u1ef1 vi\u1ec7c chi h\u1ee3p v\u1edbi Sao Ch\u1ee7y." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font>> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng kh\u00f4ng t\u1ed1t. K\u1ef4 NH\u1ea4T l\u00e0 ch\u00f4n c\u1ea5t v\u00e0 c\u00e1c v\u1ee5 thu\u1ed9c v\u1ec1 ch\u1ebft ch\u00f4n nh\u01b0 s\u1eeda \u0111\u1eafp m\u1ed3 m\u1ea3, l\u00e0m sanh ph\u1ea7n (l\u00e0m m\u1ed3 m\u00e3 \u0111\u1ec3 s\u1eb5n), \u0111\u00f3ng th\u1ecd \u0111\u01b0\u1eddng (\u0111\u00f3ng h\u00f2m \u0111\u1ec3 s\u1eb5n)." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i t\u1ecb b\u1ecb \u0111o\u1ea1t kh\u00ed, Hung c\u00e0ng th\u00eam hung. T\u1ea1i d\u1eadu r\u1ea5t t\u1ed1t, v\u00ec Sao Ch\u1ee7y \u0110\u0103ng Vi\u00ean \u1edf D\u1eadu, kh\u1edfi \u0111\u1ed9ng th\u0103ng ti\u1ebfn. Nh\u01b0ng c\u0169ng ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n S\u00e1t. T\u1ea1i S\u1eedu l\u00e0 \u0110\u1eafc \u0110\u1ecba, \u1eaft n\u00ean. R\u1ea5t h\u1ee3p v\u1edbi ng\u00e0y \u0110inh s\u1eedu v\u00e0 T\u00e2n S\u1eedu, t\u1ea1o t\u00e1c \u0110\u1ea1i L\u1ee3i, ch\u00f4n c\u1ea5t Ph\u00fa Qu\u00fd song to\u00e0n.");
		// Position 20, index 21, reached at k = 26, where 49 wraps to 21. A Wednesday (thứ 4),
		// closing the third weekly run.
		stars.add("<font color='#0066CC'>S\u00e2m th\u1ee7y Vi\u00ean - \u0110\u1ed7 M\u1eadu: T\u1ed1t</font>" +
		          "<em>( B\u00ecnh T\u00fa ) T\u01b0\u1edbng tinh con v\u01b0\u1ee3n , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 4</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c nhi\u1ec1u vi\u1ec7c t\u1ed1t nh\u01b0 : x\u00e2y c\u1ea5t nh\u00e0, d\u1ef1ng c\u1eeda tr\u1ed5 c\u1eeda, nh\u1eadp h\u1ecdc, \u0111i thuy\u1ec1n, l\u00e0m th\u1ee7y l\u1ee3i, th\u00e1o n\u01b0\u1edbc \u0111\u00e0o m\u01b0\u01a1ng." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> C\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, \u0111\u00f3ng gi\u01b0\u1eddng l\u00f3t gi\u01b0\u1eddng, k\u1ebft b\u1ea1n." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Ng\u00e0y Tu\u1ea5t Sao s\u00e2m \u0110\u0103ng Vi\u00ean, n\u00ean ph\u00f3 nh\u1eadm, c\u1ea7u c\u00f4ng danh hi\u1ec3n h\u00e1ch.");
		// Position 21, index 22, reached at k = 27, the largest k. Here 23 + 27 = 50 is the
		// largest raw index and wraps to 22. A Thursday (thứ 5).
		stars.add("<font color='#0066CC'>T\u1ec9nh m\u1ed9c H\u00e3n - Di\u00eau K\u1ef3: T\u1ed1t</font>."+
		          "<em>( B\u00ecnh T\u00fa ) T\u01b0\u1edbng tinh con d\u00ea tr\u1eebu, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 5</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> T\u1ea1o t\u00e1c nhi\u1ec1u vi\u1ec7c t\u1ed1t nh\u01b0 x\u00e2y c\u1ea5t, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, m\u1edf th\u00f4ng \u0111\u01b0\u1eddng n\u01b0\u1edbc, \u0111\u00e0o m\u01b0\u01a1ng m\u00f3c gi\u1ebfng, nh\u1eadm ch\u1ee9c, nh\u1eadp h\u1ecdc, \u0111i thuy\u1ec1n." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Ch\u00f4n c\u1ea5t, tu b\u1ed5 ph\u1ea7n m\u1ed9, l\u00e0m sanh ph\u1ea7n, \u0111\u00f3ng th\u1ecd \u0111\u01b0\u1eddng." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i H\u1ee3i, M\u1eb9o, M\u00f9i tr\u0103m vi\u1ec7c t\u1ed1t. T\u1ea1i M\u00f9i l\u00e0 Nh\u1eadp Mi\u1ebfu, kh\u1edfi \u0111\u1ed9ng vinh quang.");
		// Position 22, index 23, the entry for k = 0. The reference date, every date a multiple of
		// 28 days from it, and any date daysBetween cannot parse all land here.
		stars.add("<font color='#0066CC'>Qu\u1ef7 kim D\u01b0\u01a1ng - V\u01b0\u01a1ng Ph\u00e1ch: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con d\u00ea , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 6</em>" +
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Ch\u00f4n c\u1ea5t, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t, c\u1eaft \u00e1o." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font>Kh\u1edfi t\u1ea1o vi\u1ec7c chi c\u0169ng h\u1ea1i. H\u1ea1i nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0, c\u01b0\u1edbi g\u00e3, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, th\u00e1o n\u01b0\u1edbc, \u0111\u00e0o ao gi\u1ebfng, \u0111\u1ed9ng \u0111\u1ea5t, x\u00e2y t\u01b0\u1eddng, d\u1ef1ng c\u1ed9t." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Ng\u00e0y T\u00fd \u0110\u0103ng Vi\u00ean th\u1eeba k\u1ebf t\u01b0\u1edbc phong t\u1ed1t, ph\u00f3 nhi\u1ec7m may m\u1eafn. Ng\u00e0y Th\u00e2n l\u00e0 Ph\u1ee5c \u0110o\u1ea1n S\u00e1t k\u1ef5 ch\u00f4n c\u1ea5t, xu\u1ea5t h\u00e0nh, th\u1eeba k\u1ebf, chia l\u00e3nh gia t\u00e0i, kh\u1edfi c\u00f4ng l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m; NH\u01afNG n\u00ean d\u1ee9t v\u00fa tr\u1ebb em, x\u00e2y t\u01b0\u1eddng, l\u1ea5p hang l\u1ed7, l\u00e0m c\u1ea7u ti\u00eau, k\u1ebft d\u1ee9t \u0111i\u1ec1u hung h\u1ea1i. Nh\u1eb1m ng\u00e0y 16 \u00c2L l\u00e0 ng\u00e0y Di\u1ec7t M\u1ed9t k\u1ef5 l\u00e0m r\u01b0\u1ee3u, l\u1eadp l\u00f2 g\u1ed1m l\u00f2 nhu\u1ed9m, v\u00e0o l\u00e0m h\u00e0nh ch\u00e1nh, k\u1ef5 nh\u1ea5t \u0111i thuy\u1ec1n.");
		// Position 23, index 24, reached at k = 1, the day after the reference: a Saturday (thứ
		// 7). From here to position 27 the index needs no wrap.
		stars.add("<font color='#0066CC'>Li\u1ec5u th\u1ed5 Ch\u01b0\u01a1ng - Nh\u1eadm Quang: X\u1ea5u</font>."+
		          "<em>( Hung t\u00fa ) T\u01b0\u1edbng tinh con g\u1ea5u ng\u1ef1a , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 7</em>. "+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u00f4ng c\u00f3 vi\u1ec7c chi h\u1ea1p v\u1edbi Sao Li\u1ec5u."+
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c vi\u1ec7c chi c\u0169ng hung h\u1ea1i. Hung h\u1ea1i nh\u1ea5t l\u00e0 ch\u00f4n c\u1ea5t, x\u00e2y \u0111\u1eafp, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, th\u00e1o n\u01b0\u1edbc, \u0111\u00e0o ao l\u0169y, l\u00e0m th\u1ee7y l\u1ee3i." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i Ng\u1ecd tr\u0103m vi\u1ec7c t\u1ed1t. T\u1ea1i T\u1ecb \u0110\u0103ng Vi\u00ean: th\u1eeba k\u1ebf v\u00e0 l\u00ean quan l\u00e3nh ch\u1ee9c l\u00e0 2 \u0111i\u1ec1u t\u1ed1t nh\u1ea5t. T\u1ea1i D\u1ea7n, Tu\u1ea5t r\u1ea5t k\u1ef5 x\u00e2y c\u1ea5t v\u00e0 ch\u00f4n c\u1ea5t : R\u1ea5t suy vi.");
		// Position 24, index 25, reached at k = 2 with no wrap. A Sunday (chủ nhật).
		stars.add("<font color='#0066CC'>Tinh nh\u1eadt M\u00e3 - L\u00fd Trung: X\u1ea5u</font>."+
		          "<em>( B\u00ecnh T\u00fa ) T\u01b0\u1edbng tinh con ng\u1ef1a , ch\u1ee7 tr\u1ecb ng\u00e0y ch\u1ee7 nh\u1eadt</em>"+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> X\u00e2y d\u1ef1ng ph\u00f2ng m\u1edbi." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font>: Ch\u00f4n c\u1ea5t, c\u01b0\u1edbi g\u00e3, m\u1edf th\u00f4ng \u0111\u01b0\u1eddng n\u01b0\u1edbc."+
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> Sao Tinh l\u00e0 1 trong Th\u1ea5t S\u00e1t Tinh, n\u1ebfu sanh con nh\u1eb1m ng\u00e0y n\u00e0y n\u00ean l\u1ea5y t\u00ean Sao \u0111\u1eb7t t\u00ean cho tr\u1ebb \u0111\u1ec3 d\u1ec5 nu\u00f4i, c\u00f3 th\u1ec3 l\u1ea5y t\u00ean sao c\u1ee7a n\u0103m, hay sao c\u1ee7a th\u00e1ng c\u0169ng \u0111\u01b0\u1ee3c. T\u1ea1i D\u1ea7n Ng\u1ecd Tu\u1ea5t \u0111\u1ec1u t\u1ed1t, t\u1ea1i Ng\u1ecd l\u00e0 Nh\u1eadp Mi\u1ebfu, t\u1ea1o t\u00e1c \u0111\u01b0\u1ee3c t\u00f4n tr\u1ecdng. T\u1ea1i Th\u00e2n l\u00e0 \u0110\u0103ng Gi\u00e1 ( l\u00ean xe ): x\u00e2y c\u1ea5t t\u1ed1t m\u00e0 ch\u00f4n c\u1ea5t nguy. H\u1ea1p v\u1edbi 7 ng\u00e0y: Gi\u00e1p D\u1ea7n, Nh\u00e2m D\u1ea7n, Gi\u00e1p Ng\u1ecd, B\u00ednh Ng\u1ecd, M\u1eadu Ng\u1ecd, B\u00ednh Tu\u1ea5t, Canh Tu\u1ea5t.");
		// Position 25, index 26, reached at k = 3. A Monday (thứ 2).
		stars.add("<font color='#0066CC'>Tr\u01b0\u01a1ng nguy\u1ec7t L\u1ed9c - V\u1ea1n Tu: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con nai , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 2</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c tr\u0103m vi\u1ec7c t\u1ed1t, t\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t nh\u00e0, che m\u00e1i d\u1ef1ng hi\u00ean, tr\u1ed5 c\u1eeda d\u1ef1ng c\u1eeda, c\u01b0\u1edbi g\u00e3, ch\u00f4n c\u1ea5t, l\u00e0m ru\u1ed9ng, nu\u00f4i t\u1eb1m, \u0111\u1eb7t t\u00e1ng k\u00ea g\u00e1c, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t, c\u1eaft \u00e1o, l\u00e0m thu\u1ef7 l\u1ee3i." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> S\u1eeda ho\u1eb7c l\u00e0m thuy\u1ec1n ch\u00e8o, \u0111\u1ea9y thuy\u1ec1n m\u1edbi xu\u1ed1ng n\u01b0\u1edbc." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i H\u1ee3i, M\u1eb9o, M\u00f9i \u0111\u1ec1u t\u1ed1t. T\u1ea1i M\u00f9i \u0110\u0103ng vi\u00ean r\u1ea5t t\u1ed1t nh\u01b0ng ph\u1ea1m Ph\u1ee5c \u0110o\u1ea1n.");
		// Position 26, index 27, reached at k = 4. A Tuesday (thứ 3).
		stars.add("<font color='#0066CC'>D\u1ef1c h\u1ecfa X\u00e0 - Bi \u0110\u1ed3ng: X\u1ea5u</font>."+
		          "<em>( Hung T\u00fa ) T\u01b0\u1edbng tinh con r\u1eafn , ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 3</em>." +
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font>: C\u1eaft \u00e1o s\u1ebd \u0111\u01b0\u1edbc ti\u1ec1n t\u00e0i." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font>: Ch\u00f4n c\u1ea5t, c\u01b0\u1edbi g\u00e3, x\u00e2y c\u1ea5t nh\u00e0, \u0111\u1eb7t t\u00e1ng k\u00ea g\u00e1c, g\u00e1c \u0111\u00f2n d\u00f4ng, tr\u1ed5 c\u1eeda g\u1eafn c\u1eeda, c\u00e1c v\u1ee5 th\u1ee7y l\u1ee3i." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font>: T\u1ea1i Th\u00e2n, T\u00fd, Th\u00ecn m\u1ecdi vi\u1ec7c t\u1ed1t. T\u1ea1i Th\u00ecn V\u01b0\u1ee3ng \u0110\u1ecba t\u1ed1t h\u01a1n h\u1ebft. T\u1ea1i T\u00fd \u0110\u0103ng Vi\u00ean n\u00ean th\u1eeba k\u1ebf s\u1ef1 nghi\u1ec7p, l\u00ean quan l\u00e3nh ch\u1ee9c.");
		// Position 27, index 28, the last entry, reached at k = 5, where 23 + 5 = 28 stays
		// unwrapped. A Wednesday (thứ 4); the next day, k = 6, returns to position 0.
		stars.add("<font color='#0066CC'>Ch\u1ea9n th\u1ee7y D\u1eabn - L\u01b0u Tr\u1ef1c: T\u1ed1t</font>."+
		          "<em>( Ki\u1ebft T\u00fa ) T\u01b0\u1edbng tinh con giun, ch\u1ee7 tr\u1ecb ng\u00e0y th\u1ee9 4</em>."+
		          "<br><font color='"+colorRecommended+"'>N\u00caN L\u00c0M: </font> Kh\u1edfi c\u00f4ng t\u1ea1o t\u00e1c m\u1ecdi vi\u1ec7c t\u1ed1t l\u00e0nh, t\u1ed1t nh\u1ea5t l\u00e0 x\u00e2y c\u1ea5t l\u1ea7u g\u00e1c, ch\u00f4n c\u1ea5t, c\u01b0\u1edbi g\u00e3. C\u00e1c vi\u1ec7c kh\u00e1c c\u0169ng t\u1ed1t nh\u01b0 d\u1ef1ng ph\u00f2ng, c\u1ea5t tr\u1ea1i, xu\u1ea5t h\u00e0nh, ch\u1eb7t c\u1ecf ph\u00e1 \u0111\u1ea5t." +
		          "<br><font color='"+colorTaboo+"'>KI\u00caNG C\u1eee: </font> \u0110i thuy\u1ec1n." +
		          "<br><font color='"+colorException+"'>NGO\u1ea0I L\u1ec6: </font> T\u1ea1i T\u1ecb D\u1eadu S\u1eedu \u0111\u1ec1u t\u1ed1t. T\u1ea1i S\u1eedu V\u01b0\u1ee3ng \u0110\u1ecba, t\u1ea1o t\u00e1c th\u1ecbnh v\u01b0\u1ee3ng. T\u1ea1i T\u1ecb \u0110\u0103ng Vi\u00ean l\u00e0 ng\u00f4i t\u00f4n \u0111\u1ea1i, m\u01b0u \u0111\u1ed9ng \u1eaft th\u00e0nh danh.");
	}
	/**
	 * Appends the 28 verses in the order loadStars uses. Unlike the star text they hold no colour
	 * markup, only <br> line breaks, so they do not depend on the constructor's resource reads.
	 */
	private void loadPoems(){
		// Verse at position 0, paired with index 1. It opens with Giác, the same star as stars
		// position 0.
		poems.add("Gi\u00e1c tinh t\u1ecda t\u00e1c ch\u1ee7 vinh x\u01b0\u01a1ng,<br>Ngo\u1ea1i ti\u1ebfn \u0111i\u1ec1n t\u00e0i c\u1eadp n\u1eef lang,<br>Gi\u00e1 th\u00fa h\u00f4n nh\u00e2n sinh qu\u00fd t\u1eed,<br>V\u0103nh nh\u00e2n c\u1eadp \u0111\u1ec7 ki\u1ebfn Qu\u00e2n v\u01b0\u01a1ng.<br>Duy h\u1eefu t\u00e1ng mai b\u1ea5t kh\u1ea3 d\u1ee5ng,<br>Tam ni\u00ean chi h\u1eadu, ch\u1ee7 \u00f4n \u0111\u1eadu,<br>Kh\u1edfi c\u00f4ng tu tr\u00fac ph\u1ea7n m\u1ed9 \u0111\u1ecba,<br>\u0110\u01b0\u1eddng ti\u1ec1n l\u1eadp ki\u1ebfn ch\u1ee7 nh\u00e2n vong.");
		// Position 1, for Cang. Both lists are read by position, so inserting or removing one
		// verse would pair every later verse with the wrong star.
		poems.add("Cang tinh t\u1ea1o t\u00e1c Tr\u01b0\u1edfng ph\u00f2ng \u0111\u01b0\u1eddng,<br>Th\u1eadp nh\u1eadt chi trung ch\u1ee7 h\u1eefu \u01b0\u01a1ng,<br>\u0110i\u1ec1n \u0111\u1ecba ti\u00eau ma, quan th\u1ea5t ch\u1ee9c,<br>\u0110\u1ea7u qu\u00e2n \u0111\u1ecbnh th\u1ecb h\u1ed5 lang th\u01b0\u01a1ng.<br>Gi\u00e1 th\u00fa, h\u00f4n nh0\u00e2n d\u1ee5ng th\u1eed nh\u1eadt,<br>Nhi t\u00f4n, T\u00e2n ph\u1ee5 ch\u1ee7 kh\u00f4ng ph\u00f2ng,<br>Mai t\u00e1ng nh\u01b0\u1ee3c ho\u00e0n ph\u00f9ng th\u1eed nh\u1eadt,<br>\u0110\u01b0\u01a1ng th\u1eddi tai h\u1ecda, ch\u1ee7 tr\u00f9ng tang.");
		// Position 2, for Đê. Each verse is one string with <br> tags as line breaks, so it needs
		// HTML rendering to show as separate lines.
		poems.add("\u0110\u00ea tinh t\u1ea1o t\u00e1c ch\u1ee7 tai hung,<br>Ph\u00ed t\u1eadn \u0111i\u1ec1n vi\u00ean, th\u01b0\u01a1ng kh\u1ed1 kh\u00f4ng,<br>Mai t\u00e1ng b\u1ea5t kh\u1ea3 d\u1ee5ng th\u1eed nh\u1eadt,<br>Huy\u1ec1n th\u1eb1ng, \u0111i\u1ebfu kh\u1ea3, h\u1ecda tr\u00f9ng tr\u00f9ng,<br>Nh\u01b0\u1ee3c th\u1ecb h\u00f4n nh\u00e2n ly bi\u1ec7t t\u00e1n,<br>D\u1ea1 chi\u00eau l\u00e3ng t\u1eed nh\u1eadp ph\u00f2ng trung.<br>H\u00e0nh thuy\u1ec1n t\u1eafc \u0111\u1ecbnh t\u1ea1o h\u01b0\u1edbng m\u1ed9t,<br>C\u00e1nh sinh lung \u00e1ch, t\u1eed t\u00f4n c\u00f9ng.");
		// Position 3, for Phòng, shown for index 4, which Sunday dates receive.
		poems.add("Ph\u00f2ng tinh t\u1ea1o t\u00e1c \u0111i\u1ec1n vi\u00ean ti\u1ebfn,<br>Huy\u1ebft t\u00e0i ng\u01b0u m\u00e3 bi\u1ebfn s\u01a1n c\u01b0\u01a1ng,<br>C\u00e1nh chi\u00eau ngo\u1ea1i x\u1ee9 \u0111i\u1ec1n trang tr\u1ea1ch,<br>Vinh hoa cao qu\u00fd, ph\u00fac th\u1ecd khang.<br>Mai t\u00e1ng nh\u01b0\u1ee3c nhi\u00ean ph\u00f9ng th\u1eed nh\u1eadt,<br>Cao quan ti\u1ebfn ch\u1ee9c b\u00e1i Qu\u00e2n v\u01b0\u01a1ng.<br>Gi\u00e1 th\u00fa: Th\u01b0\u1eddng nga quy Nguy\u1ec7t \u0111i\u1ec7n,<br>Tam ni\u00ean b\u00e0o t\u1eed ch\u1ebf tri\u1ec1u \u0111\u01b0\u1eddng.");
		// Position 4, for Tâm, the verse for the 10-day example, index 5.
		poems.add("T\u00e2m tinh t\u1ea1o t\u00e1c \u0111\u1ea1i vi hung,<br>C\u00e1nh tao h\u00ecnh t\u1ee5ng, ng\u1ee5c t\u00f9 trung,<br>Ng\u1ed7 ngh\u1ecbch quan phi, \u0111i\u1ec1n tr\u1ea1ch tho\u00e1i,<br>Mai t\u00e1ng t\u1ed1t b\u1ed9c t\u1eed t\u01b0\u01a1ng t\u00f2ng.<br>H\u00f4n nh\u00e2n nh\u01b0\u1ee3c th\u1ecb ph\u00f9ng th\u1eed nh\u1eadt,<br>T\u1eed t\u1eed nhi vong t\u1ef1 m\u00e3n hung.<br>Tam ni\u00ean chi n\u1ed9i li\u00ean t\u1ea1o h\u1ecda,<br>S\u1ef1 s\u1ef1 gi\u00e1o qu\u00e2n m\u1ed9t th\u1ee7y chung.");
		// Position 5, for Vĩ, paired with index 6.
		poems.add("V\u0129 tinh t\u1ea1o t\u00e1c \u0111\u1eafc thi\u00ean \u00e2n,<br>Ph\u00fa qu\u00fd, vinh hoa, ph\u00fac th\u1ecd ninh,<br>Chi\u00eau t\u00e0i ti\u1ebfn b\u1ea3o, ti\u1ebfn \u0111i\u1ec1n \u0111\u1ecba,<br>H\u00f2a h\u1ee3p h\u00f4n nh\u00e2n, qu\u00fd t\u1eed t\u00f4n.<br>Mai t\u00e1ng nh\u01b0\u1ee3c n\u0103ng y th\u1eed nh\u1eadt,<br>Nam thanh, n\u1eef ch\u00ednh, t\u1eed t\u00f4n h\u01b0ng.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y, chi\u00eau \u0111i\u1ec1n \u0111\u1ecba,<br>\u0110\u1ea1i \u0111\u1ea1i c\u00f4ng h\u1ea7u, vi\u1ec5n b\u00e1 danh.");
		// Position 6, for Cơ, paired with index 7, the last entry of the first weekly run.
		poems.add("C\u01a1 tinh t\u1ea1o t\u00e1c ch\u1ee7 cao c\u01b0\u1eddng,<br>Tu\u1ebf tu\u1ebf ni\u00ean ni\u00ean \u0111\u1ea1i c\u00e1t x\u01b0\u01a1ng,<br>Mai t\u00e1ng, tu ph\u1ea7n \u0111\u1ea1i c\u00e1t l\u1ee3i,<br>\u0110i\u1ec1n t\u00e0m, ng\u01b0u m\u00e3 bi\u1ebfn s\u01a1n c\u01b0\u01a1ng.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y chi\u00eau t\u00e0i c\u1ed1c,<br>Khi\u1ebfp m\u00e3n kim ng\u00e2n, c\u1ed1c m\u00e3n th\u01b0\u01a1ng.<br>Ph\u00fac \u1ea5m cao quan gia l\u1ed9c v\u1ecb,<br>L\u1ee5c th\u00e2n phong l\u1ed9c, ph\u00fac an khang.");
		// Position 7, for Đẩu, paired with index 8.
		poems.add("\u0110\u1ea9u tinh t\u1ea1o t\u00e1c ch\u1ee7 chi\u00eau t\u00e0i,<br>V\u0103n v\u0169 quan vi\u00ean v\u1ecb \u0111\u1ec9nh thai,<br>\u0110i\u1ec1n tr\u1ea1ch ti\u1ec1n t\u00e0i thi\u00ean v\u1ea1n ti\u1ebfn,<br>Ph\u1ea7n doanh tu tr\u00fac, ph\u00fa qu\u00fd lai.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y, chi\u00eau ng\u01b0u m\u00e3,<br>V\u01b0\u1ee3ng t\u00e0i nam n\u1eef ch\u1ee7 h\u00f2a h\u00e0i,<br>Ng\u1ed9 th\u1eed c\u00e1t tinh lai chi\u1ebfn h\u1ed9,<br>Th\u1eddi chi ph\u00fac kh\u00e1nh, v\u0129nh v\u00f4 tai.");
		// Position 8, for Ngưu, paired with index 9, which dates 14 days past the reference
		// receive.
		poems.add("Ng\u01b0u tinh t\u1ea1o t\u00e1c ch\u1ee7 tai nguy,<br>C\u1eedu ho\u00e0nh tam tai b\u1ea5t kh\u1ea3 th\u00f4i,<br>Gia tr\u1ea1ch b\u1ea5t an, nh\u00e2n kh\u1ea9u tho\u00e1i,<br>\u0110i\u1ec1n t\u00e0m b\u1ea5t l\u1ee3i, ch\u1ee7 nh\u00e2n suy.<br>Gi\u00e1 th\u00fa, h\u00f4n nh\u00e2n giai t\u1ef1 t\u1ed5n,<br>Kim ng\u00e2n t\u00e0i c\u1ed1c ti\u1ec7m v\u00f4 chi.<br>Nh\u01b0\u1ee3c th\u1ecb khai m\u00f4n, t\u00ednh ph\u00f3ng th\u1ee7y,<br>Ng\u01b0u tr\u01b0 d\u01b0\u01a1ng m\u00e3 di\u1ec7c th\u01b0\u01a1ng bi.");
		// Position 9, for Nữ, paired with index 10.
		poems.add("N\u1eef tinh t\u1ea1o t\u00e1c t\u1ed5n b\u00e0 n\u01b0\u01a1ng,<br>Huynh \u0111\u1ec7 t\u01b0\u01a1ng hi\u1ec1m t\u1ef1a h\u1ed5 lang,<br>Mai t\u00e1ng sinh tai ph\u00f9ng qu\u1ef7 qu\u00e1i,<br>\u0110i\u00ean t\u00e0 t\u1eadt b\u1ec7nh c\u00e1nh \u00f4n ho\u00e0ng.<br>Vi s\u1ef1 \u0111\u00e1o quan, t\u00e0i th\u1ea5t t\u00e1n,<br>T\u1ea3 l\u1ecb l\u01b0u li\u00ean b\u1ea5t kh\u1ea3 \u0111\u01b0\u01a1ng.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y ph\u00f9ng th\u1eed nh\u1eadt,<br>To\u00e0n gia t\u00e1n b\u1ea1i, ch\u1ee7 ly h\u01b0\u01a1ng.");
		// Position 10, for Hư, matching the stars entry marked as the 11th.
		poems.add("H\u01b0 tinh t\u1ea1o t\u00e1c ch\u1ee7 tai \u01b0\u01a1ng,<br>Nam n\u1eef c\u00f4 mi\u00ean b\u1ea5t nh\u1ea5t song,<br>N\u1ed9i lo\u1ea1n phong thanh v\u00f4 l\u1ec5 ti\u1ebft,<br>Nhi t\u00f4n, t\u1ee9c ph\u1ee5 b\u1ea1n nh\u00e2n s\u00e0ng,<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y chi\u00eau tai h\u1ecda,<br>H\u1ed5 gi\u1ea3o, x\u00e0 th\u01b0\u01a1ng c\u1eadp t\u1ed1t vong.<br>Tam tam ng\u0169 ng\u0169 li\u00ean ni\u00ean b\u1ec7nh,<br>Gia ph\u00e1, nh\u00e2n vong, b\u1ea5t kh\u1ea3 \u0111\u01b0\u01a1ng.");
		// Position 11, for Nguy, paired with index 12.
		poems.add("Nguy tinh b\u00e2t kh\u1ea3 t\u1ea1o cao \u0111\u01b0\u1eddng,<br>T\u1ef1 \u0111i\u1ebfu, tao h\u00ecnh ki\u1ebfn huy\u1ebft quang<br>Tam tu\u1ebf h\u00e0i nhi tao th\u1ee7y \u00e1ch,<br>H\u1eadu sinh xu\u1ea5t ngo\u1ea1i b\u1ea5t ho\u00e0n l\u01b0\u01a1ng.<br>Mai t\u00e1ng nh\u01b0\u1ee3c ho\u00e0n ph\u00f9ng th\u1eed nh\u1eadt,<br>Chu ni\u00ean b\u00e1ch nh\u1eadt ng\u1ecda cao s\u00e0ng,<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y t\u1ea1o h\u00ecnh tr\u01b0\u1ee3ng,<br>Tam ni\u00ean ng\u0169 t\u00e1i di\u1ec7c bi th\u01b0\u01a1ng.");
		// Position 12, for Thất, paired with index 13.
		poems.add("Th\u1ea5t tinh t\u1ea1o t\u00e1c ti\u1ebfn \u0111i\u1ec1n ng\u01b0u,<br>Nhi t\u00f4n \u0111\u1ea1i \u0111\u1ea1i c\u1eadn qu\u00e2n h\u1ea7u,<br>Ph\u00fa qu\u00fd vinh hoa thi\u00ean th\u01b0\u1ee3ng ch\u1ec9,<br>Th\u1ecd nh\u01b0 B\u00e0nh t\u1ed5 nh\u1eadp thi\u00ean thu.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y chi\u00eau t\u00e0i b\u1ea1ch,<br>H\u00f2a h\u1ee3p h\u00f4n nh\u00e2n sinh qu\u00fd nhi.<br>Mai t\u00e1ng nh\u01b0\u1ee3c n\u0103ng y th\u1eed nh\u1eadt,<br>M\u00f4n \u0111\u00ecnh h\u01b0ng v\u01b0\u1ee3ng, Ph\u00fac v\u00f4 \u01b0u!");
		// Position 13, for Bích, paired with index 14.
		poems.add("B\u00edch tinh t\u1ea1o \u00e1c ti\u1ebfn trang \u0111i\u1ec1n<br>Ti t\u00e2m \u0111\u1ea1i th\u1ee5c ph\u00fac thao thi\u00ean,<br>N\u00f4 t\u1ef3 t\u1ef1 lai, nh\u00e2n kh\u1ea9u ti\u1ebfn,<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y xu\u1ea5t anh hi\u1ec1n,<br>Mai t\u00e1ng chi\u00eau t\u00e0i, quan ph\u1ea9m ti\u1ebfn,<br>Gia trung ch\u1ee7 s\u1ef1 l\u1ea1c thao nhi\u00ean<br>H\u00f4n nh\u00e2n c\u00e1t l\u1ee3i sinh qu\u00fd t\u1eed,<br>T\u1ea3o b\u00e1 thanh danh kh\u00e1n t\u1ed5 ti\u00ean.");
		// Position 14, for Khuê, paired with index 15.
		poems.add("Khu\u00ea tinh t\u1ea1o t\u00e1c \u0111\u1eafc trinh t\u01b0\u1eddng,<br>Gia h\u1ea1 vinh h\u00f2a \u0111\u1ea1i c\u00e1t x\u01b0\u01a1ng,<br>Nh\u01b0\u1ee3c th\u1ecb t\u00e1ng mai \u00e2m t\u1ed1t t\u1eed,<br>\u0110\u01b0\u01a1ng ni\u00ean \u0111\u1ecbnh ch\u1ee7 l\u01b0\u1ee1ng tam tang.<br>Kh\u00e1n kh\u00e1n v\u1eadn kim, h\u00ecnh th\u01b0\u01a1ng \u0111\u00e1o,<br>Tr\u00f9ng tr\u00f9ng quan s\u1ef1, ch\u1ee7 \u00f4n ho\u00e0ng.<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y chi\u00eau tai h\u1ecda,<br>Tam ni\u00ean l\u01b0\u1ee1ng th\u1ee9 t\u1ed5n nhi lang.");
		// Position 15, for Lâu, paired with index 16, which Friday dates three weeks past the
		// reference receive.
		poems.add("L\u00e2u tinh th\u1ee5 tr\u1ee5, kh\u1edfi m\u00f4n \u0111\u00ecnh,<br>T\u00e0i v\u01b0\u1ee3ng, gia h\u00f2a, s\u1ef1 s\u1ef1 h\u01b0ng,<br>Ngo\u1ea1i c\u1ea3nh, ti\u1ec1n t\u00e0i b\u00e1ch nh\u1eadt ti\u1ebfn,<br>Nh\u1ea5t gia huynh \u0111\u1ec7 b\u00e1 thanh danh.<br>H\u00f4n nh\u00e2n ti\u1ebfn \u00edch, sinh qu\u00fd t\u1eed,<br>Ng\u1ecdc b\u1ea1ch kim lang t\u01b0\u01a1ng m\u00e3n doanh,<br>Ph\u00f3ng th\u1ee7y, khai m\u00f4n giai c\u00e1t l\u1ee3i,<br>Nam vinh, n\u1eef qu\u00fd, th\u1ecd khang ninh.");
		// Position 16, for Vị, paired with index 17.
		poems.add("V\u1ecb tinh t\u1ea1o t\u00e1c s\u1ef1 nh\u01b0 h\u00e0,<br>Ph\u00fa qu\u00fd, vinh hoa, h\u1ef7 kh\u00ed \u0111a,<br>Mai t\u00e1ng ti\u1ebfn l\u00e2m quan l\u1ed9c v\u1ecb,<br>Tam tai, c\u1eedu h\u1ecda b\u1ea5t ph\u00f9ng tha.<br>H\u00f4n nh\u00e2n ng\u1ed9 th\u1eed gia ph\u00fa qu\u00fd,<br>Phu ph\u1ee5 t\u1ec1 mi, v\u0129nh b\u1ea3o h\u00f2a,<br>T\u00f2ng th\u1eed m\u00f4n \u0111\u00ecnh sinh c\u00e1t kh\u00e1nh,<br>Nhi t\u00f4n \u0111\u1ea1i \u0111\u1ea1i b\u1ea3o kim pha.");
		// Position 17, for Mão, paired with index 18.
		poems.add("M\u00e3o tinh t\u1ea1o t\u00e1c ti\u1ebfn \u0111i\u1ec1n ng\u01b0u,<br>Mai t\u00e1ng quan tai b\u1ea5t \u0111\u1eafc h\u01b0u,<br>Tr\u00f9ng tang nh\u1ecb nh\u1eadt, tam nh\u00e2n t\u1eed,<br>M\u1ea1i t\u1eadn \u0111i\u1ec1n vi\u00ean, b\u1ea5t n\u0103ng l\u01b0u.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y chi\u00eau tai h\u1ecda,<br>Tam tu\u1ebf h\u00e0i nhi b\u1ea1ch li\u1ec5u \u0111\u1ea7u,<br>H\u00f4n nh\u00e2n b\u1ea5t kh\u1ea3 ph\u00f9ng nh\u1eadt th\u1eed,<br>T\u1eed bi\u1ec7t sinh ly th\u1eadt kh\u1ea3 s\u1ea7u.");
		// Position 18, for Tất, paired with index 19.
		poems.add("T\u1ea5t tinh t\u1ea1o t\u00e1c ch\u1ee7 quang ti\u1ec1n,<br>M\u00e3i d\u1eafc \u0111i\u1ec1n vi\u00ean h\u1eefu l\u1eadt ti\u1ec1n<br>Mai t\u00e1ng th\u1eed nh\u00e2tj thi\u00eam quan ch\u1ee9c,<br>\u0110i\u1ec1n t\u00e0m \u0111\u1ea1i th\u1ef1c lai phong ni\u00ean<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y \u0111a c\u00e1t l\u1eadt,<br>H\u1ee3p gia nh\u00e2n kh\u1ea9u \u0111\u1eafc an nhi\u00ean,<br>H\u00f4n nh\u00e2n nh\u01b0\u1ee3c n\u0103ng ph\u00f9ng th\u1eed nh\u1eadt,<br>Sinh \u0111\u1eafc h\u00e0i nhi ph\u00fac th\u1ecd to\u00e0n.");
		// Position 19, for Truỷ, paired with index 20.
		poems.add("Tru\u1ef7 tinh t\u1ea1o t\u00e1c h\u1eefu \u0111\u1ed3 h\u00ecnh,<br>Tam ni\u00ean t\u1ea5t \u0111inh ch\u1ee7 linh \u0111inh,<br>Mai t\u00e1ng t\u1ed1t t\u1eed \u0111a do th\u1eed,<br>Th\u1ee7 \u0111\u1ecbnh D\u1ea7n ni\u00ean ti\u1ec7n s\u00e1t nh\u00e2n.<br>Tam tang b\u1ea5t ch\u1ec9 giai do th\u1eed,<br>Nh\u1ea5t nh\u00e2n d\u01b0\u1ee3c \u0111\u1ed9c nh\u1ecb nh\u00e2n th\u00e2n.<br>Gia m\u00f4n \u0111i\u1ec1n \u0111\u1ecba giai tho\u00e1n b\u1ea1i,<br>Th\u01b0\u01a1ng kh\u1ed1 kim ti\u1ec1n h\u00f3a t\u00e1c c\u1ea7n.");
		// Position 20, for Sâm, paired with index 21.
		poems.add("S\u00e2m tinh t\u1ea1o t\u00e1c v\u01b0\u1ee3ng nh\u00e2n gia,<br>V\u0103n tinh tri\u1ec1u di\u1ec7u, \u0111\u1ea1i quang hoa,<br>Ch\u1ec9 nh\u00e2n t\u1ea1o t\u00e1c \u0111i\u1ec1n t\u00e0i v\u01b0\u1ee3ng,<br>Mai t\u00e1ng chi\u00eau t\u1eadt, t\u00e1ng ho\u00e0ng sa.<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y gia quan ch\u1ee9c,<br>Ph\u00f2ng ph\u00f2ng t\u00f4n t\u1eed ki\u1ebfn \u0111i\u1ec1n gia,<br>H\u00f4n nh\u00e2n h\u1ee9a \u0111\u1ecbnh tao h\u00ecnh kh\u1eafc,<br>Nam n\u1eef chi\u00eau khai m\u1ed9 l\u1ea1c hoa.");
		// Position 21, for Tỉnh, paired with index 22, the wrapped value of the largest raw index,
		// 50.
		poems.add("T\u1ec9nh tinh t\u1ea1o t\u00e1c v\u01b0\u1ee3ng t\u00e0m \u0111i\u1ec1n,<br>Kim b\u1ea3ng \u0111\u1ec1 danh \u0111\u1ec7 nh\u1ea5t ti\u00ean,<br>Mai t\u00e1ng, tu ph\u00f2ng kinh t\u1ed1t t\u1eed,<br>H\u1ed1t phong t\u1eadt nh\u1eadp ho\u00e0ng \u0111i\u00ean tuy\u1ec1n<br>Khai m\u00f4n, ph\u00f3ng th\u1ee7y chi\u00eau t\u00e0i b\u1ea1ch,<br>Ng\u01b0u m\u00e3 tr\u01b0 d\u01b0\u01a1ng v\u01b0\u1ee3ng m\u1ea1c c\u00e1t,<br>Qu\u1ea3 ph\u1ee5 \u0111i\u1ec1n \u0111\u01b0\u1eddng lai nh\u1eadp tr\u1ea1ch,<br>Nhi t\u00f4n h\u01b0ng v\u01b0\u1ee3ng h\u1eefu d\u01b0 ti\u1ec1n.");
		// Position 22, for Quỷ, the verse for index 23: the reference date and any date whose
		// parse fails.
		poems.add("Qu\u1ef7 tinh kh\u1edfi t\u1ea1o t\u1ea5t nh\u00e2n vong,<br>\u0110\u01b0\u1eddng ti\u1ec1n b\u1ea5t ki\u1ebfn ch\u1ee7 nh\u00e2n lang,<br>Mai t\u00e1ng th\u1eed nh\u1eadt, quan l\u1ed9c ch\u00ed,<br>Nhi t\u00f4n \u0111\u1ea1i \u0111\u1ea1i c\u1eadn qu\u00e2n v\u01b0\u01a1ng.<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y tu th\u01b0\u01a1ng t\u1eed,<br>H\u00f4n nh\u00e2n phu th\u00ea b\u1ea5t c\u1eedu tr\u01b0\u1eddng.<br>Tu th\u1ed5 tr\u00fac t\u01b0\u1eddng th\u01b0\u01a1ng s\u1ea3n n\u1eef,<br>Th\u1ee7 ph\u00f9 song n\u1eef l\u1ec7 u\u00f4ng u\u00f4ng.");
		// Position 23, for Liễu, paired with index 24, which the day after the reference receives.
		poems.add("Li\u1ec5u tinh t\u1ea1o t\u00e1c ch\u1ee7 tao quan,<br>Tr\u00fa d\u1ea1 th\u00e2u nh\u00e0n b\u1ea5t t\u1ea1m an,<br>Mai t\u00e1ng \u00f4n ho\u00e0ng \u0111a b\u1ec7nh t\u1eed,<br>\u0110i\u1ec1n vi\u00ean tho\u00e1i t\u1eadn, th\u1ee7 c\u00f4 h\u00e0n,<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y chi\u00eau lung h\u1ea1t,<br>Y\u00eau \u0111\u00e0 b\u1ed1i kh\u00fac t\u1ef1 cung loan<br>C\u00e1nh h\u1eefu b\u1ed5ng h\u00ecnh nghi c\u1ea9n th\u1eadn,<br>Ph\u1ee5 nh\u00e2n t\u00f9y kh\u00e1ch t\u1ea9u b\u1ea5t ho\u00e0n.");
		// Position 24, for Tinh, paired with index 25.
		poems.add("Tinh t\u00fa nh\u1eadt h\u1ea3o t\u1ea1o t\u00e2n ph\u00f2ng,<br>Ti\u1ebfn ch\u1ee9c gia quan c\u1eadn \u0110\u1ebf v\u01b0\u01a1ng,<br>B\u1ea5t kh\u1ea3 mai t\u00e1ng t\u00ednh ph\u00f3ng th\u1ee7y,<br>Hung tinh l\u00e2m v\u1ecb n\u1eef nh\u00e2n vong.<br>Sinh ly, t\u1eed bi\u1ec7t v\u00f4 t\u00e2m luy\u1ebfn,<br>T\u1ef1 y\u1ebfu quy h\u01b0u bi\u1ec7t gi\u00e1 lang.<br>Kh\u1ed5ng t\u1eed c\u1eedu kh\u00fac ch\u00e2u nan \u0111\u1ed9,<br>Ph\u00f3ng th\u1ee7y, khai c\u00e2u, thi\u00ean m\u1ec7nh th\u01b0\u01a1ng.");
		// Position 25, for Trương, paired with index 26.
		poems.add("Tr\u01b0\u01a1ng tinh nh\u1eadt h\u1ea3o t\u1ea1o long hi\u00ean,<br>Ni\u00ean ni\u00ean ti\u1ec7n ki\u1ebfn ti\u1ebfn trang \u0111i\u1ec1n,<br>Mai t\u00e1ng b\u1ea5t c\u1eedu th\u0103ng quan ch\u1ee9c,<br>\u0110\u1ea1i \u0111\u1ea1i vi quan c\u1eadn \u0110\u1ebf ti\u1ec1n,<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y chi\u00eau t\u00e0i b\u1ea1ch,<br>H\u00f4n nh\u00e2n h\u00f2a h\u1ee3p, ph\u00fac mi\u00ean mi\u00ean.<br>\u0110i\u1ec1n t\u00e0m \u0111\u1ea1i l\u1ee3i, th\u01b0\u01a1ng kh\u1ed1 m\u00e3n,<br>B\u00e1ch ban l\u1ee3i \u00fd, t\u1ef1 an nhi\u00ean.");
		// Position 26, for Dực, paired with index 27.
		poems.add("D\u1ef1c tinh b\u1ea5t l\u1ee3i gi\u00e1 cao \u0111\u01b0\u1eddng,<br>Tam ni\u00ean nh\u1ecb t\u00e1i ki\u1ebfn \u00f4n ho\u00e0ng,<br>Mai t\u00e1ng nh\u01b0\u1ee3c ho\u00e0n ph\u00f9ng th\u1eed nh\u1eadt,<br>T\u1eed t\u00f4n b\u1ea5t \u0111\u1ecbnh t\u1ea9u tha h\u01b0\u01a1ng.<br>H\u00f4n nh\u00e2n th\u1eed nh\u1eadt nghi b\u1ea5t l\u1ee3i,<br>Quygia \u0111\u1ecbnh th\u1ecb b\u1ea5t t\u01b0\u01a1ng \u0111\u01b0\u01a1ng.<br>Khai m\u00f4n ph\u00f3ng th\u1ee7y gia tu ph\u00e1,<br>Thi\u1ebfu n\u1eef tham hoa luy\u1ebfn ngo\u1ea1i lang.");
		// Position 27, the last verse, for Chẩn, paired with index 28, the only index that equals
		// 28 without wrapping.
		poems.add("Ch\u1ea9n tinh l\u00e2m th\u1ee7y t\u1ea1o long cung,<br>\u0110\u1ea1i \u0111\u1ea1i vi quan th\u1ee5 s\u1eafc phong,<br>Ph\u00fa qu\u00fd vinh hoa t\u0103ng ph\u00fac th\u1ecd,<br>Kh\u1ed1 m\u00e3n th\u01b0\u01a1ng doanh t\u1ef1 X\u01b0\u01a1ng:  long.<br>Mai t\u00e1ng v\u0103n tinh lai chi\u1ebfu tr\u1ee3,<br>Tr\u1ea1ch x\u00e1 an ninh, b\u1ea5t ki\u1ebfn hung.<br>C\u00e1nh h\u1eefu vi quan, ti\u00ean \u0111\u1ebf s\u1ee7ng,<br>H\u00f4n nh\u00e2n long t\u1eed xu\u1ea5t long cung.");
	}
	/**
	 * Returns the field itself rather than a copy. A caller that adds, removes or reorders entries
	 * changes what later calls see and breaks the pairing with getPoems.
	 */
	public ArrayList<String> getStars(){
		return stars;
	}
	
	/**
	 * Also returns the live list, so any change made through it affects this instance and its
	 * pairing with getStars.
	 */
	public ArrayList<String> getPoems(){
		return poems;
	}
	// Chi so (1..28) cua sao trong chu ky 28 ngay, tinh tu ngay 1-1-1937
	public int getStarIndex(){
		// Counts days from the reference date 1-1-1937 to the stored date and keeps the position
		// within the 28-day cycle. floorMod keeps k in 0..27 for earlier dates too.
		int k = Math.floorMod(daysBetween("1-1-1937", day+"-"+month+"-"+year), 28);
		// Offset 23 is the index the reference date itself receives (k = 0 gives 23, Quỷ, the
		// Friday star, as 1-1-1937 was a Friday), so index starts in 23..50.
		int index = 23+k;
		// Wraps index values above 28 back into 1..22. For example, 10 days after the reference
		// date gives k = 10, index 33, then 5. At 5 days, k = 5 gives exactly 28, which is not
		// wrapped. The result therefore lies in 1..28.
		while(index >28){
			// One subtraction is always enough: index is at most 23 + 27 = 50, which becomes 22,
			// so the loop body runs at most once.
			index -= 28;
			if(index <=0){
				index+=28;
				break;
			}
		}
		// The result is one-based, unlike the list positions. The reference date's 23 lines up
		// with position 22 of both getStars and getPoems.
		return index;
	}
}
