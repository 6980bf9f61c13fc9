/*
 * Holds one country entry's name, number and sort key, plus a copy of the number with hyphens and
 * whitespace removed.
 */
package com.rd.choin.tools;

import android.graphics.drawable.Drawable;

public class CountryModel {

    public String countryName;
    public String countryNumber;
    public String countrySortKey;
    public Drawable contactPhoto;
    public String simpleCountryNumber;

    public CountryModel(String countryName, String countryNumber, String sortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = sortKey;
        if (countryNumber != null) {
            // For example, "+86 10-1234" becomes "+86101234". The field stays null when no number
            // is given.
            simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }

    }

}
