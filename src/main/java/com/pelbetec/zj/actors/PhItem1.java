/*
 * A 400 by 81 score row. Once the stage root runs no actions, it opens from a flat line to full
 * height and then shows its rank, score and time.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.game.Art;

public class PhItem1 extends Actor {
	int id,heightMe = 0;
	String score,time;
	boolean isPress;
	public PhItem1(int id,String score,String time) {
		this.id = id;
		this.score = score;
		this.time = time;
		setSize(400, 81);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(getStage().getRoot().getActions().size <= 0){
			// The background is stretched 2*heightMe tall about the region's vertical middle.
			batch.draw(Art.uiAdd[isPress?8:1], getX(),( getY() + Art.uiAdd[isPress?8:1].getRegionHeight()/2) -heightMe,
					Art.uiAdd[isPress?8:1].getRegionWidth(), 2*heightMe);
			if(heightMe  < Art.uiAdd[isPress?8:1].getRegionHeight()/2){
				// Grows 5 per frame and clamps at half the region height; for a height of 81 that
				// is 40, reached on the eighth frame.
				heightMe += 5;
				if(heightMe >= Art.uiAdd[isPress?8:1].getRegionHeight()/2){
					heightMe =  Art.uiAdd[isPress?8:1].getRegionHeight()/2;
				}	
			}
			else{
				batch.draw(Art.uiAdd[1], getX(),getY());
				 Art.fontNum.setColor(0.92156863f,0.92156863f,1.0f,1.0f);
				 // Rank is id + 1.
				 Art.fontNum.drawMultiLine(batch, (id + 1)+"", getX()+50, getY()+50,0,BitmapFont.HAlignment.CENTER);	
				 Art.font.setColor(0.25490196f,0.80392156f,1.0f,1.0f);			

			 Art.font.drawMultiLine(batch, "Score:" + score, getX()+135, getY()+40,0,BitmapFont.HAlignment.CENTER);

			 Art.font.drawMultiLine(batch, "Time:" + time, getX()+340, getY()+40,0,BitmapFont.HAlignment.CENTER);
				
			}
		}
		
	}

}
