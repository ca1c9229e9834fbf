package com.velbeno.yangonmap.utils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts Burmese text between the Zawgyi font encoding and Unicode.
 *
 * Zawgyi stores text in visual order (the vowel sign E and the medial RA come before their
 * consonant, kinzi after it), gives the medials and the asat other code points, and has
 * precomposed glyphs (stacked consonants, kinzi with a vowel, medial HA with U, glyph variants)
 * where Unicode uses sequences. Each direction is a table of rules applied in order.
 */
public class Rabbit {

    private static final String C = "[\u1000-\u1021]";
    /** Zawgyi's stacked consonants, each standing for U+1039 and the consonant after it. */
    private static final String ZG_STACKED = "\u1060\u1061\u1062\u1063\u1065\u1066\u1068\u1069\u106C\u106D\u1070\u1071\u1073\u1075\u1076\u1077\u1078\u1079\u107A\u107B\u107C\u1085";
    private static final String UNI_STACKED = "\u1000\u1001\u1002\u1003\u1005\u1006\u1007\u1008\u100B\u100C\u100F\u1010\u1011\u1012\u1013\u1014\u1015\u1016\u1017\u1018\u1019\u101C";

    /** Zawgyi code point (or variant glyph) and the Unicode it stands for. */
    private static final String[][] ZG_GLYPHS = {
            {"\u1067", "\u1039\u1006"}, {"\u1072", "\u1039\u1010"}, {"\u1074", "\u1039\u1011"},
            {"\u1093", "\u1039\u1018"}, {"\u106E", "\u100D\u1039\u100D"}, {"\u106F", "\u100D\u1039\u100E"},
            {"\u1091", "\u100F\u1039\u100D"}, {"\u1092", "\u100B\u1039\u100C"}, {"\u1097", "\u100B\u1039\u100B"},
            {"\u1033", "\u102F"}, {"\u1034", "\u1030"}, {"\u1088", "\u103E\u102F"}, {"\u1089", "\u103E\u1030"},
            {"\u108A", "\u103D\u103E"}, {"\u1087", "\u103E"}, {"\u107D", "\u103B"},
            {"\u1094", "\u1037"}, {"\u1095", "\u1037"}, {"\u105A", "\u102B\u103A"}, {"\u108E", "\u102D\u1036"},
            {"\u106A", "\u1009"}, {"\u106B", "\u100A"}, {"\u108F", "\u1014"}, {"\u1090", "\u101B"}, {"\u1086", "\u103F"}
    };

    /** Asat and the medials: Zawgyi, then Unicode, at the same index. */
    private static final String ZG_MARKS = "\u1039\u103A\u103B\u103C\u103D";
    private static final String UNI_MARKS = "\u103A\u103B\u103C\u103D\u103E";

    private static final String[][] ZG_TO_UNI_BEFORE = {
            // Zawgyi writers use the digits zero and seven for WA and RA beside vowel signs
            {"\u1040(?=[\u102B-\u1039])", "\u101D"}, {"(?<=\u1031)\u1040", "\u101D"},
            {"\u1047(?=[\u102B-\u1039])", "\u101B"}, {"(?<=\u1031)\u1047", "\u101B"},
            // medial RA variants
            {"[\u107E-\u1084]", "\u103B"},
    };

    private static final String[][] ZG_TO_UNI_AFTER = {
            // medial RA comes after its consonant
            {"\u103C(" + C + ")((?:\u1039" + C + ")?)", "$1$2\u103C"},
            // vowel sign E comes after the consonant and its medials
            {"\u1031(" + C + ")((?:\u1039" + C + ")?[\u103B-\u103E]*)", "$1$2\u1031"},
            // kinzi, alone or with a vowel, is written after its consonant
            {"(" + C + ")([\u103B-\u103E]*\u1031?)\u1064", "\u1004\u103A\u1039$1$2"},
            {"(" + C + ")([\u103B-\u103E]*\u1031?)\u108B", "\u1004\u103A\u1039$1$2\u102D"},
            {"(" + C + ")([\u103B-\u103E]*\u1031?)\u108C", "\u1004\u103A\u1039$1$2\u102E"},
            {"(" + C + ")([\u103B-\u103E]*\u1031?)\u108D", "\u1004\u103A\u1039$1$2\u1036"},
            // vowels and marks in Unicode's order
            {"\u102F\u102D", "\u102D\u102F"}, {"\u1036\u102F", "\u102F\u1036"},
            {"\u1037([\u102D-\u1030\u1032\u1036]+)", "$1\u1037"}, {"\u103A\u1037", "\u1037\u103A"},
            {"\u1037+", "\u1037"},
            {"\u1025\u103A", "\u1009\u103A"}, {"\u1025\u102E", "\u1026"},
            {"\u104E(?!\u1004)", "\u104E\u1004\u103A\u1038"},
    };

