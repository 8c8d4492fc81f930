/*
 * Maps a grade, given as a number or as text, to a badge drawable id.
 */
package com.fentedex.doctor.zlg.utils;

import com.fentedex.doctor.zlg.R;

/**
 * The badge of a blood-pressure grade: 1 green, 2 orange, 3 red; 0 for no badge.
 */
public class BloodUtil {

    public static int getImage(int grade) {
        switch (grade) {
            case 1:
                return R.mipmap.ic_grade_green;
            case 2:
                return R.mipmap.ic_grade_orange;
            case 3:
                return R.mipmap.ic_grade_red;
            default:
                return 0;
        }
    }

    public static int getImage(String grade) {
        try {
            // Surrounding spaces are dropped, so " 2 " gives the orange badge; null or non-numeric
            // text gives 0, like an unknown grade.
            return getImage(Integer.parseInt(grade.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
