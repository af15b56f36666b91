/*
 * Abstract base for data tables: type constants plus a loadData hook each subclass implements.
 */
package com.pelbetec.zj.data;

public abstract class Data {
	public static final int DATA_HERO = 0;
	public static final int DATA_LEVEL = 1;
	public static final int DATA_PET = 2;
	public int type;
	
	public Data(int mtype){
		
	}
	
	public abstract void loadData(String strPath);
}
