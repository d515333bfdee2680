/*
 * Holds two lists of strings with getters and setters. Each setter stores the given list reference
 * without copying it, and both lists stay null until set.
 */
package com.privetix.factory.data.answer;

import java.util.List;

/**
 * The choices offered when asking: question sections and sources.
 */
public class RoomQuestionTypeBean {
    private List<String> section;
    private List<String> source;

    public List<String> getSection() {
        return section;
    }

    public void setSection(List<String> section) {
        this.section = section;
    }

    public List<String> getSource() {
        return source;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }
}
