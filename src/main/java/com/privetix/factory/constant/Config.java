package com.privetix.factory.constant;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed settings of the question bank.
 */
public class Config {

    /**
     * Labels of the choice options by position: the i-th option of a question is labelled
     * OPTIONS.get(i), and a user's answer is compared against that label.
     */
    public static final List<String> OPTIONS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H");
}
