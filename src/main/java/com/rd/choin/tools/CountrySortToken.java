/*
 * Holds an entry's spelling fields, each starting as an empty string rather than null.
 */
package com.rd.choin.tools;

public class CountrySortToken {

    public String simpleSpell; //姓名拼音的首字母
    public String wholeSpell; //姓名全拼
    public String chName; //姓名

    public CountrySortToken() {
        simpleSpell = "";
        wholeSpell = "";
        chName = "";
    }

}
