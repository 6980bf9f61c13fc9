/*
 * Orders CountrySortModel entries by sortLetters. "@" goes before every other value and "#" goes
 * after, and the rest follow plain String order.
 */
package com.rd.choin.tools;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel countryInfo0,
                       CountrySortModel countryInfo1) {
        if (countryInfo0.sortLetters.equals(countryInfo1.sortLetters)) {
            return 0;
        } else if (countryInfo0.sortLetters.equals("@")
                || countryInfo1.sortLetters.equals("#")) {
            return -1;
        } else if (countryInfo0.sortLetters.equals("#")
                || countryInfo1.sortLetters.equals("@")) {
            return 1;
        } else {
            // For example, "A" against "C" gives a negative result, so "A" sorts first.
            return countryInfo0.sortLetters.compareTo(countryInfo1.sortLetters);
        }
    }

}
