/*
 * A 70 by 70 badge that draws uiPh[6] with its id as a number on top.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.game.Art;

public class PhnumItem extends Actor {
	int id;
	public PhnumItem(int id) {
		this.id = id;	
		setSize(70, 70);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {		
		batch.draw(Art.uiPh[6], getX(),getY());
		// The number is centred about 26 pixels right of the badge's left edge.
		Art.fontNum.drawMultiLine(batch, id + "", getX()+26,getY()+40,0,BitmapFont.HAlignment.CENTER);		
	}

}
