/*
 * Maps six enum constants to three parallel forms and back: a small index, a numeric code held as
 * a string, and a Chinese display label. getTypeByStr reverses the label mapping. In every lookup,
 * collage is reached through the default branch, so collage gets index 0, code "619" and label
 * 院校库.
 */
package com.privetix.kaoyan.ui.remarks.type;

public enum  EncyClopedia {
    collage(619),profession(620),reportingratio(618),
    score(621),registration(617),encyClopedia(616);

    private int value;

    EncyClopedia(int value){
        this.value = value;
    }

    /**
     * Each number matches the constant's position in the declaration, e.g. score is fourth and
     * gets 3. A null argument throws NullPointerException, as any enum switch does.
     */
    public static int getNumByType(EncyClopedia encyClopedia){
        switch (encyClopedia){
            case profession:
                return 1;
            case reportingratio:
                return 2;
            case score:
                return 3;
            case registration:
                return 4;
            case encyClopedia:
                return 5;
                default:
                    return 0;
        }
    }

    /**
     * Codes repeat the constructor values as strings, e.g. score(621) gives "621".
     */
    public static String getTypeByEnum(EncyClopedia type){
        switch (type){
            case profession:
                return "620";
            case reportingratio:
                return "618";
            case score:
                return "621";
            case registration:
                return "617";
            case encyClopedia:
                return "616";
            default:
                return "619";
        }
    }

    public static String getStrByType(EncyClopedia type){
        switch (type){
            case profession:
                return "择专业";
            case reportingratio:
                return "报录比";
            case score:
                return "分数线";
            case registration:
                return "考研报名";
            case encyClopedia:
                return "考研百科";
            default:
                return "院校库";
        }
    }

    /**
     * An unknown label falls through to collage. A null label throws NullPointerException, because
     * switching on a null String does.
     */
    public static EncyClopedia getTypeByStr(String type){
        switch (type){
            case "择专业":
                return profession;
            case "报录比":
                return reportingratio;
            case "分数线":
                return score;
            case "考研报名":
                return registration;
            case "考研百科":
                return encyClopedia;
            default:
                return collage;
        }
    }

}
