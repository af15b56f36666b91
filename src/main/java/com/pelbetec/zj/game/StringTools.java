package com.pelbetec.zj.game;

import com.badlogic.gdx.Gdx;

public class StringTools {
	/** The whole text of an internal file. */
	public static String loadText(String path) {
		return Gdx.files.internal(path).readString("UTF-8");
	}

	/** The direction from point 1 to point 2, in degrees. */
	public static double getAngle(float x1, float y1, float x2, float y2) {
		return Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
