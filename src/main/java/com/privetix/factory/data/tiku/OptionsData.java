package com.privetix.factory.data.tiku;

import java.io.Serializable;

/**
 * One option of a choice question: its label (A, B, …), its text and whether it is ticked.
 */
public class OptionsData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String option;
    private String optionContent;
    private boolean isSelected;

    public OptionsData(String option, String optionContent, boolean isSelected) {
        this.option = option;
        this.optionContent = optionContent;
        this.isSelected = isSelected;
    }

    public String getOption() {
        return option;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
