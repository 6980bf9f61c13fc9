/*
 * String and TextView helpers: emptiness tests that also treat placeholder texts as empty, list
 * joining, digit extraction, and a trim that strips several Unicode space characters besides the
 * ASCII space. trim relies on isSpace and is used by toTrim; the other helpers stand alone.
 */
package com.rd.choin.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

public class StringUtil {
    private final static int SPACE_160=160; //16进制00A0 不换行空格
    private final static int SPACE_12288 = 12288;  //16进制3000 全角空格
    private final static int SPACE_32 = 32;        //16进制0020 半角空格
    private final static int SPACE_8194 = 8194;   //16进制2002
    private final static int SPACE_8195 = 8195;  //16进制2003
    private final static int SPACE_8197 = 8197;  //16进制2005
    private final static int SPACE_8201 = 8201;  //16进制2009
    public static boolean isNull(String paramString) {
        // True for null, or when the trimmed text is empty, [], null or --; for example, "  null "
        // counts as empty. The comparison with null is case-sensitive.
        if ((paramString == null) || (paramString.trim().equals("")) || (paramString.trim().equals("[]")) || (paramString.trim().equals("null")) || (paramString.trim().equals("--")))
            return true;
        else
            return false;
    }

    public static boolean isStringValid(String paramString){
        if (isNull(paramString)) return false;
        // isNull already rejects lowercase null; this check adds case variants such as NULL or
        // Null.
        if (paramString.trim().equalsIgnoreCase("null")) return false;
        return true;
    }

    /**
     * 判断TextView的内容是否为空
     *
     * @param paramTextView
     */
    public static boolean isTextViewNull(TextView paramTextView) {
        // Only String.trim() whitespace is ignored here, not the wider set of spaces that trim
        // below handles.
        if ((paramTextView == null) || (paramTextView.getText().toString().trim().equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得textview的值
     *
     * @param paramTextView
     */
    public static String getTextViewValue(TextView paramTextView) {
        if ((paramTextView == null) || (paramTextView.getText().toString().trim().equals(""))) {
            return "";
        } else {
            return paramTextView.getText().toString().trim();
        }
    }



    /**
     * 将List<String>转换成 String
     * @param list
     */
    public static String formatListToStr(List<String> list){
        // Returns null for a null or empty list; otherwise the elements are joined with line
        // feeds, so [a, b] gives a, line feed, b. A null element is appended as the text null.
        StringBuffer sb=new StringBuffer();
        if(list!=null&&list.size()!=0){
            for(String key:list){
                sb.append(key).append("\n");
            }
            sb.deleteCharAt(sb.length()-1); //把最后一个"\n"剔除

            return sb.toString();

        }
        return null;
    }


    /**
     * 字符串拼接 拼成一个String
     * @param key
     */
    public static String spliceStrings(String ... key){
        StringBuffer sb =new StringBuffer();
        // Concatenates the arguments in order; a null argument is appended as the text null.
        for (String str:key){
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * List 拼接成String
     * @param list  被拼接的list
     * @param ch    拼接的一些东西，便于分开
     */
    public static  String spliceList(List<String> list,String ch){
        StringBuffer sb=new StringBuffer();
        // list must not be null. An empty list gives null; otherwise ch goes between the elements,
        // so [a, b, c] with a comma gives a,b,c.
        if(list.size()==0)return null;
        for(int i=0;i<list.size();i++){
            if(i!=0)sb.append(ch);
            sb.append(list.get(i));
        }
        return sb.toString();

    }



    public static String toTrim(String str){
        // Null becomes an empty string; any other input goes through the wider trim.
        return str==null? "": StringUtil.trim(str);
    }

    public static int getStringNumber(String str) {
        int result = 0;
        String resultStr = "";

        if ((str == null) || ("".equals(str))) {
            resultStr = "";
        } else {
            // Keeps only the ASCII digits, in order, so a1b2 becomes 12.
            for (int i = 0; i < str.length(); ++i) {
                if ((str.charAt(i) < '0') || (str.charAt(i) > '9')) continue;
                resultStr = resultStr + str.charAt(i);
            }
        }
        try
        {
            // With no digits, or with more digits than fit in an int, the parse throws, the
            // exception is swallowed and 0 is returned.
            result = Integer.valueOf(resultStr).intValue();
        }
        catch(Exception e){}

        return result;
    }

    //检查字符串的有效性
    public static String getValidString(String mString)
    {
        // Returns a single space, not an empty string, for null, empty or any-case null input;
        // otherwise it returns the trimmed text, so whitespace-only input gives an empty string.
        if (null == mString || mString.isEmpty() || mString.trim().equalsIgnoreCase("null"))
            return " ";
        else return mString.trim();
    }

    public static String trim(String paramString)
    {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(paramString)) {
            return paramString;
        }
        char[] arrayOfChar = paramString.toCharArray();
        int i = 0;
        int j = arrayOfChar.length;
        int k = j;
        // i moves past leading spaces and k moves back past trailing ones. The i < k guard stops
        // an all-space string from going past i, leaving i equal to k and an empty result.
        while (i < k)
        {
            if (!isSpace(arrayOfChar[i])) {
                break;
            }
            i++;
        }
        while ((i < k) && (isSpace(arrayOfChar[(k - 1)]))) {
            k--;
        }
        // The input string itself is returned when nothing was stripped. For example, a full-width
        // space, a, b, then an ASCII space gives i=1 and k=3, and the result is ab.
        return (i > 0) || (k < j) ? paramString.substring(i, k) : paramString;
    }

    public static boolean isSpace(char paramChar)
    {
        // Matches only these seven code points; tabs and line breaks are not treated as spaces.
        return (paramChar == SPACE_32)
                ||(paramChar == 12288)
                ||(paramChar == 160)
                ||(paramChar == 8194)
                ||(paramChar == 8195)
                ||(paramChar == 8197)
                ||(paramChar == 8201);
    }


}
