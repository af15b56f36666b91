/*
 * Shows queued messages one at a time as a ticker on a dark strip at the top of the screen. Each
 * message scrolls left from the right edge by one pixel per draw and is dropped once off screen. A
 * parentAlpha of -1 selects WIDTH_ME/HEIGHT_ME instead of WIDTH/HEIGHT.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.pelbetec.zj.game.Art;

public class ScrollItem extends Actor {
	Array<String> tip = new Array<String>();
	int curWidth;
	public void addTip(String str){
		tip.add(str);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(tip.size>0){
			batch.draw(Art.alphaBack, 0, (parentAlpha==-1?Art.HEIGHT_ME:Art.HEIGHT)-40, 
			parentAlpha==-1?Art.WIDTH_ME:Art.WIDTH, 40);
			Art.font.setColor(Color.WHITE);
			Art.font.draw(batch, tip.get(0), (parentAlpha==-1?Art.WIDTH_ME:Art.WIDTH)+curWidth, 
					(parentAlpha==-1?Art.HEIGHT_ME:Art.HEIGHT)-10);
			curWidth--;
			// Removal allows 19 pixels per character; at width 480, a 10-character tip goes once
			// curWidth drops below -670.
			if(curWidth+(parentAlpha==-1?Art.WIDTH_ME:Art.WIDTH)<-tip.get(0).length()*19){
				curWidth=0;
				tip.removeIndex(0);
			}
		}
	}

}
