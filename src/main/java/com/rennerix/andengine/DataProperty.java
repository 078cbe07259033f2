/*
 * A mutable pair holding a name and a long value.
 */
package com.rennerix.andengine;

public class DataProperty {
	
	public String name;
	public long value;

	public DataProperty(String name, long value) {
		this.name = name;
		this.value = value;
	}

}
