/*
 * Builds a toneless, lowercase pinyin spelling of a string, with ü written as v. Each character in
 * the range U+4E00 to U+9FA5 is replaced by its first pinyin reading, and every other character is
 * copied unchanged.
 */
package com.caltevex.ticketapp.util;

public class PinyinConverter {

    public static String toPinyin(String s) {
        char[] chars = s.toCharArray();
        String[] pinyinReadings = new String[chars.length];
        String pinyin = "";
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        try {
            int i = 0;
            for (char c : chars) {
                if (Character.toString(chars[i]).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    pinyinReadings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // Only the first reading is kept, so a character with several pronunciations
                    // takes whichever one pinyin4j lists first.
                    pinyin = pinyin + pinyinReadings[0];
                } else {
                    pinyin = pinyin + Character.toString(chars[i]);
                }
                i++;
            }

        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            // If the format combination is rejected, the text built so far is returned.
            e.printStackTrace();
        }
        return pinyin;
    }

}
