/*
 * Holds two mutable static int codes for sentence difficulty levels.
 */
package com.privetix.kaoyan.sentence.utils;

public class SentencePublic {
    public static int SENTENCE_SIMPLE=1;//简单
    public static int SENTENCE_DIFFICULT=2;//难句
}
