package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelbetec.zj.game.Art;

/**
 * Base of everything that flies in a game: position, speed, size, kind and life, and the pool
 * state exist.
 */
public abstract class GameObject {
	public Player p;
	public float px, py, vx, vy, width, height, stateTime, frametime;
	public int size, type, life;
	/** Heading in radians, 0 straight up. */
	public double th;
	public boolean exist;
	protected GameObject tmp, tmp2;

	public void setData(float px, float py, float vx, float vy, int size, int frame, int type, int life) {
		this.px = px;
		this.py = py;
		this.vx = vx;
		this.vy = vy;
		this.size = size;
		this.type = type;
		this.life = life;
		stateTime = 0;
		frametime = 0;
		exist = true;
	}

	public void move() {
		px += vx;
		py += vy;
		stateTime += Gdx.graphics.getDeltaTime();
		frametime += Gdx.graphics.getDeltaTime() * 1000;
		// 100 px past a screen edge it is gone, without erase
		if (px < -100 || py < -100 || px > Art.WIDTH + 100 || py > Art.HEIGHT + 100)
			exist = false;
	}

	public abstract void draw(SpriteBatch batch);

	public void erase() {
		exist = false;
	}

	/** Puts an effect of type t at the centre, then erases. */
	public void eraseWithEffect(int t) {
		if (exist && (tmp2 = p.effects.getEmpty()) != null)
			tmp2.setData(px + width / 2, py + height / 2, 0, 0, size, 0, t, 5);
		erase();
	}

	public void eraseWithEffectNo(int t) {
		erase();
	}

	public boolean getExist() {
		return exist;
	}

	public float getPx() {
		return px;
	}

	public float getPy() {
		return py;
	}

	public int getSize() {
		return size;
	}

	public int getLife() {
		return life;
	}

	public void setTh(double th) {
		this.th = th;
	}

	/** The heading of a speed. */
	public void setTh(float vy, float vx) {
		th = Math.atan2(-vx, vy);
	}
}
