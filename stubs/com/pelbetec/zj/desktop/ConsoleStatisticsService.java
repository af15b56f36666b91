// Stand-in for the phone platform's ads and charge service (see README): prints requests, adds nothing.
package com.pelbetec.zj.desktop;

import com.pelbetec.zj.StatisticsService;

/**
 * Stand-in for the phone platform's ads and charge service: it prints each request and does
 * nothing else. A charge answers unpaid, so no coins are ever added.
 */
public class ConsoleStatisticsService implements StatisticsService {
	public void doBanner(int type) {
		System.out.println("StatisticsService: doBanner(" + type + ")" + (type == 6 ? " unpaid" : ""));
	}
}
