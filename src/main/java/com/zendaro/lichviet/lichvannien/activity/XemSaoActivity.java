/*
 * Shows a chosen sex and birth year's star (sao), limit (hạn), age text and cung/element lines,
 * all looked up from the age and year. onCreate builds the screen and fills the two spinners, then
 * gives both the same selection listener. Each selection runs updateResult, which reads both
 * spinner positions and passes them to showHan and showCungMenh. showHan derives the age and looks
 * it up in index-aligned name and age tables. It turns names into resource texts through
 * showSaoDescription and showHanDescription. getTuoiInfo and the Almanac instance supply the
 * year-based text.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontNormal;

import java.util.Calendar;

/**
 * Screen state lives in the fields below. The sex and years arrays back the spinners, the name and
 * age tables drive showHan, and the views receive the results.
 */
public class XemSaoActivity extends Activity {
    /**
     * Its position is used directly as the sex index: 0 selects the Nam names, 1 the Nữ names.
     */
    private Spinner sexSpinner;
    /**
     * Its position indexes the years field, because the adapter is built from that array.
     */
    private Spinner yearSpinner;
    /**
     * Created in onCreate before any listener is attached, so showCungMenh can use it on the first
     * selection.
     */
    private Almanac cungMenhCalculator;

    // Data arrays
    private String[] sexNames = {"Nam", "Nữ"};
    /**
     * Set in setupSpinners, one entry per year from 1900 through the current year. It stays null
     * until then.
     */
    private String[] years;
    /**
     * Index-aligned with the hanYears rows: the row that holds the age gives the woman's limit
     * name at the same index.
     */
    final private String[] hanNamesNu = {"Huỳnh Tuyền", "Tam Kheo", "Ngũ Hộ", "Thiên Tinh", "Toán Tận", "Thiên La", "Địa Võng", "Diêm Vương"};
    /**
     * Same row order as hanNamesNu, read when the sex index is 0. Index 0 is also the fallback
     * limit in showHan.
     */
    final private String[] hanNamesNam = {"Toán Tận", "Thiên Tinh", "Ngũ Hộ", "Tam Kheo", "Huỳnh Tuyền", "Diêm Vương", "Địa Võng", "Thiên La"};
    /**
     * Eight rows, one per limit name. Ages are held as comma-separated text and compared as
     * strings with the age from showHan. No row holds ages 1 to 9 or ages above 100, so those ages
     * take the fallback in showHan.
     */
    private final String[] hanYears = {
        "10,18,27,36,45,54,63,72,81,89,90,98",
        "11,19,20,28,37,46,55,64,73,82,91,99,100",
        "12,21,29,30,38,47,56,65,74,83,92",
        "13,22,31,39,40,48,57,66,75,84,93",
        "14,23,32,41,49,50,58,67,76,85,94",
        "15,24,33,42,51,59,60,68,77,86,95",
        "16,25,34,43,52,61,69,70,78,87,96",
        "17,26,35,44,53,62,71,79,80,88,97"
    };
    /**
     * Index-aligned with saoYears, read when the sex index is 0.
     */
    final private String[] saoNamesNam = {"La Hầu", "Thổ Tú", "Thuỷ Diệu", "Thái Bạch", "Thái Dương", "Văn Hớn", "Kế Đô", "Thái Âm", "Mộc Đức"};
    /**
     * Index-aligned with saoYears, read when the sex index is not 0.
     */
    final private String[] saoNamesNu = {"Kế Đô", "Văn Hớn", "Mộc Đức", "Thái Âm", "Thổ Tú", "La Hầu", "Thái Dương", "Thái Bạch", "Thuỷ Diệu"};
    /**
     * Nine rows; row i holds the ages from 1 to 100 whose remainder mod 9 equals (i+1) mod 9. So
     * every age from 1 to 100 falls in exactly one row: age 35 gives 35 mod 9 = 8, which is row 7.
     */
    private final String[] saoYears = {
        "1,10,19,28,37,46,55,64,73,82,91,100",
        "2,11,20,29,38,47,56,65,74,83,92",
        "3,12,21,30,39,48,57,66,75,84,93",
        "4,13,22,31,40,49,58,67,76,85,94",
        "5,14,23,32,41,50,59,68,77,86,95",
        "6,15,24,33,42,51,60,69,78,87,96",
        "7,16,25,34,43,52,61,70,79,88,97",
        "8,17,26,35,44,53,62,71,80,89,98",
        "9,18,27,36,45,54,63,72,81,90,99"
    };
    // Views
    private TextViewWithFontNormal sexView, bornView, saoView, hanView, binhSaoView, binhHanView, cungBatTrachView, tuoiMangView;

