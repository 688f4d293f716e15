package com.talvaria.android.vanguard.dataobjects;

import mapping.MappedField;
import mapping.FieldName;

/**
 * A key and a value: a friend request (the friendship id and the requester's name) or a team.
 */
public class KeyValuePair {
    @MappedField
    @FieldName(value = "Key")
    private int key;

    @MappedField
    @FieldName(value = "Value")
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
