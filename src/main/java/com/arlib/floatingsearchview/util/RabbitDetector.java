/*
 * Decides whether text matches one of two regular-expression rule sets more often than the other:
 * isMyanmarUnicode counts the matches of each pattern through matchCount and compares the two
 * totals.
 */
package com.arlib.floatingsearchview.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RabbitDetector {
    public Boolean isMyanmarUnicode(String text) {

        String uniChecker = "[\u1003\u1004\u1006\u1007\u1008\u1009\u100a\u100b\u100c\u100d\u100e\u100f\u1010 \u1011\u1012\u1013\u1014\u1018\u101b\u101d\u101f\u1020\u1021]\u103a|\u103b[\u1000-\u1021]\u102b|\u103b[\u102b-\u1038]|\u103e|\u103f|\u1031[^\u1000-\u1021\u103b\u1040\u106a\u106b\u107e-\u1084\u108f\u1090]|\u1031$|\u1031[\u1000-\u1021]\u1032|\u1025\u102f|\u103c\u103d[\u1000-\u1001]|\u100a\u103a\u1038|\u103b\u1004\u103a\u1038|\u1014\u103a\u1038|\u103b\u102c|[\u1004\u1000-\u1021]\u1037\u103a|[\u1000\u1002\u1003\u1006\u1007\u1008\u100b\u100d\u100e\u100f\u1010\u1011\u1012\u1013\u1017\u1018\u101a\u101e\u101f\u1021]\u103d|[\u1004\u1008\u1009-\u100e\u1014\u101b\u101f-\u1021]\u103a|\u103e|\u103f|\u103d\u103e";
        String zgChecker = "\\s\u1031|\u1031[\u1000-\u1021][\u103c\u103c\u103a]|[\u103b\u107e][\u1000-\u1021]|\u1039\u101b|\u103a\u102c\u1038|\u1039\u1038|[^\u1000-\u1021]\u103b";
        int unicodeCount = this.matchCount(text, uniChecker);
        int zgNumCount = this.matchCount(text, zgChecker);
        // Both conditions are needed: counts of 3 and 1 give true, 2 and 2 give false, and text
        // matching neither pattern gives 0 and 0, so false.
        return unicodeCount > 0 && unicodeCount > zgNumCount;
    }

    /**
     * Compiles the pattern anew on every call and advances find() until it fails, so matches are
     * counted left to right without overlap.
     */
    private int matchCount(String str, String regx) {
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(str);

        int count = 0;
        while(m.find()) {
            ++count;
        }

        return count;
    }
}
