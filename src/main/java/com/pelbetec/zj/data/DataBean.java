package com.pelbetec.zj.data;

/**
 * One table row; each loader fills only the fields its table has, and the rest stay zero.
 */
public class DataBean {
	/**第几波敌机*/
	public int time;
	/**总共多少机*/
	public int totaltime1;
	/**总共多少机*/
	public int totaltime2;
	/**间隔*/
	public int randnum;
	/**初始x坐标*/
	public float px;
	/**初始y坐标*/
	public float py;
	/**X 方向速度*/
	public float vx;
	/**Y 方向速度*/
	public float vy;
	/**体积*/
	public int size;
	/**生命值*/
	public int life;
	/**序号*/
	public int type;
}