    private static final String KINZI = "\u1004\u103A\u1039";
    private static final String MEDIALS = "((?:\u1039" + C + ")?\u103B?)";

    private static final String[][] UNI_TO_ZG = {
            {"\u1026", "\u1025\u102E"}, {"\u104E\u1004\u103A\u1038", "\u104E"}, {"\u1009\u103A", "\u1025\u103A"},
            {"\u103D\u103E", "\u108A"}, {"\u103E\u102F", "\u1088"}, {"\u103E\u1030", "\u1089"},
            // U is written shorter under a medial YA or RA or a stacked consonant
            {"([\u103B\u103C]|\u1039" + C + ")([\u103D\u103E\u108A]?[\u102D\u102E\u1032]?)\u102F", "$1$2\u1033"},
            {"([\u103B\u103C]|\u1039" + C + ")([\u103D\u103E\u108A]?[\u102D\u102E\u1032]?)\u1030", "$1$2\u1034"},
            // vowel sign E, then medial RA, go before the consonant; kinzi goes after its medials
            {"(" + KINZI + ")?(" + C + ")" + MEDIALS + "(\u103C?)([\u103D\u103E\u108A]*)\u1031", "\u1031$4$2$3$5$1"},
            {"(" + KINZI + ")?(" + C + ")" + MEDIALS + "\u103C([\u103D\u103E\u108A]*)", "\u103C$2$3$4$1"},
            {KINZI + "(?![\u1000-\u1021])", "\u1064"},
            {KINZI + "(" + C + ")([\u103B\u103D\u103E\u108A]*)", "$1$2\u1064"},
            {"\u1064\u102D", "\u108B"}, {"\u1064\u102E", "\u108C"}, {"\u1064\u1036", "\u108D"},
    };

    public static String zg2uni(String input) {
        String output = replaceAll(input, ZG_TO_UNI_BEFORE);
        StringBuilder sb = new StringBuilder(output.length() + 8);
        for (char c : output.toCharArray()) {
            int stacked = ZG_STACKED.indexOf(c);
            int mark = ZG_MARKS.indexOf(c);
            if (stacked >= 0) {
                sb.append('\u1039').append(UNI_STACKED.charAt(stacked));
            } else if (mark >= 0) {
                sb.append(UNI_MARKS.charAt(mark));
            } else {
                sb.append(c);
            }
        }
        output = sb.toString();
        for (String[] glyph : ZG_GLYPHS) {
            output = output.replace(glyph[0], glyph[1]);
        }
        return replaceAll(sortMedials(output), ZG_TO_UNI_AFTER);
    }

    public static String uni2zg(String input) {
        String output = replaceAll(input, UNI_TO_ZG);
        StringBuilder sb = new StringBuilder(output.length());
        for (int i = 0; i < output.length(); i++) {
            char c = output.charAt(i);
            int mark = UNI_MARKS.indexOf(c);
            if (c == '\u1039' && i + 1 < output.length() && UNI_STACKED.indexOf(output.charAt(i + 1)) >= 0) {
                sb.append(ZG_STACKED.charAt(UNI_STACKED.indexOf(output.charAt(++i))));
            } else if (mark >= 0) {
                sb.append(ZG_MARKS.charAt(mark));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String replaceAll(String text, String[][] rules) {
        for (String[] rule : rules) {
            text = text.replaceAll(rule[0], rule[1]);
        }
        return text;
    }

    /** Medials typed in any order are put in Unicode's order: YA, RA, WA, HA. */
    private static String sortMedials(String text) {
        Matcher m = Pattern.compile("[\u103B-\u103E]{2,}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            char[] medials = m.group().toCharArray();
            Arrays.sort(medials);
            m.appendReplacement(sb, new String(medials));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
