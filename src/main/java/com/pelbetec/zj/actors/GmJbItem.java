package com.pelbetec.zj.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.screen.UiScreen;

/** A row of showGm(1), which nothing opens. */
public class GmJbItem extends Actor {
	public GmJbItem(UiScreen us, int id) {
	}
}
