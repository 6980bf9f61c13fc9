/*
 * Extends a country entry with the grouping letters that CountryComparator sorts on, plus a
 * spelling token.
 */
package com.rd.choin.tools;

public class CountrySortModel extends CountryModel {

	public String sortLetters; //显示数据拼音的首字母
	public CountrySortToken sortToken = new CountrySortToken();

	public CountrySortModel(String countryName, String countryNumber,
			String sortKey) {
		super(countryName, countryNumber, sortKey);
	}

}
