/*
 * Moves, aims and draws one player projectile and tests it against the enemies held by the shared
 * Player. The type picks the behaviour by hundreds: straight shots, homing shots with an opening
 * kick, shots aimed once at spawn, spinning shots, shots that call eraseWithEffectNo on a hit, and
 * kicked shots that then fly straight. setData must run first, as it sizes the sprite and
 * reinterprets the given velocity for some types. After that, move runs each frame and draw
 * renders the shot.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.StringTools;

public class Shoot extends GameObject {
	ParticleEffect tem;
	//追踪
	int gomeId;
	boolean isInitMove;
	float maxV;
	//转
	float rotations;
	float stopMaxTime,stopTime;
	int searchTimes = 1;
	float vx1,vy1,vx1c,vy1c;
	public Shoot(Player p)
	{
		this.p = p;
	}
	@Override
	public void move()
	{
		px+=vx;
		frametime+=Gdx.graphics.getDeltaTime()*1000;
		stateTime+=Gdx.graphics.getDeltaTime();
		// A shot is dropped once it leaves the screen by more than 100 pixels on any side.
		if(px<-100||py<-100||px>Art.WIDTH+100||py>Art.HEIGHT+100)
		{
			exist = false;
			
		}
		if(type<100){
			doCrash(true);
		}else if(type<200){
			// Opening kick: vy rises from -10 by 0.5 per frame, so the shot moves down for 20
			// frames and reaches 10 after 40. Meanwhile vx decays toward 0 by 0.2, and vx is
			// forced to 0 when vy hits 10.
			if(isInitMove){
				if(vx<0)vx+=0.2f;
				else if(vx>0)vx-=0.2f;
				if(vy<10){
					vy+=0.5f;
					if(vy>=10){
						vy=10;
						vx=0;
						isInitMove=false;
					}
				}
				setTh(0.0);
				py+=vy;
			}else{
				doGoMe();
				py+=vy;
				doCheck(true);
			}
		}else if(type<300){
			doCrash(true);
		}else if(type<400){
			rotations+=15;
			doCrash(true);
		}else if(type<500){
			doCrash(false);
		}else if(type<600){
			if(isInitMove){
				if(vx<0)vx+=0.2f;
				else if(vx>0)vx-=0.2f;
				if(vy<10){
					vy+=0.5f;
					if(vy>=10){
						vy=10;
						vx=0;
						isInitMove=false;
					}
				}
				setTh(0.0);
				py+=vy;
			}else{
				py+=vy;
				doCrash(true);
			}
		}else if(type<700){
			doCrash(true);
		}
	}
	public void doCrash(boolean isC){
		// advance in steps of at most 10 so fast shots don't skip past enemies
		float remaining = vy;
		// When vy is 0 the loop never runs, so no hit test happens. It stops once the shot is erased.
		while(remaining!=0&&exist){
			// Only values above 10 are split: 25 becomes steps of 10, 10 and 5 with a hit test
			// after each. A negative vy is applied in one step.
			if(remaining>10){
				py+=10;
				remaining-=10;
			}else{
				py+=remaining;
				remaining=0;
			}
			doCheck(isC);
		}
	}
	public void doHitMe(){
		tmp = null;
		// Takes the first live enemy below HEIGHT-100 and aims at its centre. The angle is treated
		// as degrees for sin and cos, so the speed equals maxV.
		for(int i=0;i<p.enemys.getArrayMax();i++){
			tmp = p.enemys.getObject(i);
			if(tmp.getExist()&&tmp.getPy()<Art.HEIGHT-100){
				gomeId=i;
				break;
			}
			tmp = null;
		}
		if(tmp!=null){
			th = StringTools.getAngle(px+width/2, py+height/2, 
					tmp.px+tmp.width/2, tmp.py+tmp.height/2);
			vy = (float) Math.sin(th*Math.PI/180)*maxV;
			vx = (float) Math.cos(th*Math.PI/180)*maxV;
		}else{
			vx=0;
		}
		setTh(vy, vx);
	}
	public void doGoMe(){
		if(type<100)return;
		if(gomeId<0){//索敌
			for(int i=0;i<p.enemys.getArrayMax();i++){
				tmp = p.enemys.getObject(i);
				if(tmp.getExist()&&tmp.getPy()<Art.HEIGHT-100){
					gomeId=i;
					break;
				}
			}
			// If no enemy qualifies, gomeId stays -1 and the scan repeats next frame; no steering
			// happens in a scanning frame.
			return;
		}
		//velocity
		if(vx1!=0&&vy1!=0){
			setTh(vy, vx);
			if(vx<vx1){
				vx+=vx1c;
				if(vx>vx1){
					vx=vx1;
				}
			}else if(vx>vx1){
				vx-=vx1c;
				if(vx<vx1){
					vx=vx1;
				}
			}
			if(vy<vy1){
				vy+=vy1c;
				if(vy>vy1){
					vy=vy1;
				}
			}else if(vy>vy1){
				vy-=vy1c;
				if(vy<vy1){
					vy=vy1;
				}
			}
		}
		// Retargeting happens every stopMaxTime seconds. stopTime starts at that value, so the
		// first retarget is immediate. If the target is gone, searchTimes allows only one new
		// search.
		if(stopTime>=stopMaxTime){
			stopTime=0;
			tmp = p.enemys.getObject(gomeId);
			if(tmp.getExist()){
				th = StringTools.getAngle(px+width/2, py+height/2, 
						tmp.px+tmp.width/2, tmp.py+tmp.height/2);
				vx1 = (float) Math.cos(th*Math.PI/180)*maxV;
				vy1 = (float) Math.sin(th*Math.PI/180)*maxV;
				// Each step is the gap divided by maxV, so velocity reaches the new target in
				// about maxV frames; with maxV 8 and a gap of 8, the step is 1.
				vx1c=Math.abs((vx-vx1)/maxV);
				vy1c=Math.abs((vy-vy1)/maxV);
				setTh(vy, vx);
			}else{//寻找下一个敌人
				if(searchTimes>0){
					searchTimes--;
					gomeId=-1;
				}
				
			}
		}else{
			stopTime+=Gdx.graphics.getDeltaTime();
		}
	}
	
	public void doCheck(boolean isC){
		for(int j=0;j<p.enemys.getArrayMax()&&exist;j++)
		{
			tmp = p.enemys.getObject(j);
			if(tmp.getExist()&&Math.hypot
			(		px+width/2-tmp.getPx()-tmp.width/2,
					py+height/2-tmp.getPy()-tmp.height/2)<(size+tmp.getSize())/2
			){
				// Damage applies only when the enemy is below HEIGHT minus the larger of 100 and
				// its height; higher up, the shot is still removed on contact. An enemy dies only
				// when life drops below 0, so exactly 0 survives.
				if(tmp.getPy()<Art.HEIGHT-(tmp.height<100?100:tmp.height))//低于某位置
				{
					tmp.life-=life;
					if(tmp.life<0)
						tmp.eraseWithEffect(1);
				}
				if(isC)
					eraseWithEffect(0);
				else
					eraseWithEffectNo(0);
			}
		}
	}
	@Override
	public void erase() {
		super.erase();
		if(tem!=null)
			tem.dispose();
	}
	@Override
	public void setData(float px1, float py1, float vx1, float vy1, int size1, int frame1, int type1,int life1)
	{
		super.setData(px1, py1, vx1, vy1, size1, frame1, type1, life1);
		width=DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime).getRegionWidth();
		height=DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime).getRegionHeight();
		// Scaling by the smaller ratio makes the shorter side equal size and keeps the aspect
		// ratio: a 20x40 frame with size 10 becomes 10x20.
		float scal = width/size;
		if(scal>height/size){
			scal = height/size;
		}
		width/=scal;
		height/=scal;
		if(type>=100){
			if(type<200){
				// Here the vx argument becomes the homing speed and vy the retarget interval in
				// seconds. The kick's sideways direction depends on which side of the hero's
				// centre the shot starts.
				maxV=vx;
				stopTime=stopMaxTime=vy;
				if(px1-p.hero.px-p.hero.width/2<0){
					vx=-3;
				}else{
					vx=3;
				}
				vy=-10;
				isInitMove=true;
				
				
			}else if(type<300){
				maxV=vy;
				doHitMe();
				if(vy<0){
					vx=0;
					vy=vy1;
				}
				
			}else if(type>=500&&type<600){
				maxV=vx;
				stopTime=stopMaxTime=vy;
				if(px1-p.hero.px-p.hero.width/2<0){
					vx=-3;
				}else{
					vx=3;
				}
				vy=-10;
				isInitMove=true;
			}
		}
		setTh(vy, vx);
		gomeId=-1;
	}
	@Override
	public void draw(SpriteBatch batch)
	{
		if(exist)
		{
			if(type<100){
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
				width/2, height/2,width, height, 1, 1, (float)(th*180/Math.PI));
			}else if(type<200){
				// Homing shots rotate about the sprite's bottom centre; other types rotate about
				// its centre.
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
				width/2, 0,width, height, 1, 1, (float)(th*180/Math.PI));
			}else if(type<300){
					batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
							px-width/2, py,
									width/2, height/2,
											width, height, 		1, 1, 
											(float)(th*180/Math.PI));
			}else if(type<400){
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
								width/2, height/2,
										width, height, 		1, 1, 
										rotations);
			}else if(type<500){
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
								width/2, height/2,
										width, height, 		1, 1, 
										(float)(th*180/Math.PI));
			}else if(type<600){
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
								width/2, height/2,
										width, height, 		1, 1, 
										(float)(th*180/Math.PI));
			}else if(type<700){
				batch.draw(DataM.dataM.animation_zd.get(type+"").getKeyFrame(stateTime), 
						px-width/2, py,
								width/2, height/2,
										width, height, 		1, 1, 
										(float)(th*180/Math.PI));
			}
		}
	}
}