    /**
     * The order of the calls matters: views must exist before the spinners get adapters, and
     * adapters before listeners, since the listener reads from the arrays the adapters use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which bindViews
        // calls next.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built from the application context, so the calculator does not hold on to this activity.
        cungMenhCalculator = new Almanac(this.getApplicationContext());

        // bindViews also calls setContentView, so the requestWindowFeature and setFlags calls
        // above must stay before it.
        bindViews();
        setupSpinners();
        setupListeners();
        loadCungMenhArrays();
    }
    /**
     * Inflates the layout, sets up the header and its two buttons, and caches the spinners and
     * result views in fields for the other methods.
     */
    private void bindViews() {
        // Must precede every findViewById below, which would otherwise return null.
        this.setContentView(R.layout.activity_xemsao);
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Xem sao coi hạn");
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));

        ((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new View.OnClickListener() {
            // The left header button closes the screen.
            public void onClick(View v) {                      
                XemSaoActivity.this.finish();
            }
        });

        ((LinearLayout) findViewById(R.id.llbtnRight)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.btnRight)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.btnRight)).setImageResource(R.drawable.bt_year_old);
        ((LinearLayout) findViewById(R.id.llbtnRight)).setOnClickListener(new View.OnClickListener() {
            // This listener also closes the screen, but the right button is set to GONE right
            // after this block. So it is not shown once bindViews returns.
            public void onClick(View v) {                      
                XemSaoActivity.this.finish();
            }
        });
        ((LinearLayout) findViewById(R.id.llbtnRight)).setVisibility(View.GONE);
        
        // Each cast assumes the layout declares these ids with exactly these view classes; a
        // mismatch throws ClassCastException at startup.
        sexSpinner = (Spinner) findViewById(R.id.spinnerSex);
        yearSpinner = (Spinner) findViewById(R.id.spinnerYear);
        sexView = (TextViewWithFontNormal) findViewById(R.id.sex);
        bornView = (TextViewWithFontNormal) findViewById(R.id.born);
        saoView = (TextViewWithFontNormal) findViewById(R.id.star);
        hanView = (TextViewWithFontNormal) findViewById(R.id.han);
        binhSaoView = (TextViewWithFontNormal) findViewById(R.id.contentBinhSao);
        binhHanView = (TextViewWithFontNormal) findViewById(R.id.contentBinhHan);
        cungBatTrachView = (TextViewWithFontNormal) findViewById(R.id.contentCungBatTrach);
        tuoiMangView = (TextViewWithFontNormal) findViewById(R.id.contentTuoiMang);
    }
    /**
     * Both adapters use the same item and drop-down layouts. Each spinner position equals the
     * index into the array its adapter was built from.
     */
    private void setupSpinners() {
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(this, R.layout.item_spiner, sexNames);
        sexAdapter.setDropDownViewResource(R.layout.item_list_single);
        sexSpinner.setAdapter(sexAdapter);

        // The year is read from one Calendar instance, so the array size and the loop bound agree.
        // For a current year of 2024 the array has 2024 - 1900 + 1 = 125 entries.
        Calendar calendar = Calendar.getInstance();
        int yearCurrent = calendar.get(Calendar.YEAR);
        int startYear = 1900;
        years = new String[yearCurrent - startYear + 1];
        for (int i = startYear; i <= calendar.get(Calendar.YEAR); i++) {
            // Index 0 holds "1900" and the last index holds the current year, so the list runs
            // oldest first.
            years[i - startYear] = "" + i;
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.item_spiner, years);
        yearAdapter.setDropDownViewResource(R.layout.item_list_single);
        yearSpinner.setAdapter(yearAdapter);
    }

    private void setupListeners() {
        // One listener serves both spinners, so a change to either recomputes every result from
        // the current positions of both.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android spinners also report their first selection after layout. So the results
                // first show for position 0 of both: Nam, born 1900.
                updateResult();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        // Attached only after the adapters are set, so each callback finds the arrays filled.
        sexSpinner.setOnItemSelectedListener(listener);
        yearSpinner.setOnItemSelectedListener(listener);
    }


    /**
     * Reads both spinner positions each time rather than the callback position, since the callback
     * tells only which spinner changed.
     */
    private void updateResult() {
        // The position indexes sexNames directly and is then passed on as the sex index, 0 for Nam
        // and 1 for Nữ.
        sexView.setText(String.format("Giới tính: %s", sexNames[sexSpinner.getSelectedItemPosition()]));
        bornView.setText(String.format("Năm sinh: %s", years[yearSpinner.getSelectedItemPosition()]));
        // The year text comes from the years array, so Integer.valueOf in the called methods
        // always gets a number.
        showHan(sexSpinner.getSelectedItemPosition(), years[yearSpinner.getSelectedItemPosition()]);
        showCungMenh(sexSpinner.getSelectedItemPosition(), years[yearSpinner.getSelectedItemPosition()]);
    }

    /**
     * Shows the age info, the star and the limit for the given sex and birth year
     * @param sex sex index: 0 is man, 1 is woman
     * @param birthYear birth year
     */
    private void showHan(int sex, String birthYear) {
        // Counts the birth year as age 1, so current year minus birth year plus 1. Born 1990 with
        // a current year of 2024 gives age 35. Born in the current year gives 1.
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(birthYear) + 1);
        // The year-based HTML text is set before the star search, so it shows even when no star
        // matches.
        tuoiMangView.setText(Html.fromHtml(getTuoiInfo(Integer.valueOf(birthYear))));
        // Cleared first, so an age that matches no sao row keeps no star of an earlier choice.
        saoView.setText("Sao: ");
        // Finds the first sao row holding the age. Rows before it each set the star description to
        // the no-data text, and the match then overwrites it.
        for (int i = 0; i < saoYears.length; i ++) {
            boolean saoMatched = false;
            // Each row string is split again on every call. Matching compares text, so the age
            // string must have no padding or leading zeros.
            String[] saoAges = saoYears[i].split(",");
            for (String saoAge : saoAges) {
                if (saoAge.equals(age)) {
                    saoMatched = true;
                    break;
                }
            }
            // On a star match the limit is looked up at once and the outer loop stops: it returns
            // on a limit match or breaks when none is found.
            if (saoMatched) {
                // Picks the man's or woman's star name at the same row index. Age 35 is row 7,
                // giving Thái Âm for Nam and Thái Bạch for Nữ.
                if (sex == 0) {
                    saoView.setText("Sao: " + saoNamesNam[i]);
                    showSaoDescription(saoNamesNam[i]);
                } else {
                    saoView.setText("Sao: " + saoNamesNu[i]);
                    showSaoDescription(saoNamesNu[i]);
                }

                // Tracks only the current row; it is reset at the top of each pass.
                boolean hanMatched = false;
                // Scans the limit rows in order. Each row without the age sets the limit
                // description to the no-data text, until a matching row overwrites it.
                for (int j = 0; j < hanYears.length; j ++) {
                    hanMatched = false;
                    String[] hanAges = hanYears[j].split(",");
                    for (String hanAge : hanAges) {
                        if (hanAge.equals(age)) {
                            hanMatched = true;
                            break;
                        }
                    }
                    // A miss moves on to the next row; the limit view text is left as it was until
                    // a row matches.
                    if (!hanMatched){
                        showHanDescription("");
                        continue;
                    }
                    // Uses the woman's names for any sex index other than 0. Age 35 sits in row 7,
                    // giving Diêm Vương for Nữ and Thiên La for Nam.
                    if (sex != 0) {
                        hanView.setText("Hạn: " + hanNamesNu[j]);
                        showHanDescription(hanNamesNu[j]);
                    } else {
                        hanView.setText("Hạn: " + hanNamesNam[j]);
                        showHanDescription(hanNamesNam[j]);
                    }
                    // Returns so the fallback below does not replace the matched limit.
                    return;
                }
                // Reached only when the age is in no limit row, such as ages 1 to 9. The star name
                // stays in saoView, but its description becomes the no-data text. The fallback
                // below then sets the limit.
                showSaoDescription("");
                // Leaves the star loop so the fallback limit below runs once.
                break;
            } else showSaoDescription("");
        }
        // No limit was found for the age: fall back to the first one
        if (hanYears.length > 0){
            // This runs when no sao row matched the age or no han row did. In both cases hanView
            // is always given a value; saoView keeps what the loop above gave it.
            if (sex != 0) {
                // Index 0 of each name array gives the fallback: Huỳnh Tuyền for Nữ, Toán Tận for
                // Nam. Age 5, for example, keeps its star and gets one of these.
                hanView.setText("Hạn: " + hanNamesNu[0]);
                showHanDescription(hanNamesNu[0]);
            } else {
                hanView.setText("Hạn: " + hanNamesNam[0]);
                showHanDescription(hanNamesNam[0]);
            }
        }
    }

    /**
     * Maps a limit name to its resource text by exact string equality, accents included. Any other
     * value, including the empty string showHan passes on a miss, shows the no-data text.
     */
    private void showHanDescription(String string) {
        // Each name compared here must match the spelling in hanNamesNam and hanNamesNu, or that
        // limit shows the no-data text.
        if (string.equals("Tam Kheo")) {
            binhHanView.setText(getString(R.string.SaoTamKheo));
        } else if (string.equals("Ngũ Hộ")) {
            binhHanView.setText(getString(R.string.SaoNguHo));
        } else if (string.equals("Thiên Tinh")) {
            binhHanView.setText(getString(R.string.SaoThienTinh));
        } else if (string.equals("Toán Tận")) {
            binhHanView.setText(getString(R.string.SaoToanTan));
        } else if (string.equals("Thiên La")) {
            binhHanView.setText(getString(R.string.SaoThienLa));
        } else if (string.equals("Địa Võng")) {
            binhHanView.setText(getString(R.string.SaoDiaVong));
        } else if (string.equals("Diêm Vương")) {
            binhHanView.setText(getString(R.string.SaoDiemVuong));
        } else if (string.equals("Huỳnh Tuyền")) {
            binhHanView.setText(getString(R.string.SaoHuynhTuyen));
        } else binhHanView.setText("Không có dữ liệu về hạn");
    }

    /**
     * Maps a star name to its resource text by exact match, as showHanDescription does. All nine
     * names from the sao arrays are covered; the empty string falls to the no-data text.
     */
    private void showSaoDescription(String string) {
        if (string.equals("La Hầu")) {
            binhSaoView.setText(getString(R.string.SaoLaHau));
        } else if (string.equals("Thổ Tú")) {
            binhSaoView.setText(getString(R.string.SaoThoTu));
        } else if (string.equals("Thuỷ Diệu")) {
            binhSaoView.setText(getString(R.string.SaoThuyDieu));
        } else if (string.equals("Thái Bạch")) {
            binhSaoView.setText(getString(R.string.SaoThaiBach));
        } else if (string.equals("Thái Dương")) {
            binhSaoView.setText(getString(R.string.SaoThaiDuong));
        } else if (string.equals("Văn Hớn")) {
            binhSaoView.setText(getString(R.string.SaoVanHon));
        } else if (string.equals("Kế Đô")) {
            binhSaoView.setText(getString(R.string.SaoKeDo));
        } else if (string.equals("Thái Âm")) {
            binhSaoView.setText(getString(R.string.SaoThaiAm));
        } else if (string.equals("Mộc Đức")) {
            binhSaoView.setText(getString(R.string.SaoMocDuc));
        } else binhSaoView.setText("Không có dữ liệu về sao");

    }

    /**
     * Reads the two cung menh string arrays from the resources; the returned arrays are not
     * assigned to any field.
     */
    private void loadCungMenhArrays() {
        getResources().getStringArray(R.array.array_cung_menh_nam);
        getResources().getStringArray(R.array.array_cung_menh_nu);
    }
    /**
     * @param birthYear birth year
     * @param sex sex index: 0 is man, 1 is woman
     */
    public void showCungMenh(int sex, String birthYear) {
        // The result is HTML; the <br> tags become line breaks when Html.fromHtml renders it
        // below.
        String result = "Năm: " + birthYear + "<br>Tuổi: ";
        // The first two entries of the returned array are joined with a space to form the age
        // line, so the array must hold at least two.
        String[] arrayTuoi = cungMenhCalculator.getCanChi(Integer.valueOf(birthYear));
        // The first entry of the age array is also passed to getHanh together with the year and
        // the sex index.
        result = result + arrayTuoi[0] + " " + arrayTuoi[1] + "<br>Cung: " + cungMenhCalculator.getCung(Integer.valueOf(birthYear), sex)
                + "<br>Hành: " + cungMenhCalculator.getHanh(arrayTuoi[0], Integer.valueOf(birthYear), sex);
        // Replaces the whole cung view text on each selection, so nothing from an earlier choice
        // remains.
        this.cungBatTrachView.setText(Html.fromHtml(result));
    }

    /**
     * Each text is shared by two years 60 apart, across 1900 to 2019; a year from 2020 on reads as
     * the year 60 before it. One entry also accepts 2056. Any other year returns "", which leaves
     * the view empty. The returned HTML uses <br> and is rendered with Html.fromHtml.
     */
    public String getTuoiInfo(int year) {
        // Shifts one 60-year cycle back, so 2024 becomes 1964 and returns the Giáp Thìn text.
        // Years from 2020 to 2079 all land in 1960 to 2019, which the branches below cover.
        if (year > 2019) year -= 60;
        // Branches run from 2019 down to 1900. Each pairs a year with the year 60 later; only 2019
        // and earlier can reach these checks unshifted.
        if (year == 1959 || year == 2019) {
            return "Tuổi: Kỷ Hợi <br>Mạng: Bình Ðịa Mộc(cây trên đất bằng) <br>Xương: con heo <br>Tướng tinh: con gấu <br>Khắc: Sa Trung Kim<br>Con nhà:  Thanh Ðế-Phú quí";
        } else if (year == 1958 || year == 2018) {
            return "Tuổi: Mậu Tuất <br>Mạng: Bình Ðịa Mộc(cây trên đất bằng) <br>Xương: con chó <br>Tướng tinh: con vượn <br>Khắc: Sa Trung Kim<br>Con nhà: Thanh Ðế-Phú quí";
        } else if (year == 1957 || year == 2017) {
            return "Tuổi: Ðinh Dậu <br>Mạng: Sơn Hạ Hoả (lửa dưới núi) <br>Xương: con gà <br>Tướng tinh: con khỉ <br>Khắc: Thích Lịch Hoả<br>Con nhà: Xích Ðế-Cô bần";
        } else if (year == 1956 || year == 2016) {
            return "Tuổi: Bính Thân <br>Mạng: Sơn Hạ Hoả(lửa dưới núi) <br>Xương: con khỉ <br>Tướng tinh: con quạ <br>Khắc: Thích Lịch Hoả<br>Con nhà: Xích Ðế-Cô bần";
        } else if (year == 1955 || year == 2015) {
            return "Tuổi: Ất Mùi <br>Mạng: Sa Trung Kim(vàng trong cát) <br>Xương: con dê <br>Tướng tinh: con gà <br>Khắc: Thạch Lựu mộc<br>Con nhà: Bạch Ðế - An mạng phú quí";
        } else if (year == 1954 || year == 2014) {
            return "Tuổi: Giáp Ngọ <br>Mạng: Sa Trung Kim(vàng trong cát) <br>Xương: con ngựa <br>Tướng tinh: con chim trĩ <br>Khắc: Thạch Lựu mộc<br>Con nhà: Bạch Ðế - An mạng phú quí";
        } else if (year == 1953 || year == 2013) {
            return "Tuổi: Quí Tỵ <br>Mạng: Trường Lưu Thuỷ(nước chảy dài) <br>Xương: con rắn <br>Tướng tinh: con chó <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế - Trương mạng";
        } else if (year == 1952 || year == 2012) {
            return "Tuổi: Nhâm Thìn <br>Mạng: Trường Lưu Thuỷ(nước chảy dài) <br>Xương: con rồng <br>Tướng tinh: con chó sói <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế - Trương mạng";
        } else if (year == 1951 || year == 2011) {
            return "Tuổi: Tân Mão <br>Mạng: Tòng Bá mộc(cây Tòng và cây Bá) <br>Xương: con thỏ <br>Tướng tinh: con rái <br>Khắc: Lộ Bàng thổ<br>Con nhà: Thanh Ðế - Trường mạng";
        } else if (year == 1950 || year == 2010) {
            return "Tuổi: Canh Dần <br>Mạng: Tòng Bá mộc(cây Tòng và cây Bá) <br>Xương: con cọp <br>Tướng tinh: con heo <br>Khắc: Lộ Bàng thổ<br>Con nhà: Thanh Ðế - Trường mạng";
        } else if (year == 1949 || year == 2009) {
            return "Tuổi: Kỷ Sửu <br>Mạng: Thích Lịch Hoả(lửa sấm sét) <br>Xương: con trâu <br>Tướng tinh: con heo <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà: Xích Ðế-Phú quí";
        } else if (year == 1948 || year == 2008) {
            return "Tuổi: Mậu Tý <br>Mạng: Thích Lịch Hoả(lửa sấm sét) <br>Xương: con chuột <br>Tướng tinh: con chó sói <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà: Xích Ðế-Phú quí";
        } else if (year == 1947 || year == 2007) {
            return "Tuổi: Ðinh Hợi <br>Mạng: Ốc Thượng Thổ(đất ổ vò vỏ) <br>Xương: con heo <br>Tướng tinh: con dơi <br>Khắc: Thiên Hà Thuỷ<br>Con nhà: Huỳnh Ðế-Phú quí";
        } else if (year == 1946 || year == 2006) {
            return "Tuổi: Bính Tuất <br>Mạng: Ốc Thượng Thổ(đất ổ vò vỏ) <br>Xương: con chó <br>Tướng tinh: con trâu <br>Khắc: Thiên Hà Thuỷ<br>Con nhà: Huỳnh Ðế-Phú quí";
        } else if (year == 1945 || year == 2005) {
            return "Tuổi: Ất Dậu <br>Mạng: Tuyền Trung Thuỷ(nước trong giếng) <br>Xương:  con gà <br>Tướng tinh: con cua <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế-Từ tánh, phú quí";
        } else if (year == 1944 || year == 2004) {
            return "Tuổi: Giáp Thân <br>Mạng: Tuyền Trung Thuỷ(nước trong giếng) <br>Xương: con khỉ <br>Tướng tinh: con heo <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế-Từ tánh, phú quí";
        } else if (year == 1943 || year == 2003) {
            return "Tuổi: Quí Mùi <br>Mạng: Dương Liễu mộc(cây dương liễu) <br>Xương: con dê <br>Tướng tinh: con cọp <br>Khắc: Lộ Bàng Thổ<br>Con nhà: Thanh Ðế-trường mạng";
        } else if (year == 1942 || year == 2002) {
            return "Tuổi: Nhâm Ngọ <br>Mạng: Dương Liễu mộc(cây dương liễu) <br>Xương: con ngựa <br>Tướng tinh: con rắn <br>Khắc: Lộ Bàng Thổ<br>Con nhà: Thanh Ðế-trường mạng";
        } else if (year == 1941 || year == 2001) {
            return "Tuổi: Tân Tỵ <br>Mạng: Bạch Lạp Kim (chân đèn bằng vàng) <br>Xương: con rắn <br>Tướng tinh: con thuồng luồng <br>Khắc: Phúc Ðăng Hoả <br>Con nhà: Bạch Ðế - Trường mạng";
        } else if (year == 1940 || year == 2000) {
            return "Tuổi: Canh Thìn <br>Mạng: Bạch Lạp Kim (chân đèn bằng vàng) <br>Xương: con rồng <br>Tướng tinh: con quạ <br>Khắc: Phúc Ðăng Hoả <br>Con nhà: Bạch Ðế - Trường mạng";
        } else if (year == 1939 || year == 1999) {
            return "Tuổi: Kỷ Mão <br>Mạng: Thành Ðầu Thổ (đất trên thành) <br>Xương: con thỏ <br>Tướng tinh: con rồng <br>Khắc: Thiên Thượng Thuỷ <br>Con nhà: Huỳnh Ðế-Phú quí";
        } else if (year == 1938 || year == 1998) {
            return "Tuổi: Mậu Dần <br>Mạng: Thành Ðầu Thổ (đất trên thành) <br>Xương: con cọp <br>Tướng tinh: con thuồng luồng <br>Khắc: Thiên Thượng Thuỷ <br>Con nhà: Huỳnh Ðế-Phú quí";
        } else if (year == 1937 || year == 1997) {
            return "Tuổi: Ðinh Sửu <br>Mạng: Giáng Hạ Thuỷ(nước mù sương) <br>Xương: con trâu <br>Tướng tinh: con trùn <br>Khắc: Thiên Thượng Hoả <br>Con nhà: Hắc Ðế - Cô bần";
        } else if (year == 1936 || year == 1996 || year == 2056) {
            // 2056 is listed here too, but any year above 2019 was already shifted, so 2056
            // arrives here as 1996.
            return "Tuổi: Bính Tý <br>Mạng: Giáng Hạ Thuỷ(nước mù sương) <br>Xương: con chuột <br>Tướng tinh: con rắn <br>Khắc: Thiên Thượng Hoả <br>Con nhà: Hắc Ðế - Cô bần";
        } else if (year == 1935 || year == 1995) {
            return "Tuổi: Ất Hợi <br>Mạng: Sơn Ðầu Hoả (lửa trên núi) <br>Xương: con heo <br>Tướng tinh: con hưu <br>Khắc: Sa Trung Kim <br>Con nhà: Xích Ðế - Cô bần";
        } else if (year == 1934 || year == 1994) {
            return "Tuổi: Giáp Tuất <br>Mạng: Sơn Ðầu Hoả (lửa trên núi) <br>Xương: con chó <br>Tướng tinh: con ngựa <br>Khắc: Sa Trung Kim <br>Con nhà: Xích Ðế - Cô bần";
        } else if (year == 1933 || year == 1993) {
            return "Tuổi: Quí Dậu <br>Mạng: Kiếm Phong Kim (kiếm bằng vàng) <br>Xương: con gà <br>Tướng tinh: con đười ươi <br>Khắc: Phúc Ðăng Hoả <br>Con nhà: Bạch Ðế- Phú quí";
        } else if (year == 1932 || year == 1992) {
            return "Tuổi: Nhâm Thân <br>Mạng: Kiếm Phong Kim (kiếm bằng vàng) <br>Xương: con khỉ <br>Tướng tinh: con dê <br>Khắc: Phúc Ðăng Hoả <br>Con nhà: Bạch Ðế- Phú quí";
        } else if (year == 1931 || year == 1991) {
            return "Tuổi: Tân Mùi <br>Mạng: Lộ Bàng Thổ(đất đường đi) <br>Xương: con dê <br>Tướng tinh: con gấu <br>Khắc: Tuyền Trung Thuỷ <br>Con nhà: Huỳnh Ðế-Bần cùng";
        } else if (year == 1930 || year == 1990) {
            return "Tuổi: Canh Ngọ <br>Mạng: Lộ Bàng Thổ(đất đường đi) <br>Xương: con ngựa <br>Tướng tinh: con vượn <br>Khắc: Tuyền Trung Thuỷ <br>Con nhà: Huỳnh Ðế-Bần cùng";
        } else if (year == 1929 || year == 1989) {
            return "Tuổi: Kỷ Tỵ <br>Mạng: Ðại Lâm Mộc(cây lớn trong rừng) <br>Xương: con rắn <br>Tướng tinh: con khỉ <br>Khắc: Ðại Trạch Thổ <br>Con nhà: Thanh Ðế- Trường mạng";
        } else if (year == 1928 || year == 1988) {
            return "Tuổi: Mậu Thìn <br>Mạng: Ðại Lâm Mộc(cây lớn trong rừng) <br>Xương: con rồng <br>Tướng tinh: con quạ <br>Khắc: Ðại Trạch Thổ <br>Con nhà: Thanh Ðế- Trường mạng";
        } else if (year == 1927 || year == 1987) {
            return "Tuổi: Ðinh Mão <br>Mạng: Lư Trung Hoả(lửa trong lư) <br>Xương:  con thỏ <br>Tướng tinh: con gà <br>Khắc: Kiếm Phong Kim <br>Con nhà:  Xích Ðế-cô bần";
        } else if (year == 1926 || year == 1986) {
            return "Tuổi: Bính Dần <br>Mạng: Lư Trung Hoả(lửa trong lư) <br>Xương:  con cọp <br>Tướng tinh: con chim trĩ <br>Khắc: Kiếm Phong Kim <br>Con nhà: Xích Ðế-cô bần";
        } else if (year == 1925 || year == 1985) {
            return "Tuổi: Ất Sửu <br>Mạng: Hải Trung Kim(vàng dưới biển) <br>Xương: con trâu <br>Tướng tinh: con chó <br>Khắc: Bình Ðịa Mộc <br>Con nhà: Bạch Ðế-Phú quí";
        } else if (year == 1924 || year == 1984) {
            return "Tuổi: Giáp Tý <br>Mạng: Hải Trung Kim(vàng dưới biển) <br>Xương:  con chuột <br>Tướng tinh: con chó sói <br>Khắc: Bình Ðịa Mộc <br>Con nhà: Bạch Ðế-Phú quí";
        } else if (year == 1923 || year == 1983) {
            return "Tuổi: Quí Hợi <br>Mạng: Ðại Hải Thuỷ(nước biển lớn) <br>Xương: con heo <br>Tướng tinh: con gà <br>Khắc: Thiên Thượng hoả <br>Con nhà: Hắc Ðế-Quan lộc, tân khổ";
        } else if (year == 1922 || year == 1982) {
            return "Tuổi: Nhâm Tuất <br>Mạng: Ðại Hải Thuỷ(nước biển lớn) <br>Xương: con chó <br>Tướng tinh: con chim trĩ <br>Khắc: Thiên Thượng hoả <br>Con nhà: Hắc Ðế-Quan lộc, tân khổ";
        } else if (year == 1921 || year == 1981) {
            return "Tuổi: Tân Dậu <br>Mạng: Thạch Lựu Mộc (cây lựu đá) <br>Xương: con gà <br>Tướng tinh: con chó <br>Khắc: Bích Thượng Thổ <br>Con nhà: Thanh Ðế-Cô bần";
        } else if (year == 1920 || year == 1980) {
            return "Tuổi: Canh Thân <br>Mạng: Thạch Lựu Mộc (cây lựu đá) <br>Xương: con khỉ <br>Tướng tinh: con chó sói<br>Khắc: Bích Thượng Thổ <br>Con nhà: Thanh Ðế-Cô bần";
        } else if (year == 1919 || year == 1979) {
            return "Tuổi: Kỷ Mùi <br>Mạng: Thiên Thượng Hoả (lửa trên trời) <br>Xương: con dê <br>Tướng tinh: con rùa<br>Khắc: Sa Trung Kim <br>Con nhà: Xích Ðế-Cô bần";
        } else if (year == 1918 || year == 1978) {
            return "Tuổi: Mậu Ngọ <br>Mạng: Thiên Thượng Hoả (lửa trên trời) <br>Xương: con ngựa <br>Tướng tinh: con heo<br>Khắc: Sa Trung Kim <br>Con nhà: Xích Ðế-Cô bần";
        } else if (year == 1917 || year == 1977) {
            return "Tuổi: Ðinh Tỵ <br>Mạng: Sa Trung Thổ (đất trong cát) <br>Xương:  con rắn <br>Tướng tinh: con cú<br>Khắc: Dương Liễu Mộc<br>Con nhà:  Huỳnh Ðế-Phú quí";
        } else if (year == 1916 || year == 1976) {
            return "Tuổi: Bính Thìn <br>Mạng: Sa Trung Thổ (đất trong cát) <br>Xương: con rồng <br>Tướng tinh: con chuột<br>Khắc: Dương Liễu Mộc<br>Con nhà: Huỳnh Ðế-Phú quí";
        } else if (year == 1915 || year == 1975) {
            return "Tuổi: Ất Mão <br>Mạng: Ðại Khê Thuỷ( nước khe lớn) <br>Xương: con mèo <br>Tướng tinh: con dơi<br>Khắc: Sơn Hạ Hoả<br>Con nhà:  Hắc Ðế-Phú quí";
        } else if (year == 1914 || year == 1974) {
            return "Tuổi: Giáp Dần <br>Mạng: Ðại Khê Thuỷ( nước khe lớn) <br>Xương: con cọp <br>Tướng tinh: con trâu<br>Khắc: Sơn Hạ Hoả<br>Con nhà: Hắc Ðế-Phú quí";
        } else if (year == 1913 || year == 1973) {
            return "Tuổi: Quí Sửu <br>Mạng: Tang Ðố Mộc (cây dâu) <br>Xương: con trâu <br>Tướng tinh: con cua biển<br>Khắc: Ốc Thượng Thổ<br>Con nhà: Thanh Ðế - Quan lộc, tân khổ";
        } else if (year == 1912 || year == 1972) {
            return "Tuổi: Nhâm Tý <br>Mạng: Tang Ðố Mộc (cây dâu) <br>Xương: con chuột <br>Tướng tinh: con heo<br>Khắc: Ốc Thượng Thổ<br>Con nhà: Thanh Ðế - Quan lộc, tân khổ";
        } else if (year == 1911 || year == 1971) {
            return "Tuổi: Tân Hợi <br>Mạng: Xoa Kim Xuyến (xuyến bằng vàng) <br>Xương: con heo <br>Tướng tinh: con cọp <br>Khắc: Ðại Lâm Mộc<br>Con nhà: Bạch Ðế-Phú quí";
        } else if (year == 1910 || year == 1970) {
            return "Tuổi: Canh Tuất <br>Mạng: Xoa Kim Xuyến (xuyến bằng vàng) <br>Xương: con chó <br>Tướng tinh: con cáo <br>Khắc: Ðại Lâm Mộc<br>Con nhà: Bạch Ðế-Phú quí";
        } else if (year == 1909 || year == 1969) {
            return "Tuổi: Kỷ Dậu <br>Mạng: Ðại Trạch Thổ (đất nền nhà) <br>Xương: con gà <br>Tướng tinh: con thỏ <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà: Huỳnh Ðế-Quan lộc";
        } else if (year == 1908 || year == 1968) {
            return "Tuổi: Mậu Thân <br>Mạng: Ðại Trạch Thổ (đất nền nhà) <br>Xương: con khỉ <br>Tướng tinh: con lạc đà <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà: Huỳnh Ðế-Quan lộc";
        } else if (year == 1907 || year == 1967) {
            return "Tuổi: Ðinh Mùi <br>Mạng: Thiên Hà Thuỷ (nước sông Thiên Hà) <br>Xương: con dê <br>Tướng tinh: con rồng <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế - tân khổ";
        } else if (year == 1906 || year == 1966) {
            return "Tuổi: Bính Ngọ <br>Mạng: Thiên Hà Thuỷ (nước sông Thiên Hà) <br>Xương: con ngựa <br>Tướng tinh: con thuồng luồng <br>Khắc: Thiên Thượng Hoả<br>Con nhà: Hắc Ðế - tân khổ";
        } else if (year == 1905 || year == 1965) {
            return "Tuổi: Ất Tỵ <br>Mạng: Phúc Ðăng Hoả (lửa đèn nhỏ) <br>Xương: con rắn <br>Tướng tinh: con trùn <br>Khắc: Xoa Xuyến Kim<br>Con nhà: Xích Ðế - tân khổ";
        } else if (year == 1904 || year == 1964) {
            return "Tuổi: Giáp Thìn <br>Mạng: Phúc Ðăng Hoả (lửa đèn nhỏ) <br>Xương: con rồng <br>Tướng tinh: con rắn <br>Khắc: Xoa Xuyến Kim<br>Con nhà: Xích Ðế - tân khổ";
        } else if (year == 1903 || year == 1963) {
            return "Tuổi: Quí Mão <br>Mạng: Kim Bạch Kim (vàng trắng) <br>Xương: con thỏ <br>Tướng tinh: con hưu <br>Khắc: Lư Trung Hoả<br>Con nhà: Bạch Ðế-Phú quí";
        } else if (year == 1902 || year == 1962) {
            return "Tuổi: Nhâm Dần <br>Mạng: Kim Bạch Kim (vàng trắng) <br>Xương: con cọp <br>Tướng tinh: con ngựa <br>Khắc: Lư Trung Hoả<br>Con nhà: Bạch Ðế - Phú quí";
        } else if (year == 1901 || year == 1961) {
            return "Tuổi: Tân Sửu <br>Mạng: Bích Thượng Thổ(đất trên vách) <br>Xương: con trâu <br>Tướng tinh: con đười ươi <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà: Huỳnh Ðế - Quan lộc, bần cùng";
        } else if (year == 1900 || year == 1960) {
            // The last pair covered. A year below 1900 or one that stays above 2019 after the
            // shift falls to the empty string, and the view then shows nothing.
            return "Tuổi: Canh Tý <br>Mạng: Bích Thượng Thổ(đất trên vách) <br>Xương: con chuột <br>Tướng tinh: con dê <br>Khắc: Thiên Thượng Thuỷ<br>Con nhà:  Huỳnh Ðế - Quan lộc, bần cùng";
        } else return "";
    }

}
