/*
 * Builds a list of countries from the fixed COUNTRIES table and shows it. initViews turns each
 * entry into a CountrySortModel, sorts them with CountryComparator and then builds the display
 * rows from the sorted list. Because the rows are built after sorting, a tapped row's position
 * indexes mCountries directly. The tapped model's name and simpleCountryNumber are returned to the
 * caller. initDatas only sets the title, and there are no other listeners.
 */
package com.rd.choin;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rd.choin.tools.CountryComparator;
import com.rd.choin.tools.CountrySortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Country or region picker for the phone number: returns countryName and countryNumber ("+852")
 * with RESULT_OK.
 */
public class CountryActivity extends SuperActivity {

    // name, calling code, spelling used for sorting
    private static final String[][] COUNTRIES = {
            {"中国", "+86", "zhongguo"}, {"中国香港", "+852", "zhongguoxianggang"},
            {"中国澳门", "+853", "zhongguoaomen"}, {"中国台湾", "+886", "zhongguotaiwan"},
            {"美国", "+1", "meiguo"}, {"加拿大", "+1", "jianada"}, {"英国", "+44", "yingguo"},
            {"法国", "+33", "faguo"}, {"德国", "+49", "deguo"}, {"意大利", "+39", "yidali"},
            {"西班牙", "+34", "xibanya"}, {"俄罗斯", "+7", "eluosi"}, {"日本", "+81", "riben"},
            {"韩国", "+82", "hanguo"}, {"新加坡", "+65", "xinjiapo"}, {"马来西亚", "+60", "malaixiya"},
            {"泰国", "+66", "taiguo"}, {"越南", "+84", "yuenan"}, {"印度", "+91", "yindu"},
            {"印度尼西亚", "+62", "yindunixiya"}, {"菲律宾", "+63", "feilvbin"},
            {"澳大利亚", "+61", "aodaliya"}, {"新西兰", "+64", "xinxilan"}, {"巴西", "+55", "baxi"},
    };

    /**
     * Holds the models in sorted order; the click handler reads it by list position, so it must
     * stay in step with the adapter rows.
     */
    private List<CountrySortModel> mCountries = new ArrayList<>();

    @Override
    public void initViews() {
        ListView listView = new ListView(this);
        // The list view is added to the container from SuperActivity rather than inflated from a
        // layout.
        listView.setId(R.id.country_lv);
        ((FrameLayout) findViewById(R.id.spuer_container)).addView(listView);
        for (String[] c : COUNTRIES) {
            CountrySortModel model = new CountrySortModel(c[0], c[1], c[2]);
            // The index letter is the first letter of the spelling, in upper case; "zhongguo"
            // gives "Z" and "meiguo" gives "M".
            model.sortLetters = c[2].substring(0, 1).toUpperCase();
            mCountries.add(model);
        }
        // Sorting must come before the rows are built below; otherwise a row's position would not
        // match its model.
        Collections.sort(mCountries, new CountryComparator());
        List<String> rows = new ArrayList<>();
        for (CountrySortModel model : mCountries) {
            // Each row shows the name and code separated by two spaces, for example "英国  +44".
            rows.add(model.countryName + "  " + model.countryNumber);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("countryName", mCountries.get(position).countryName);
            // Returns simpleCountryNumber, not the countryNumber that the row displays.
            intent.putExtra("countryNumber", mCountries.get(position).simpleCountryNumber);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initDatas() {
        setTitleText(null, R.string.country_title);
    }

    @Override
    public void initListeners() {
    }
}
