package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * A range filter on one field; an empty start or end leaves that side open.
 */
public class searchRangeCodition {
    private String fieldName;
    /**
     * Bounds are inclusive and compared as numbers, so an end of 10 keeps 9 and 10 but not 100.
     */
    private String start;
    private String end;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return this.end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
