package com.talvaria.android.vanguard.dataobjects;

/**
 * A named driver on a policy: the driver id and the name. The same key and value as a
 * KeyValuePair, under the name the policy code uses.
 */
public class KeyValueRecord extends KeyValuePair {
}
