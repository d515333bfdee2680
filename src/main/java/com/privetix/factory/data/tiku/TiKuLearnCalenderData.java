/*
 * Pairs a day number with an int isLearned marker. Neither value is range-checked, and the
 * no-argument constructor leaves both at 0.
 */
package com.privetix.factory.data.tiku;

public class TiKuLearnCalenderData {
    private int dayNumber;
    /**
     * Kept as an int rather than a boolean; the class gives no meaning to particular values.
     */
    private int isLearned;

    public TiKuLearnCalenderData() {
    }

    public TiKuLearnCalenderData(int dayNumber, int isLearned) {
        this.dayNumber = dayNumber;
        this.isLearned = isLearned;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getIsLearned() {
        return isLearned;
    }

    public void setIsLearned(int isLearned) {
        this.isLearned = isLearned;
    }
}
