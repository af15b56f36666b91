package com.pelbetec.zj.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.screen.UiScreen;

/** A row of showGm(2), which nothing opens. */
public class GmZsItem extends Actor {
	public GmZsItem(UiScreen us, int id) {
	}
}
