/*
 * Clamps an int into the inclusive range from low to high.
 */
package com.velbeno.yangonmap.dev.presentation.ui;

public class MathUtils {
    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
