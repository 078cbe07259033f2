/*
 * Registry of object pools keyed by string id; addPool replaces any pool already under that id,
 * and getPool returns null for an unknown id.
 */
package com.rennerix.andengine;

import java.util.HashMap;

public class PoolManager {

	//pool names
	public static final String MEMORY_BLOCK = "memory_block";
	public static final String CIRCLE = "circle";
	
	private HashMap<String, MyPool> pools;
	
	public PoolManager(){
		pools = new HashMap<String, MyPool>();
	}	
	
	public void addPool(String id, MyPool pool){
		pools.put(id, pool);
	}
	
	public MyPool getPool(String id){
		return pools.get(id);
	}
	
}
