package com.talvaria.android.vanguard.journeys;

import java.util.AbstractList;

/**
 * Read-only List&lt;Integer> view backed by a given {@code int} array,
 * such as an integer array resource.
 */

final class IntArrayAsList extends AbstractList<Integer> {

	/**
	 * The array is held as given, so later changes to it show through the list. Set and add are
	 * left to AbstractList, which rejects them.
	 */
	final int[] values;

	IntArrayAsList(int[] array) {
		this.values = array;
	}

	@Override
	public Integer get(int index) {
		return getBoxed(index);
	}

	/**
	 * @param index
	 *          - the index of the value to retrieve from the array via list reference
	 * @return the requested value
	 */
	public Integer getBoxed(int index) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException.
		return values[index];
	}

	@Override
	public int size() {
		return values.length;
	}

}
