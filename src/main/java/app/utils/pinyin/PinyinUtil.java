package app.utils.pinyin;

import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Pinyin of app labels, for sorting and indexing them by letter: every Chinese character becomes
 * its pinyin without tones, every other character stays as it is.
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** For example "微信" gives "weixin" and "QQ邮箱" gives "QQyouxiang"; null gives "". */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = pinyinOf(c);
            if (pinyin != null) {
                builder.append(pinyin);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Splits the name into words, each Chinese character its own word in pinyin, keeps them on the
     * row, and returns their first letters, which a search can match: "微信" gives "wx" and
     * "Google Maps" gives "gm".
     */
    public static String getMatchPinyin(IndexAppInfo info, String name) {
        ArrayList<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        String text = name == null ? "" : name;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = pinyinOf(c);
            if (pinyin != null || !Character.isLetterOrDigit(c)) {
                if (word.length() > 0) {
                    words.add(word.toString().toLowerCase());
                    word.setLength(0);
                }
                if (pinyin != null) {
                    words.add(pinyin);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString().toLowerCase());
        }
        info.setNamePinyinList(words);
        StringBuilder initials = new StringBuilder();
        for (String w : words) {
            initials.append(w.charAt(0));
        }
        return initials.toString();
    }

    public static boolean startsWithLetter(String text) {
        return text != null && !text.isEmpty() && isLetter(text.charAt(0));
    }

    public static boolean containsLetter(String text) {
        return indexOfLetter(text) >= 0;
    }

    /** The first Latin letter, or "" when there is none. */
    public static String firstLetter(String text) {
        int index = indexOfLetter(text);
        return index < 0 ? "" : String.valueOf(text.charAt(index));
    }

    /** The text from its first Latin letter on: "360手机" → "360shouji" → "shouji". */
    public static String trimToFirstLetter(String text) {
        int index = indexOfLetter(text);
        return index < 0 ? "" : text.substring(index);
    }

    private static int indexOfLetter(String text) {
        if (text == null) {
            return -1;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isLetter(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** The first reading of a Chinese character, or null for any other character. */
    private static String pinyinOf(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
