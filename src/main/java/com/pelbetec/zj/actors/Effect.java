/*
 * Wraps one pooled particle effect as a GameObject. setData takes a fresh effect from the pool
 * chosen by type, draw moves it to the object's position and advances it by the frame delta, and
 * move erases the object once the effect completes.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelbetec.zj.game.Art;

/**
 * A particle effect at a point, gone when it completes: type 0 shot hit, 1 explosion, 3 item
 * pickup, 8 large explosion.
 */
public class Effect extends GameObject {
	PooledEffect pe;

	public Effect(Player p) {
		this.p = p;
	}

	@Override
	public void setData(float px, float py, float vx, float vy, int size, int frame, int type, int life) {
		super.setData(px, py, vx, vy, size, frame, type, life);
		// A reused slot still holds its previous effect, so that effect goes back to its pool
		// before a new one is obtained.
		if (pe != null)
			pe.free();
		// Type 1 uses effect4Pool, 8 uses effect8Pool, and any other type uses effect3Pool.
		ParticleEffectPool pool = type == 1 ? Art.effect4Pool : type == 8 ? Art.effect8Pool : Art.effect3Pool;
		pe = pool.obtain();
	}

	@Override
	public void move() {
		super.move();
		if (pe.isComplete())
			erase();
	}

	@Override
	public void draw(SpriteBatch batch) {
		pe.setPosition(px, py);
		pe.draw(batch, Gdx.graphics.getDeltaTime());
	}

	@Override
	public void eraseWithEffect(int t) {
		erase();
	}
}
