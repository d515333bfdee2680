/*
 * Maps a question type code to the points it is worth; any code not listed, such as 10, scores 0.
 */
package com.privetix.factory.data.tiku.db;

public class PracticeScoreHelper {

    /**
     * Example: culScore(23) matches the second branch and returns 2.0, while culScore(7) returns
     * 0.5.
     */
    public static float culScore(int type) {
        float score = 0;
        if (type == 7 || type == 22) {
            score = 0.5f;
        } else if (type == 8 || type == 9 || type == 23 || type == 24) {
            score = 2.0f;
        } else if (type == 15) {
            score = 1.0f;
        } else if (type == 16) {
            score = 2.0f;
        } else if (type == 12 || type == 27 || type == 30) {
            score = 4.0f;
        } else if (type == 18 || type == 19) {
            score = 3.0f;
        } else if (type == 20) {
            score = 2.0f;
        }
        return score;
    }
}
