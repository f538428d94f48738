package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * One field of a category: the field's name, its index type, and whether it is indexed and
 * whether it is matched by equality.
 */
public class InteligentSearchColumnConfig {
    private String fieldName;
    /**
     * Free text passed through as given; the tests send String.
     */
    private String indexType;
    /**
     * Primitive flags default to false, so a config that sets only isIndex sends isEqu as false.
     */
    private boolean isIndex;
    private boolean isEqu;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getIndexType() {
        return this.indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public boolean getIsIndex() {
        return this.isIndex;
    }

    public void setIsIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    public boolean getIsEqu() {
        return this.isEqu;
    }

    public void setIsEqu(boolean isEqu) {
        this.isEqu = isEqu;
    }
}
