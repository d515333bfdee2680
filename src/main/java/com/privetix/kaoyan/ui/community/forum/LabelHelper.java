/*
 * Maps post label types 1 to 4 to display text and shifts between types and selector indexes by
 * one: type 3 gives index 2, and index 2 gives back type 3.
 */
package com.privetix.kaoyan.ui.community.forum;

/**
 * 帖子标签：类型 1 学习打卡 2 经验分享 3 难题交流 4 心情动态，0 无标签。
 * 标签选择器（LabelSelector）的下标依次为 0 到 3，-1 为未选择
 */
public class LabelHelper {

    private static final String[] LABELS = {"", "#打卡#", "#分享#", "#交流#", "#心情#"};

    /**
     * 标签文字，显示在帖子内容前；无标签时为空串
     */
    public static String getLabelString(int labelType) {
        if (labelType < 1 || labelType >= LABELS.length) {
            return "";
        }
        return LABELS[labelType];
    }

    /**
     * 标签类型对应的选择器下标
     */
    public static int getLabelSelectorIndex(int labelType) {
        if (labelType < 1 || labelType >= LABELS.length) {
            return -1;
        }
        return labelType - 1;
    }

    /**
     * 选择器下标对应的标签类型
     */
    public static int getLabelType(int selectorIndex) {
        // LABELS.length - 1 is the number of real labels, so only indexes 0 to 3 are valid;
        // anything else, including -1, maps to type 0.
        if (selectorIndex < 0 || selectorIndex >= LABELS.length - 1) {
            return 0;
        }
        return selectorIndex + 1;
    }
}
