package com.pelbetec.zj;

/**
 * The platform's service: 1 pause menu, 2 game over, 3 quit dialog, 4 menu shown, 5 and 6 the two
 * platform buttons (6 is also the coin charge).
 */
public interface StatisticsService {
	void doBanner(int type);
}
