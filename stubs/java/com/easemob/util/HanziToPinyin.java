// Stand-in for the chat SDK's HanziToPinyin: splits a name into tokens; each Chinese character
// becomes a token whose target is its upper-case pinyin without tone (from pinyin4j), and runs of
// other characters become one token each with the characters themselves. Spaces split tokens.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

    public static class Token {
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    private static HanziToPinyin sInstance;

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = c < 256 ? null : pinyin(c);
            if (c == ' ' || pinyin != null) {
                if (run.length() > 0) {
                    tokens.add(new Token(run.toString()));
                    run.setLength(0);
                }
                if (pinyin != null) {
                    tokens.add(new Token(pinyin));
                }
            } else {
                run.append(c);
            }
        }
        if (run.length() > 0) {
            tokens.add(new Token(run.toString()));
        }
        return tokens;
    }

    private String pinyin(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
