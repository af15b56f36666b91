/*
 * Runs the player's craft each frame. It plays a launch ramp and then waits out a start delay.
 * After that it checks collisions with enemies and bullets, fires timed shots from hero and pet
 * data lists, spawns level enemy groups or a boss, and counts down timed power-ups. move() is the
 * update step and draw() the render step; both read shared flags such as isPlane, isHd, isGet and
 * initSca, and draw() finishes the form change started by reHero(). setData loads vecShuxingLvl
 * and initHero loads vecShuxingHero, and both must run before move reaches the firing stage.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.pelbetec.zj.data.DataBean;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;

import java.util.Vector;

public class Hero extends GameObject {
	/**
	 * Taken from setData's life argument; caps the healing that move applies from addLife.
	 */
	public float maxLife;
	/**
	 * Pending healing: move moves one point per frame into life. For example addLife 30, life 90
	 * and maxLife 100 reach life 100 after 10 frames, and then addLife is cleared.
	 */
	public float addLife;
	/**
	 * setData replaces width and height with the first frame's size times Art.imageScal. initSca
	 * scales the plane sprite, and doSpeed and the power-up timers wait until it reaches 1.
	 */
	public float width = 132, height = 145, initSca = 0.5f;

	/**
	 * Anchor of the current enemy group: the first member sets it and later members are placed
	 * relative to it.
	 */
	float pxme = 0, pyme = 0;
	// 宠物

	float[][] cwPos = new float[2][6];

	/**
	 * Seconds to wait after the launch ramp ends; when it crosses zero, frametime is reset so the
	 * level schedule starts from zero.
	 */
	public float readTimeStop = 1;
	/**
	 * Set by a level entry with a negative type or after 90000 ms of frametime; it switches move
	 * from level spawning to startBoss.
	 */
	public boolean isBoss = false;

	/**
	 * Get mode: collision size grows to width, touched enemies are destroyed without damage, and
	 * startGet spawns enemies.
	 */
	public boolean isGet = false;

	int getTime;
	/**
	 * Boss warning stage: startBoss sets 1 after 2 s and 3 after 4 s when it finds 2; move resets
	 * it to 0 when boss mode begins.
	 */
	int startBossWarnType = 0;
	float startBossTime;
	float startBossWarnX;

	/**
	 * The player supplies the object pools (shoots, enemys, bullets, effects) and the mode flags
	 * this hero reads.
	 */
	public Hero(Player p) {
		this.p = p;
	}

	public void initLevel() {
		vecShuxingLvl = DataM.dataM.data_level.initShuxing();
	}

	/**
	 * The first animation frame sets the size, and px is shifted by half the width so the hero is
	 * centred on startX. sizeTemp keeps the normal collision size to restore after shield or get
	 * mode; a PvP player gets a fifth of it, so 100 becomes 20.
	 */
	@Override
	public void setData(float startX, float startY, float vx, float vy, int size, int startFrame, int type, int life) {
		initLevel();
		this.width = Art.animation_player1[heroId].getKeyFrame(0).getRegionWidth() * Art.imageScal;
		this.height = Art.animation_player1[heroId].getKeyFrame(0).getRegionHeight() * Art.imageScal;
		maxLife = life;
		super.setData(startX - width / 2, startY, vx, vy, size, startFrame, type, life);
		sizeTemp = this.size;
		if (p.pvpPlayer) {
			this.size = sizeTemp = this.size / 5;
		}
	}

	/**
	 * Each pet's target sits one pet width left of px or at px + width, half the hero's height
	 * above py. The pets start at the screen's left and right edges, one hero height below the
	 * bottom, so they glide in.
	 */
	public void initPet() {
		cwPos[0][4] = Art.animation_pet[petId].getKeyFrame(0).getRegionWidth() * Art.imageScal;
		cwPos[0][5] = Art.animation_pet[petId].getKeyFrame(0).getRegionHeight() * Art.imageScal;
		cwPos[0][2] = 0 - cwPos[0][4];
		cwPos[0][3] = width / 2;
		cwPos[0][0] = 0;
		cwPos[0][1] = -height;

		cwPos[1][4] = cwPos[0][4];
		cwPos[1][5] = cwPos[0][5];
		cwPos[1][2] = width + 0;
		cwPos[1][3] = width / 2;
		cwPos[1][0] = Art.WIDTH;
		cwPos[1][1] = -height;
	}

	public void initShuxingHero(int heroRank) {
		vecShuxingHero = DataM.dataM.data_hero.initShuxing(isPlane, heroId, heroRank);
	}

	public void initShuxingPet(int petRank) {
		vecShuxingPet = DataM.dataM.data_pet.initShuxing(petId, petRank);
	}

	public boolean isPlane = true;
	public int speed = 0, speedDir = 0;

	/**
	 * Launch ramp: once initSca reaches 1, speed rises by 3 per call, because the int compound add
	 * drops the .3. After it passes 430 (432 after 144 calls) it falls by 10 per call until it
	 * reaches 0. From then on speedDir stays 2 and the method returns true; before that it returns
	 * false.
	 */
	public boolean doSpeed() {
		boolean returns = true;
		if (initSca >= 1) {
			if (speedDir < 2) {
				if (speedDir == 0) {
					speed += 3.3;
					if (speed > 430) {
						speedDir = 1;
					}
				} else {
					speed -= 10;
					if (speed <= 0) {
						speedDir = 2;
						speed = 0;
						returns = true;

						// The sound plays only for a non-PvP player.
						if (!p.pvpPlayer)
							Art.playeSound(9);
						return returns;
					}
				}
				returns = false;
			}
		} else {
			returns = false;
		}
		return returns;
	}

	int state = 0;
	int heroId = 0;
	public int heroRank = 1;
	int initHeroRank;
	int petId = -1;
	public int petRank = 1;
	int wid = 50;
	DataBean dbme;

	@Override
	public void move() {
		super.move();
		if (exist) {
			if (addLife > 0) {
				life++;
				addLife -= 1f;
				if (life > maxLife) {
					life = (int) maxLife;
					addLife = 0;
				}
			}
			// A negative mapType runs only the launch ramp, with no combat or spawning; draw also
			// hides the pets then.
			if (p.mapType < 0) {
				doSpeed();
			} else {
				if (doSpeed()) {

					if (readTimeStop > 0) {
						readTimeStop -= Gdx.graphics.getDeltaTime();
						if (readTimeStop <= 0) {
							frametime = 0;
						}
					} else {
						// While the shield or get mode is on, the collision size becomes the full
						// width; otherwise it returns to sizeTemp.
						if (isHd || isGet) {
							size = (int) width;
						} else {
							size = sizeTemp;
						}
						doCheck();

						doPet();
						// Entry 0 is a master timer that counts down in ms while totaltime1 + time
						// > 0. When it expires, entries 1 and up are reloaded with totaltime2, and
						// entry 0 is set to 1 and fires. Each later entry waits at 1, counts down
						// from its reload, fires once when it drops below 1, and then waits at 1
						// again.
						for (int i = 0; i < vecShuxingHero.size(); i++) {
							DataBean db = vecShuxingHero.get(i);
							if (i == 0) {
								if (db.totaltime1 + db.time > 0) {
									db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
									continue;
								} else {
									for (int j = 1; j < vecShuxingHero.size(); j++) {
										db = vecShuxingHero.get(j);
										db.totaltime1 = db.totaltime2;
										db.time = 0;
									}
									db = vecShuxingHero.get(i);
								}
							} else if (db.totaltime1 < 1) {
								db.totaltime1 = 1;
							} else {
								if (db.totaltime1 > 1) {
									db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
									if (db.totaltime1 == 1) {
										db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
									}
								}
								continue;
							}
							db.totaltime1 = 1;
							// The shot is centred on the hero's top edge plus the entry's offsets;
							// nothing is fired when the shoots pool has no free slot.
							if ((tmp = this.p.shoots.getEmpty()) != null) {
								tmp.setData(this.px + this.width / 2 + db.px, this.py + this.height + db.py, db.vx,
										db.vy, db.size, 0, db.type, db.life);
							}
						}
						if (isGet) {
							startGet();
						} else if (isBoss) {
							startBoss();
						} else {
							// A level entry is active while frametime is between totaltime1 and
							// totaltime2. It fires when this frame crosses a multiple of db.time:
							// with time 1000, frametime 2990 and a 16 ms frame, 990 + 16 >= 1000,
							// so it fires.
							for (int i = 0; i < vecShuxingLvl.size(); i++) {
								DataBean db = vecShuxingLvl.get(i);

								if (frametime > db.totaltime1 && frametime < db.totaltime2) {

									if (frametime % db.time + Gdx.graphics.getDeltaTime() * 1000 >= db.time) {

										// The group on this entry is still spawned in the same
										// frame that boss mode is switched on.
										if (db.type < 0 || frametime > 90000) {
											isBoss = true;
											startBossWarnType = 0;
											startBossTime = 0;
										}
										// The first group member gets a random extra x of up to
										// randnum; the others are offset from it, and their life
										// is multiplied by the entry's life.
										vec = DataM.dataM.data_level.getLevelDataShuxing(db.type);
										for (int j = 0; j < vec.size(); j++) {
											if ((tmp = p.enemys.getEmpty()) != null) {
												dbme = vec.get(j);
												if (j == 0) {
													pxme = dbme.px + MathUtils.random(dbme.randnum);
													pyme = dbme.py;
												}
												tmp.setData(j == 0 ? pxme : pxme + dbme.px,
														j == 0 ? pyme : pyme + dbme.py, dbme.vx, dbme.vy, dbme.size, 0,
														dbme.type, dbme.life * db.life);
											}
										}
									}
								}
							}
						}

						// Power-up timers count down only after the launch has finished and the
						// start delay is over.
						if (initSca >= 1) {

							if (readTimeStop <= 0) {
								if (isCt) {
									ctTime -= Gdx.graphics.getDeltaTime();
									if (ctTime <= 0) {
										setCt(false, 0);
									}
								}

								// While the global Art.yjJl is positive, hdTime is not counted
								// down. When yjJl runs out, hdTime is zeroed, so a shield running
								// alongside it ends on the next frame.
								if (isHd || isGet || Art.yjJl > 0) {

									if (Art.yjJl > 0) {
										Art.yjJl -= Gdx.graphics.getDeltaTime();
										if (Art.yjJl <= 0) {
											hdTime = 0;
										}
									} else {
										hdTime -= Gdx.graphics.getDeltaTime();
										// The shield is kept while get mode is on.
										if (hdTime <= 0 && !isGet) {
											setHd(false, 0);
										}
									}
								}

								if (isEb) {
									ebTime -= Gdx.graphics.getDeltaTime();
									if (ebTime <= 0) {
										setEb(false, 0);
									}
								}
								if (isMax) {
									maxTime -= Gdx.graphics.getDeltaTime();
									if (maxTime <= 0) {
										setMax(false, 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A negative isOver1Type is first counted up to zero, one step per call. After that, every
	 * third call tries to spawn a random enemy type from 0 to 2 + levelId, if that type has an
	 * animation. It appears at the top of the screen at a random x, falling at 15 to 18 per step,
	 * with life r * 100.
	 */
	private void startGet() {
		if (p.isOver1Type < 0) {
			p.isOver1Type++;
		} else {
			int r = 0;
			getTime++;
			if (getTime % 3 == 0) {

				if ((tmp = this.p.enemys.getEmpty()) != null) {
					r = MathUtils.random(0, 2 - 0 + p.levelId);
					if (DataM.dataM.data_level.animation_Enemy.get("" + r) != null) {

						if ((tmp = this.p.enemys.getEmpty()) != null) {
							tmp.setData(MathUtils.random(100, Art.WIDTH - 100), Art.HEIGHT, 0, -15 - MathUtils.random(3),
									50, 0, r, r * 100);
						}
					}
				}
			}
		}
	}

	/**
	 * Turning get mode off also moves the player to the next level.
	 */
	public void setStartGet(boolean isKaishi) {
		isGet = isKaishi;
		if (isKaishi) {
			getTime = 0;
		} else {
			p.nextLevel();
		}
	}

	/**
	 * Runs for 5 seconds of boss time: at 2 s the warning starts at the right edge, and at 4 s
	 * kind-1 effects are cleared. On the frame that passes 5 s the outer test fails afterwards, so
	 * the boss spawns once if a slot is free. Its type cycles (levelId - 1) % 4 + 10, so level 6
	 * gives 11, and its life is levelId * 50000.
	 */
	private void startBoss() {
		if (isBoss && startBossTime < 5) {
			startBossTime += Gdx.graphics.getDeltaTime();
			if (startBossTime > 2 && startBossWarnType == 0) {
				startBossWarnType = 1;
				startBossWarnX = Art.WIDTH;
			}
			if (startBossTime >= 4 && startBossWarnType == 2) {
				p.effects.allEraseWith(1);
				if (!p.pvpPlayer)
					Art.sound[4].stop();
				startBossWarnType = 3;
			}

			if (startBossTime >= 5) {
				if ((tmp = p.enemys.getEmpty()) != null) {
					Art.music[1].stop();
					Art.playeMusic(2);
					tmp.setData(Art.WIDTH / 2, Art.HEIGHT, 0, -2, 180, 0, (p.levelId - 1) % 4 + 10, p.levelId * 50000);
				}
			}
		}
	}

	/**
	 * Set to 10 on each hit that costs life.
	 */
	float hitTime;

	/**
	 * Each pet closes on its target: a gap over 100 snaps to 100, over 50 moves 5 to 10, over 10
	 * moves 2 to 5, and otherwise 0 to 1. For example a target of 300 and a pet at 150 gives a gap
	 * of 150, so the pet jumps to 200.
	 */
	private void doPet() {
		if (petId >= 0) {
			for (int i = 0; i < 2; i++) {
				if (cwPos[i][0] < px + cwPos[i][2]) {
					if (px + cwPos[i][2] - cwPos[i][0] > 100) {
						cwPos[i][0] = px + cwPos[i][2] - 100;
					} else if (px + cwPos[i][2] - cwPos[i][0] > 50) {
						cwPos[i][0] += MathUtils.random(5, 10);
					} else if (px + cwPos[i][2] - cwPos[i][0] > 10) {
						cwPos[i][0] += MathUtils.random(2, 5);
					} else {
						cwPos[i][0] += MathUtils.random(0, 1);
					}
				} else if (cwPos[i][0] > px + cwPos[i][2]) {
					if (px + cwPos[i][2] - cwPos[i][0] < -100) {
						cwPos[i][0] = px + cwPos[i][2] + 100;
					} else if (px + cwPos[i][2] - cwPos[i][0] < -50) {
						cwPos[i][0] -= MathUtils.random(5, 10);
					} else if (px + cwPos[i][2] - cwPos[i][0] < -10) {
						cwPos[i][0] -= MathUtils.random(2, 5);
					} else {
						cwPos[i][0] -= MathUtils.random(0, 1);
					}
				}
				if (cwPos[i][1] < py + cwPos[i][3]) {
					if (py + cwPos[i][3] - cwPos[i][1] > 100) {
						cwPos[i][1] = py + cwPos[i][3] - 100;
					} else if (py + cwPos[i][3] - cwPos[i][1] > 50) {
						cwPos[i][1] += MathUtils.random(5, 10);
					} else if (py + cwPos[i][3] - cwPos[i][1] > 10) {
						cwPos[i][1] += MathUtils.random(2, 5);
					} else {
						cwPos[i][1] += MathUtils.random(0, 1);
					}
				} else if (cwPos[i][1] > py + cwPos[i][3]) {

					if (py + cwPos[i][3] - cwPos[i][1] < -100) {
						cwPos[i][1] = py + cwPos[i][3] + 100;
					} else if (py + cwPos[i][3] - cwPos[i][1] < -50) {
						cwPos[i][1] -= MathUtils.random(5, 10);
					} else if (py + cwPos[i][3] - cwPos[i][1] < -10) {
						cwPos[i][1] -= MathUtils.random(2, 5);
					} else {
						cwPos[i][1] -= MathUtils.random(0, 1);
					}
				}
			}
			// Same timing scheme as the hero's rows, but each firing spawns one shot per pet; the
			// right pet mirrors the x offset and vx through 1 - j * 2, which gives +1 and -1.
			for (int i = 0; i < vecShuxingPet.size(); i++) {
				DataBean db = vecShuxingPet.get(i);
				if (i == 0) {
					if (db.totaltime1 + db.time > 0) {
						db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
						continue;
					} else {
						for (int j = 1; j < vecShuxingPet.size(); j++) {
							db = vecShuxingPet.get(j);
							db.totaltime1 = db.totaltime2;
							db.time = 0;
						}
						db = vecShuxingPet.get(i);
					}
				} else if (db.totaltime1 < 1) {
					db.totaltime1 = 1;
				} else {
					if (db.totaltime1 > 1) {
						db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
						if (db.totaltime1 == 1) {
							db.totaltime1 -= Gdx.graphics.getDeltaTime() * 1000;
						}
					}
					continue;
				}
				db.totaltime1 = 1;
				for (int j = 0; j < 2; j++) {
					if ((this.tmp = this.p.shoots.getEmpty()) != null) {
						tmp.setData(this.cwPos[j][0] + cwPos[j][4] / 2 + (j == 0 ? db.px : -db.px),
								this.cwPos[j][1] + cwPos[j][5] + db.py, db.vx * (1 - j * 2), db.vy, db.size, 0, db.type,
								db.life);
					}
				}
			}

		}
	}

	/**
	 * Hits are circle tests: the distance between centres must be under the mean of the two sizes.
	 * With the shield or get mode on, the first enemy touched per frame is destroyed and nothing
	 * else happens.
	 */
	public void doCheck() {
		if (isGet || isHd) {
			for (int k = 0; k < this.p.enemys.getArrayMax(); k++) {
				tmp = this.p.enemys.getObject(k);
				if (tmp.getExist()) {
					// 碰撞检测
					float distance = (size + tmp.getSize()) / 2;
					if (distance > Math.hypot(px + width / 2 - tmp.getPx() - tmp.width / 2,
							py + height / 2 - tmp.getPy() - tmp.height / 2)) {
						tmp.eraseWithEffect(1);
						return;
					}
				}
			}
		} else {
			for (int j = 0; j < this.p.bullets.getArrayMax(); j++) {
				tmp = this.p.bullets.getObject(j);
				if (tmp.getExist()) {
					// 碰撞检测
					float distance = (size + tmp.getSize()) / 2;
					// The bullet's px is used as its centre x, while its y is shifted by half its
					// height.
					if (distance > Math.hypot(px + this.width / 2 - tmp.getPx(),
							py + this.height / 2 - tmp.getPy() - tmp.height / 2)) {
						System.out.println("击中了");
						if (!isHd) {
							if (Art.yjJl <= 0) {
								// A PvP player takes no damage when doAIMax returns true; the
								// bullet is removed either way.
								if (!p.pvpPlayer || !p.doAIMax(tmp.life)) {
									this.life -= tmp.life;
									this.hitTime = 10;
									if (this.life <= 0) {
										eraseWithEffect(1);
										this.p.setDead();
									}
								}
							}
						}
						tmp.eraseWithEffect(0);
						break;
					}
				}
			}
			// At most one enemy contact is handled per frame, destroying the enemy and costing 100
			// life unless the shield, yjJl or doAIMax prevents it.
			for (int k = 0; k < this.p.enemys.getArrayMax(); k++) {
				tmp = this.p.enemys.getObject(k);
				if (tmp.getExist()) {
					// 碰撞检测
					float distance = (size + tmp.getSize()) / 2;
					if (distance > Math.hypot(px + width / 2 - tmp.getPx() - tmp.width / 2,
							py + height / 2 - tmp.getPy() - tmp.height / 2)) {
						tmp.eraseWithEffect(1);
						if (!isHd) {

							if (Art.yjJl <= 0) {
								if (!p.pvpPlayer || !p.doAIMax(100)) {
									life -= 100;
									hitTime = 10;
									if (life <= 0) {
										eraseWithEffect(1);
										p.setDead();
									}
								}
							}
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * A petId below 0 means no pet, so pet data and positions are skipped.
	 */
	public void initHero(int heroId, int heroRank, int petId, int petRank) {
		this.heroId = heroId;
		this.heroRank = heroRank;
		this.petId = petId;
		this.petRank = petRank;
		initShuxingHero(this.heroRank);
		if (this.petId >= 0) {
			initShuxingPet(petRank);
			initPet();
		}
	}

	float hdTime, hdTimeMax;
	Vector<DataBean> vec;

	/**
	 * Turning on with the shield already active only refreshes the timer and does not obtain a
	 * second effect. Turning off disposes peHd.
	 */
	public void setHd(boolean is, float t) {
		if (!is) {
			isHd = false;
			peHd.dispose();
		} else {

			hdTimeMax = t;
			hdTime = t;
			if (!isHd) {
				peHd = Art.effect6Pool.obtain();
				isHd = true;
			}
		}
	}

	float ctTime, ctTimeMax;

	/**
	 * Works like setHd, using pool effect5 and the peCt effect.
	 */
	public void setCt(boolean is, float t) {
		if (!is) {
			isCt = false;
			peCt.dispose();
		} else {
			ctTimeMax = t;
			ctTime = t;
			if (!isCt) {
				peCt = Art.effect5Pool.obtain();
				isCt = true;
			}
		}
	}

	float ebTime, ebTimeMax;

	/**
	 * Loads hero firing data two ranks higher unless eb or max is already active; the timer is
	 * refreshed in every case. Turning off restores the base rank.
	 */
	public void setEb(boolean is, float t) {
		if (!is) {
			initShuxingHero(heroRank);
			isEb = false;
		} else {
			if (!isEb && !isMax) {
				isEb = true;
				initShuxingHero(heroRank + 2);
			}
			ebTimeMax = t;
			ebTime = t;
		}
	}

	boolean isEb = false;
	boolean isMax = false;
	float maxTime, maxTimeMax;

	/**
	 * Uses heroRank + 5 capped at 30, so 27 gives 30. Clearing isEb stops the eb timer, so its
	 * expiry cannot drop the rank while max is active. Ending max restores the base rank.
	 */
	public void setMax(boolean is, float t) {
		if (!is) {
			initShuxingHero(heroRank);
			isMax = false;
		} else {
			if (!isMax) {
				isMax = true;
				initShuxingHero(heroRank + 5 < 30 ? heroRank + 5 : 30);
			}
			isEb = false;
			maxTimeMax = t;
			maxTime = t;
		}
	}

	ParticleEffect peHd, peCt;
	boolean isHd = false, isCt = false;

	Vector<DataBean> vecShuxingHero;
	Vector<DataBean> vecShuxingPet;

	Vector<DataBean> vecShuxingLvl;

	/**
	 * Draws in two passes: first 40% black shadows, shifted right by wid at half size, then the
	 * full sprites. During a form change it returns early until the change animation finishes.
	 * Then isPlane flips, and the firing data is reloaded because initShuxing depends on isPlane.
	 */
	@Override
	public void draw(SpriteBatch spriteBatch) {
		if (exist) {

			// 用来画影子
			spriteBatch.setColor(0, 0, 0, 0.4f);

			if (isChange) {// 召唤效果时
				/** 画影子 start *******************************************************************************/
				// 前方
				spriteBatch.draw(Art.animation_player3[this.heroId].getKeyFrame(this.stateTime),
						px + this.width / 2 + wid - this.width / 4, py, this.width / 2, this.height / 2);
			} else {
				if (this.isPlane) {
					// The plane's shadow appears only once initSca reaches 0.7.
					if (initSca >= 0.7) {
						TextureRegion keyFrame = Art.animation_player1[heroId].getKeyFrame(stateTime);
						spriteBatch.draw(keyFrame,
								px + this.width / 2 + wid - this.width / 4 + this.width / 2 - this.width * initSca / 2,
								py + speed - this.height / 2 + this.height * initSca / 2, this.width / 2 * initSca,
								this.height / 2 * initSca);
					}
				} else {
					spriteBatch.draw(Art.animation_player2[heroId].getKeyFrame(stateTime),
							px + this.width / 2 + wid - this.width / 4, py, this.width / 2, this.height / 2);
				}
			}
			// 宠物
			if (petId >= 0 && p.mapType >= 0) {
				spriteBatch.draw(Art.animation_pet[petId].getKeyFrame(this.stateTime),
						cwPos[0][0] + cwPos[0][4] / 2 + wid - cwPos[0][4] / 4, cwPos[0][1], cwPos[0][4] / 2,
						cwPos[0][5] / 2);
				spriteBatch.draw(Art.animation_pet[petId].getKeyFrame(this.stateTime),
						cwPos[1][0] + cwPos[1][4] / 2 + wid - cwPos[1][4] / 4, cwPos[1][1], cwPos[1][4] / 2,
						cwPos[1][5] / 2);
			}
			/** 画影子 end *******************************************************************************/
			spriteBatch.setColor(1, 1, 1, 1);
			// 画宠物
			if (petId >= 0 && p.mapType >= 0) {
				spriteBatch.draw(Art.animation_pet[petId].getKeyFrame(this.stateTime), cwPos[0][0], cwPos[0][1],
						cwPos[0][4], cwPos[0][5]);
				spriteBatch.draw(Art.animation_pet[petId].getKeyFrame(this.stateTime), cwPos[1][0], cwPos[1][1],
						cwPos[1][4], cwPos[1][5]);
			}

			if (isChange) {// 召唤效果时
				spriteBatch.draw(Art.animation_player3[this.heroId].getKeyFrame(this.stateTime), px, py, this.width,
						this.height);
				if (Art.animation_player3[this.heroId].isAnimationFinished(this.stateTime)) {
					isPlane = !isPlane;
					initShuxingHero(heroRank);
					stateTime = 0;
					isChange = false;
				} else {
					return;
				}
			}

			if (isPlane) {
				spriteBatch.draw(Art.animation_player1[heroId].getKeyFrame(stateTime),
						px + this.width / 2 - this.width * initSca / 2,
						py + speed - this.height / 2 + this.height * initSca / 2, this.width * initSca,
						this.height * initSca);
			} else {
				spriteBatch.draw(Art.animation_player2[heroId].getKeyFrame(stateTime), px, py, this.width, this.height);
			}
			if (initSca >= 1) {
				if (readTimeStop <= 0) {
					if (isCt) {
						peCt.setPosition(px + this.width / 2, py + this.height / 2);
						peCt.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					}
					if (isHd || isGet || Art.yjJl > 0) {
						// Obtains the effect when shield visuals are needed but setHd was never
						// called, as when only yjJl is active.
						if (peHd == null) {
							peHd = Art.effect6Pool.obtain();
						}
						peHd.setPosition(px + this.width / 2, py + this.height / 2);
						peHd.draw(spriteBatch, Gdx.graphics.getDeltaTime());
					}
				}
			}

		}
	}

	boolean isChange;

	/**
	 * Ignored while a change is already running. Play mode 1 reverses the change animation when
	 * turning back from the second form.
	 */
	public void reHero() {
		if (!this.isChange) {
			if (!p.pvpPlayer)
				Art.playeSound(6);
			this.isChange = true;
			addParticlelist(0, px + this.width / 2, py + this.height / 2 + 20);
			this.stateTime = 0;
			// play mode 1 runs the transform animation reversed, 0 runs it forward
			if (!isPlane) {
				Art.animation_player3[heroId].setPlayMode(1);
			} else {
				Art.animation_player3[heroId].setPlayMode(0);
			}
		}
	}

	public Array<ParticleEffect> particlelist = new Array<ParticleEffect>();
	ParticleEffect temparticle;// 为临时粒子对象

	/**
	 * Type 0 uses effect1Pool and any other type uses effect2Pool; the position is set on each
	 * draw in drawParticlelist.
	 */
	public void addParticlelist(int type, float pxx, float pyy) {
		ParticleEffect tem;
		if (type == 0) {
			tem = Art.effect1Pool.obtain();
		} else {
			tem = Art.effect2Pool.obtain();
		}
		particlelist.add(tem);
	}

	/**
	 * Draws every effect, then moves each one to the hero's centre x at py + speed and removes
	 * those that have completed.
	 */
	public void drawParticlelist(SpriteBatch g) {
		if (particlelist.size == 0) {
			return;
		}

		for (int i = 0; i < particlelist.size; i++) {
			particlelist.get(i).draw(g, Gdx.graphics.getDeltaTime());
		}
		for (int i = 0; i < particlelist.size; i++) {
			temparticle = particlelist.get(i);
			temparticle.setPosition(px + this.width / 2, py + speed);
			if (temparticle.isComplete()) {
				particlelist.removeIndex(i);// 如果粒子完成则移除
			}
		}
	}

	/**
	 * The normal collision size, kept so size can be restored after shield or get mode.
	 */
	int sizeTemp;
}
