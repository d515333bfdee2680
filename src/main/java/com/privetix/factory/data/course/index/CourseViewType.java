/*
 * Converts a row kind into the integer item type that getItemType reports in this package.
 */
package com.privetix.factory.data.course.index;

public enum  CourseViewType {
    TITLE,SYSTEM,TAB,PUB,EMPTY;


    /**
     * TITLE breaks out to the fallback 0; PUB gives 1, SYSTEM 2, TAB 3 and EMPTY 4.
     */
    public static int getType(CourseViewType courseType) {
        switch (courseType) {
            case PUB:
                return 1;
            case SYSTEM:
                return 2;
            case TAB:
                return 3;
            case EMPTY:
                return 4;
            case TITLE:
                break;
        }
        return 0;
    }
}
