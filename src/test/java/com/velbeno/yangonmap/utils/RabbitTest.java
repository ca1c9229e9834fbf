package com.velbeno.yangonmap.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RabbitTest {

    // Unicode and Zawgyi spellings of the same words: Myanmar, Yangon, school, Sule, mingalaba
    // (kinzi), Bogyoke (medial YA with U), Kandawgyi (medial RA with E), cemetery (kinzi with
    // medial YA), stacked consonant, medial WA with HA
    private static final String[][] WORDS = {
            {"\u1019\u103C\u1014\u103A\u1019\u102C", "\u103B\u1019\u1014\u1039\u1019\u102C"},
            {"\u101B\u1014\u103A\u1000\u102F\u1014\u103A", "\u101B\u1014\u1039\u1000\u102F\u1014\u1039"},
            {"\u1000\u103B\u1031\u102C\u1004\u103A\u1038", "\u1031\u1000\u103A\u102C\u1004\u1039\u1038"},
            {"\u1006\u1030\u1038\u101C\u1031", "\u1006\u1030\u1038\u1031\u101C"},
            {"\u1019\u1004\u103A\u1039\u1002\u101C\u102C\u1015\u102B", "\u1019\u1002\u1064\u101C\u102C\u1015\u102B"},
            {"\u1017\u102D\u102F\u101C\u103A\u1001\u103B\u102F\u1015\u103A", "\u1017\u102D\u102F\u101C\u1039\u1001\u103A\u1033\u1015\u1039"},
            {"\u1000\u1014\u103A\u1010\u1031\u102C\u103A\u1000\u103C\u102E\u1038", "\u1000\u1014\u1039\u1031\u1010\u102C\u1039\u103B\u1000\u102E\u1038"},
            {"\u101E\u1004\u103A\u1039\u1001\u103B\u102D\u102F\u1004\u103A\u1038", "\u101E\u1001\u103A\u108B\u1033\u1004\u1039\u1038"},
            {"\u1000\u1019\u1039\u1018\u102C", "\u1000\u1019\u107B\u102C"},
            {"\u1000\u103B\u103D\u1014\u103A\u102F\u1015\u103A", "\u1000\u103A\u103C\u1014\u1039\u102F\u1015\u1039"},
    };

    @Test
    public void convertsRealWordsBothWaysAndBack() {
        for (String[] word : WORDS) {
            assertEquals(word[0], word[1], Rabbit.uni2zg(word[0]));
            assertEquals(word[1], word[0], Rabbit.zg2uni(word[1]));
            assertEquals(word[0], Rabbit.zg2uni(Rabbit.uni2zg(word[0])));
        }
    }

    @Test
    public void zawgyiTypedInAnotherOrderBecomesCanonicalUnicode() {
        // medial HA before WA, dot below before the vowel U, and the digit zero standing for WA
        assertEquals("\u101C\u103D\u103E\u102F\u1037", Rabbit.zg2uni("\u101C\u103D\u103C\u1037\u102F"));
        assertEquals("\u101D\u102B", Rabbit.zg2uni("\u1040\u102B"));
        assertEquals("123", Rabbit.zg2uni("123"));
    }
}
