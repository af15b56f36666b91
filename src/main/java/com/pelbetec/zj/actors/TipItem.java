/*
 * Draws a tip as a centred background bar that widens each frame, and shows the text once the bar
 * reaches full screen width.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.game.Art;

public class TipItem extends Actor{
	String tip;
	int curWidth;
	public TipItem(String tip) {
		this.tip = tip;
	}
	
	public void setTip(String tip) {
		this.tip = tip;
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(tip == null || tip.length() == 0) return;
		batch.setColor(1,1,1,1);
		batch.draw(Art.alphaBack, Art.WIDTH/2-curWidth/2, Art.HEIGHT-200,curWidth, 40);
		// Widens by 60 pixels per frame; setTip does not reset it, so a new tip shows at once if
		// the bar is already full width.
		curWidth+=60;
		if(curWidth > Art.WIDTH){
			curWidth = Art.WIDTH;
			Art.font.drawMultiLine(batch, tip, Art.WIDTH/2, Art.HEIGHT-170,0 , BitmapFont.HAlignment.CENTER);
		}
	}

}
