package app.utils.pinyin;

import com.ixvirex.adocker.data.model.app.AppItemInfo;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PinyinUtilTest {

    /** Chinese labels index under the first letter of their pinyin, Latin ones under their own. */
    @Test
    public void firstLetters() {
        assertEquals("weixin", PinyinUtil.toPinyin("微信"));
        assertEquals("QQyouxiang", PinyinUtil.toPinyin("QQ邮箱"));
        assertTrue(PinyinUtil.startsWithLetter(PinyinUtil.toPinyin("支付宝")));
        assertEquals("z", PinyinUtil.toPinyin("支付宝").substring(0, 1));

        String digits = PinyinUtil.toPinyin("360手机助手");
        assertFalse(PinyinUtil.startsWithLetter(digits));
        assertTrue(PinyinUtil.containsLetter(digits));
        assertEquals("s", PinyinUtil.firstLetter(digits));
        assertEquals("shoujizhushou", PinyinUtil.trimToFirstLetter(digits));
        assertFalse(PinyinUtil.containsLetter(PinyinUtil.toPinyin("123")));
    }

    /** A search matches the initials of the words of a label. */
    @Test
    public void matchPinyin_isInitialsOfWords() {
        IndexAppInfo row = row("微信");
        assertEquals("wx", PinyinUtil.getMatchPinyin(row, "微信"));
        assertEquals(Arrays.asList("wei", "xin"), row.getNamePinyinList());
        assertEquals("gm", PinyinUtil.getMatchPinyin(row("Google Maps"), "Google Maps"));
        assertEquals("qyx", PinyinUtil.getMatchPinyin(row("QQ邮箱"), "QQ邮箱"));
    }

    private static IndexAppInfo row(String name) {
        AppItemInfo item = new AppItemInfo();
        item.setName(name);
        return new IndexAppInfo(item);
    }
}
