/*
 * Presents an int array as a fixed-size List of Integer, boxing each element on read and sharing
 * the array without copying it.
 */
package com.talvaria.android.vanguard.users;

import java.util.AbstractList;

final class IntArrayList extends AbstractList<Integer> {
	
	final int[] values;
	
	IntArrayList(int[] values) {
		this.values = values;
	}

	@Override
	public Integer get(int index) {
		return getInteger(index);
	}
	
    public Integer getInteger(int index) {
		return values[index];
	}
    
    @Override
    public int size() {
        return values.length;
    }

}
