package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * A date filter on one field; startTime and endTime are yyyy-MM-dd, and an empty bound leaves
 * that side open.
 */
public class SearchTimeFormat {
    private String fieldName;
    /**
     * Both bounds are whole days and inclusive, so a row at midnight on the end day still matches.
     */
    private String startTime;
    private String endTime;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
