/*
 * Turns turn-direction codes into an icon index, a text label and a drawable. getDirections maps
 * raw codes from -6 to 6 onto indices 0 to 6, and getImage switches on those indices, not on raw
 * codes. Any code without a case falls back to straight in all three methods.
 */
package com.velbeno.yangonmap.utils;

import com.velbeno.yangonmap.R;

public class DirectionMapper {
    /**
     * Examples: -3 gives 0 (left), 1 gives 5 (slight right), -6 gives 3 (round), 4 gives 4
     * (finish), and 5 has no case, so it stays 1.
     */
    public static int getDirections(int direction) {
        int dir = 1;
        switch (direction) {
            case -2:
            case -3:
                dir = 0;
                break;
            case -1:
                dir = 6;
                break;
            case 0:
                dir = 1;
                break;
            case 1:
                dir = 5;
                break;
            case 2:
            case 3:
                dir = 2;
                break;
            case 4:
                dir = 4;
                break;
            case 6:
            case -6:
                dir = 3;
                break;
        }
        return dir;
    }

    /**
     * Groups the raw codes exactly as getDirections does, so each label stays in step with its
     * icon index.
     */
    public static String getDirectionText(int direction) {
        String dir = "Go Straight";
        switch (direction) {
            case -2:
            case -3:
                dir = "Turn Left";
                break;
            case -1:
                dir = "Turn Slight Left";
                break;
            case 0:
                dir = "Go Straight";
                break;
            case 1:
                dir = "Turn Slight Right";
                break;
            case 2:
            case 3:
                dir = "Turn Right";
                break;
            case 4:
                dir = "Finish";
                break;
            case 6:
            case -6:
                dir = "Round";
                break;
        }
        return dir;
    }
    /**
     * Index 1 (straight) and index 4 (finish) both fall through to the straight icon, because only
     * 0, 2, 3, 5 and 6 have cases.
     */
    public static int getImage(int direction){
        int img = R.drawable.ic_stright;
        switch (direction) {
            case 0:          //Left
                img = R.drawable.ic_left;
                break;
            case 2:          //Right
                img = R.drawable.ic_right;
                break;
            case 3:          //Roundabout
                img = R.drawable.ic_round;
                break;
            case 5:          //slight_right
                img = R.drawable.ic_slight_right;
                break;
            case 6:          //slight_left
                img = R.drawable.ic_slight_left;
                break;
        }
        return img;
    }
}
