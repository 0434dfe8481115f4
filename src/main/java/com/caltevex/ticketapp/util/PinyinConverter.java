package com.caltevex.ticketapp.util;

public class PinyinConverter {

    /**
     * Chinese characters in U+4E00–U+9FA5 become their first pinyin reading, and other characters
     * pass through unchanged. On a conversion error, the text converted so far is returned.
     */
    public static String toPinyin(String s) {
        char[] ic = s.toCharArray();
        String[] bopomofoStrings = new String[ic.length];
        String pinyin = "";
        d.b.a.a.b_2 format = new d.b.a.a.b_2();
        format.a(d.b.a.a.a_2.b);
        format.a(d.b.a.a.c_2.b);
        format.a(d.b.a.a.d_2.b);
        try {
            int i = 0;
            for (char c : ic) {
                if (Character.toString(ic[i]).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    bopomofoStrings = d.b.a.c_2.a(ic[i], format);
                    pinyin = pinyin + bopomofoStrings[0];
                } else {
                    pinyin = pinyin + Character.toString(ic[i]);
                }
                i++;
            }

        } catch (d.b.a.a.a.a_2 e) {
            e.printStackTrace();
        }
        return pinyin;
    }

}
