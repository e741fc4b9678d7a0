/*
 * Orders contacts by the capital letter of their name's first character, for alphabetic index
 * lists. GetFirstLetter turns that character into "A" to "Z" or "#". compare sorts by this letter,
 * putting "#" after every letter and "@" before all.
 */
package com.zalrotix.itmaintainpro.utils;

import com.zalrotix.itmaintainpro.entity.FriendBean;

import io.rong.imkit.tools.CharacterParser;

import java.util.Comparator;

public class LetterUtils implements Comparator<FriendBean.DataBean.ContactsListBean> {
    @Override
    public int compare(FriendBean.DataBean.ContactsListBean o1, FriendBean.DataBean.ContactsListBean o2) {
        CharacterParser cp = CharacterParser.getInstance();
        String o1Letter = GetFirstLetter(cp, o1.getFriendName()).substring(0, 1);
        String o2Letter = GetFirstLetter(cp, o2.getFriendName()).substring(0, 1);

        if (o1Letter.equals(o2Letter)) {
            return 0;
        } else if (o1Letter.equals("@") || o2Letter.equals("#")) {
            return -1;
        } else if (o1Letter.equals("#") || o2Letter.equals("@")) {
            return 1;
        } else {
            return o1Letter.compareTo(o2Letter);
        }
    }

    public static String GetFirstLetter(CharacterParser characterParser, String UserName) {
        // An empty UserName makes substring throw here, and so does an empty result from cn2Spell
        // on the next line.
        String pinyin = PinYinUtil.cn2Spell(UserName.substring(0, 1));
        pinyin = pinyin.substring(0, 1);
        String letter = null;
        if ("unknown".equals(pinyin)) {
            letter = "#";
        } else {
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // Anything that is not a Latin letter after uppercasing, such as a digit, falls into
            // the "#" group.
            if (sortString.matches("[A-Z]")) {
                letter = sortString.toUpperCase();
            } else {
                letter = "#";
            }
        }
        return letter;
    }
}
