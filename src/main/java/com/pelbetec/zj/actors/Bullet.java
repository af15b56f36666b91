package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pelbetec.zj.data.DataM;

/**
 * An enemy shot: flies straight; life is its damage. A negative frame holds it that many frames.
 */
public class Bullet extends GameObject {
	int delay;

	public Bullet(Player p) {
		this.p = p;
	}

	@Override
	public void setData(float px, float py, float vx, float vy, int size, int frame, int type, int life) {
		super.setData(px, py, vx, vy, size, frame, type, life);
		delay = -frame;
		// sized like Shoot: the shorter side becomes size
		TextureRegion r = DataM.dataM.animation_zd.get(type + "").getKeyFrame(0);
		float scal = Math.min(r.getRegionWidth(), r.getRegionHeight()) / (float) size;
		width = r.getRegionWidth() / scal;
		height = r.getRegionHeight() / scal;
		setTh(vy, vx);
	}

	@Override
	public void move() {
		if (delay > 0)
			delay--;
		else
			super.move();
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (delay <= 0)
			batch.draw(DataM.dataM.animation_zd.get(type + "").getKeyFrame(stateTime), px - width / 2, py,
					width / 2, height / 2, width, height, 1, 1, (float) (th * 180 / Math.PI));
	}
}
