package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * Copies the value of fromField into toField in every row of a category.
 */
public class FieldCondition {
    /**
     * Both fields belong to the same category; toField's old values are overwritten, not merged.
     */
    private String fromField;
    private String toField;

    public String getFromField() {
        return this.fromField;
    }

    public void setFromField(String fromField) {
        this.fromField = fromField;
    }

    public String getToField() {
        return this.toField;
    }

    public void setToField(String toField) {
        this.toField = toField;
    }
}
