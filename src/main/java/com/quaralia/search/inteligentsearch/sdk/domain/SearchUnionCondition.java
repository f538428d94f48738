/*
 * Carries the same field-name, single-value and value-list filter slots as SearchCondition but no
 * like flag or like type; unset slots stay null and nothing checks that the equal and not-equal
 * slots agree.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

import java.util.List;

public class SearchUnionCondition {
    private String fieldName;
    private Object equal;
    private Object notEqual;
    /**
     * Setters store the given lists themselves, so later changes to a passed list show through the
     * getters.
     */
    private List<Object> equalList;
    private List<Object> notEqualList;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object getEqual() {
        return this.equal;
    }

    public void setEqual(Object equal) {
        this.equal = equal;
    }

    public Object getNotEqual() {
        return this.notEqual;
    }

    public void setNotEqual(Object notEqual) {
        this.notEqual = notEqual;
    }

    public List<Object> getEqualList() {
        return this.equalList;
    }

    public void setEqualList(List<Object> equalList) {
        this.equalList = equalList;
    }

    public List<Object> getNotEqualList() {
        return this.notEqualList;
    }

    public void setNotEqualList(List<Object> notEqualList) {
        this.notEqualList = notEqualList;
    }
}
