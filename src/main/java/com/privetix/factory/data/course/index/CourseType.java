/*
 * Maps each course category to a fixed integer code.
 */
package com.privetix.factory.data.course.index;

public enum CourseType{
    EnglishCourse, MathCourse, PoliticalCourse, ProfessionalCourse, PubCourse, ALLCourse,ManagerCourse;


    /**
     * Codes do not follow declaration order: ManagerCourse is declared last but yields 4,
     * ProfessionalCourse yields 5 and PubCourse yields -1. No constant reaches the final return 0,
     * and a null argument throws.
     */
    public static int getType(CourseType courseType) {
        switch (courseType) {
            case EnglishCourse:
                return 1;
            case MathCourse:
                return 2;
            case PoliticalCourse:
                return 3;
            case ManagerCourse:
                return 4;
            case ProfessionalCourse:
                return 5;
            case PubCourse:
                return -1;
            case ALLCourse:
                return 6;
        }
        return 0;
    }
}
