/*
 * A pickup that falls under gravity and grows from half to full scale. When it touches the hero it
 * adds score, plays a sound and erases itself with effect 3. Erasing types 6 to 9 turns on a timed
 * hero power.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.StringTools;

public class Item extends GameObject{  
	
	float sca;
	boolean isDir;
	public Item(Player p) {
		this.p = p;		
	}
	
	@Override
	public void setData(float px, float py, float vx, float vy,
			int size, int frame, int type, int life) {
		super.setData(px, py, vx, vy, size, frame, type, life);
		// isDir keeps the initial horizontal direction for when vx is exactly zero.
		if(this.vx <0){
			isDir = true;
		}else{
			isDir = false;
		}		
		sca = 0.5f;
	    width = DataM.dataM.shoot_dj[this.type].getKeyFrame(stateTime).getRegionWidth() * Art.imageScal;
	    height = DataM.dataM.shoot_dj[this.type].getKeyFrame(stateTime).getRegionHeight() * Art.imageScal;
		
	}
	
	@Override
	public void erase() {
		super.erase();
		switch (type) {
		case 6:
			p.hero.setCt(true, 5);
			break;
		case 7:
			p.hero.setHd(true, 6f);
			break;
		case 8:
			p.hero.setEb(true, 6f);
			break;
		case 9:
			p.hero.setMax(true, 6f);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void move() {
		super.move();
		// Gravity of 0.3 per call, with the falling speed capped at 10.
		vy -= 0.3;
		if(vy  < -10){
			vy = -10;
		}
		
		if(vy > 0 ){
			if(vx > 0){
				vx -= 0.2;
			}else if(vx < 0){
				vx  += 0.2;
			}else{
				if(isDir){
					vx -= 0.2;
				}else{
					vx += 0.2;
				}
			}
			
		}
		// Overrides the velocity with speed 20 along the angle, in degrees, toward the hero's
		// centre.
		if(p.hero.isCt){
			th = StringTools.getAngle(
					px + width/2, py + height/2, 
					p.hero.px + p.hero.width/2, p.hero.py + p.hero.height/2);
			vx = (float) Math.cos(th * Math.PI / 180)* 20;
			vy = (float) Math.sin(th * Math.PI / 180)* 20;
			
			
		}
		if(sca < 1){
			sca +=0.03;
		}			
 		if(Math.hypot(px + width/2 - p.hero.px - p.hero.width/2, 
 				py + height/2 - p.hero.py - p.hero.height/2) < (size + p.hero.width)/2){
 			eraseWithEffect(3);
			// Type 6, for example, adds 70 to score1 and 7 to score2.
			p.score1 += (type + 1)*10;
			p.score2 += type+1;	
			if(!p.pvpPlayer){
				if(type>5){
					Art.playeSound(2);
				}else{
					Art.playeSound(5);
				}
			}
			
 		}	
	}
	
	@Override
	public void draw(SpriteBatch g) {
		g.draw(DataM.dataM.shoot_dj[type].getKeyFrame(stateTime),px,py,
				width/2,height/2,width,height,sca,sca, 0);
	}	
}
