/*
 * Runs one player's side of a vertical shooter as a scene2d Actor, which is either the human or,
 * when constructed with true, a computer opponent. It owns five pooled object arrays and a Hero:
 * act advances them, and draw paints them in layers over a scrolling map, then adds the UI gauges
 * and overlay screens. The map is a list of texture indices (vecMap) that doMap scrolls and
 * drawmap consumes, dropping rows as they leave the screen and toggling mapType. loadMap must
 * first run with mapType -1 to create the textures. The level-clear and death screens are frame
 * counters (isOver1Type, isOver2Type) advanced on each draw, and several fields of the static Art
 * class carry scores, music and PVP state.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelbetec.zj.MyGdxGame;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;

import java.util.Vector;

public class Player extends Actor {
	public ObjectsArray enemys;// 怪物数组
	public ObjectsArray bullets;// 子弹数组
	public ObjectsArray shoots;// 英雄子弹数组
	public ObjectsArray effects;// 效果数组
	public ObjectsArray items;// 物品数组
	public Hero hero;// 英雄

	// 获得信息------------------
	public int score1, score2, enemyNum;// 得分，完成任务，杀死怪物数
	/**
	 * Copies of the results passed to setOver3.
	 */
	int over3score1, over3score2, over3enemyNum, over3gold;// 模拟结束得分
																					// 任务
																					// 怪物
                                                                                    // 金币

	int maxEffect;
	/**
	 * Vertical offset of map row 0; doMap lowers it as the map scrolls, and drawmap raises it by
	 * Art.HEIGHT whenever row 0 has fully left the screen.
	 */
	private int background_Y;

	public boolean pvpPlayer = false;

	public int levelId = Art.startLevelId;
	public int mapType = -1;

	/**
	 * The computer's step size per frame on the x axis; doAI rerolls it for each target and sets
	 * it to 3 while sidestepping a bullet.
	 */
	float mySpdX = 10;// 电脑走动速度x
	float mySpdY;
	/**
	 * Current AI target; doAI picks a new one only on a frame when isX and isY are both false.
	 */
	float myX, myY;// 电脑目标位置
	/**
	 * True while the AI still has to travel along that axis toward myX or myY.
	 */
	boolean isY = false, isX = false;// 电脑走动方向y有没有走动到指定位置
	/**
	 * Countdown in seconds between the AI's state decisions.
	 */
	float stopTime = 0;
	/**
	 * How many more times the computer may trigger Max through doAIMax; the constructor draws 2 to
	 * 5.
	 */
	int maxTimes = 0;
	/**
	 * Y of the cloud overlay; -Art.HEIGHT or below means hidden, and drawmap repositions it at a
	 * boundary between different map rows.
	 */
	int cloundY = -Art.HEIGHT;
	float stopTime1, stopTime2;

	ParticleEffect effect;
	NinePatch np;
	TextureRegion temp;
	protected GameObject tmp2;

	private Texture[] map;
	/**
	 * Map rows from bottom to top, each an index into map and each Art.HEIGHT tall.
	 */
	private Vector<Integer> vecMap = new Vector<Integer>();
	/**
	 * Zero means inactive; a positive value counts the frames of a running sequence.
	 */
	public int isOver1Type, isOver2Type, isOver3Type;// 过关后图像Y
	boolean over3sl;
	public int isOver2TypePress1, isOver2TypePress2, isOver2TypePress3,
			isOver3TypePress;


	/**
	 * The scroll speed rises toward BACKGROUND_MOVE_SPEED_MAX by 0.25 per call while more than
	 * three rows remain; loadMap sets the maximum to 30 or 15.
	 */
	private float BACKGROUND_MOVE_SPEED = 1, BACKGROUND_MOVE_SPEED_MAX = 1;
	private int background_Y1 = -100;

	/**
	 * Passing true makes a computer player that draws random hero and companion ids from 0 to 3.
	 * Each level is drawn between the matching Art name level and that level plus 5, capped at the
	 * rank maximum. For example, with a name level of 3 and a maximum of 6 the level is drawn from
	 * 3 to 6. The human player uses its own Art ids and levels directly.
	 */
	public Player(boolean isB) {
		pvpPlayer = isB;// 电脑标识

		enemys = new ObjectsArray("Enemy", 50, this);
		bullets = new ObjectsArray("Bullet", 400, this);
		shoots = new ObjectsArray("Shoot", 500, this);
		effects = new ObjectsArray("Effect", 400, this);
		items = new ObjectsArray("Item", 50, this);//store item
		hero = new Hero(this);

		reSet();// 重设

		if (isB) {
			int yuid = MathUtils.random(0, 3), cwid = MathUtils.random(0, 3);
			int yulevel = MathUtils.random(
					Art.yuNameLevel[Art.yuId],
					Art.yuNameLevel[Art.yuId] + 5 > Art.yuRankMax[Art.yuId] ? Art.yuRankMax[Art.yuId]
							: Art.yuNameLevel[Art.yuId] + 5);
			int cwlevel = MathUtils.random(
					Art.cwNameLevel[Art.cwId],
					Art.cwNameLevel[Art.cwId] + 5 > Art.petRankMax[Art.cwId] ? Art.petRankMax[Art.cwId]
							: Art.cwNameLevel[Art.cwId] + 5);

			hero.setData(Art.WIDTH / 2, 90, 0, 0, 10, 0, 0,
					(int) Art.getShuxing(true, yuid, 0));// 固定

			hero.initHero(yuid, yulevel, cwid, cwlevel);// level
			maxTimes = MathUtils.random(2, 5);
		} else {
			hero.setData(Art.WIDTH / 2, 90, 0, 0, 10, 0, 0,
					(int) Art.getShuxing(true, Art.yuId, 0));// 固定
			hero.initHero(Art.yuId, Art.yuNameLevel[Art.yuId], Art.cwId,
					Art.cwId >= 0 ? Art.cwNameLevel[Art.cwId] : 0);// level
		}
	}

	/**
	 * Reloads the level data for levelId and empties every pool.
	 */
	public void reSet() {
		DataM.dataM.data_level.loadData("" + levelId);// 数值读取

		shoots.allErase();
		bullets.allErase();
		enemys.allErase();
		effects.allErase();
		items.allErase();
	}

	/**
	 * The hero shots and effects pools are left untouched. The per-round heal is a tenth of
	 * maxLife.
	 */
	public void nextLevel() {
		levelId++;
		DataM.dataM.data_level.loadData("" + levelId);
		hero.initLevel();
		hero.frametime = 0;
		hero.addLife = hero.maxLife / 10;// 每回合回血

		bullets.allErase();
		enemys.allEraseWith(1);
		items.allErase();

		if (!pvpPlayer) {
			Art.music[2].stop();
			Art.playeMusic(1);
		}
	}

	public void reHero() {
		hero.reHero();
	}

	/**
	 * Sets maxEffect to 50, which makes the following addEffect calls play the Max bursts.
	 */
	public void reMax() {
		enemys.allEraseWith(1);
		bullets.allErase();
		maxEffect = 50;
	}

	/**
	 * Counts maxEffect down by one per call and spawns a burst at 45, 40 and so on down to 0, so
	 * 50 calls give ten bursts. Each burst clears the enemies and bullets again. If the effects
	 * pool has no free slot, that burst is skipped but the count still drops.
	 */
	public void addEffect() {// 进入Max效果
		if (maxEffect > 0) {
			maxEffect--;
			if (maxEffect % 5 == 0) {
				tmp2 = effects.getEmpty();
				if (tmp2 != null) {
					if (!pvpPlayer)
						Art.playeSound(1);

					enemys.allEraseWith(1);
					bullets.allErase();
					tmp2.setData(MathUtils.random(100, Art.WIDTH - 100),
							MathUtils.random(100, Art.HEIGHT - 100), 0, 0, 100,
							0, 8, 5);
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		// Pools move before the hero, and the AI steers last, so it sees this frame's positions.
		shoots.allMove();//总update
		bullets.allMove();
		enemys.allMove();
		effects.allMove();
		items.allMove();

		hero.move();
		if (pvpPlayer)
			doAI();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The draw order is the layering: enemy bullets cover the hero, and the UI and overlay
		// screens cover everything.
		drawmap(batch);//地图画！
		enemys.allDraw(batch);//怪物
		items.allDraw(batch);
		shoots.allDraw(batch);

		hero.draw(batch);

		bullets.allDraw(batch);
		hero.drawParticlelist(batch);

		effects.allDraw(batch);
		drawUI(batch);//血条，能量条等
		drawWarn(batch);
		drawOver1(batch);// 画面提示
		drawOver2(batch);
		drawOver3(batch);
	}

	boolean isStopDo;

	/**
	 * Runs the boss warning banner by startBossWarnType. State 1 slides it 40 px left per frame;
	 * at x <= 0 it snaps to 0, moves to state 2 and plays a sound. State 2 holds it at 0 with
	 * extra text and a particle effect, which is loaded once on first use. State 3 keeps sliding
	 * it left.
	 */
	private void drawWarn(SpriteBatch batch) {
		if (hero.startBossWarnType > 0) {
			batch.draw(DataM.dataM.textUI[22], hero.startBossWarnX,
					Art.HEIGHT - 400);
			// 过场
			if (hero.startBossWarnType == 1) {
				hero.startBossWarnX -= 4 * 10;
				if (hero.startBossWarnX <= 0) {
					hero.startBossWarnX = 0;
					hero.startBossWarnType = 2;

					if (!pvpPlayer)
						Art.playeSound(4);
				}
			} else if (hero.startBossWarnType == 3) {
				hero.startBossWarnX -= 4 * 10;
			} else if (hero.startBossWarnType == 2) {
				hero.startBossWarnX = 0;
				batch.draw(DataM.dataM.textUI[23], 123, Art.HEIGHT - 400+128);
				if(effect==null){
				effect = new ParticleEffect();
				effect.load(Gdx.files.internal("res/eff/jd"),
						Gdx.files.internal("res/eff"));
				effect.setPosition(160, Art.HEIGHT - 400+160);
				}
				effect.draw(batch, Gdx.graphics.getDeltaTime());
			}
		}
	}

	/**
	 * Decides whether the computer uses Max against incoming damage hpC, consuming one of maxTimes
	 * each time. It always fires if the hit would be lethal. If at least half of maxLife would
	 * remain, it fires when MathUtils.random(100), which gives 0 to 100, is below 50, or 50 of 101
	 * outcomes. Otherwise it fires on below 80.
	 */
	public boolean doAIMax(float hpC) {
		if (maxTimes > 0) {
			if (hero.life - hpC <= 0) {
				reMax();
				maxTimes--;
				return true;
			} else if (hero.life - hpC >= hero.maxLife / 2) {
				if (MathUtils.random(100) < 50) {
					reMax();
					maxTimes--;
					return true;
				}
			} else if (MathUtils.random(100) < 80) {
				reMax();
				maxTimes--;
				return true;
			}
		}
		return false;
	}

	/**
	 * Steers the computer hero once the map has switched mapType to 0 or above and speedDir is at
	 * least 2. A frame either picks a new target or steps toward the current one.
	 */
	private void doAI() {
		if (mapType < 0)
			return;
		if (hero.speedDir < 2)
			return;
		// =====定位============================
//根据状态是否改变指定位置
		if (stopTime > 0) {
			stopTime -= Gdx.graphics.getDeltaTime();
			if (stopTime <= 0) {
				if (isStopDo)
					hero.reHero();//状态逐渐改变！
			}
		} else {
			// ==新方案
			if (hero.isBoss) {// Boss
				if (hero.isPlane) {
					if (MathUtils.random(100) < 10) {
						isStopDo = true;
					}
					stopTime = MathUtils.random(2, 5);
				}
			} else {
				if (hero.isGet) {// 掠夺者，也是找时机开始变身
					if (!hero.isPlane) {
						isStopDo = true;
						stopTime = MathUtils.random(2, 5);
					}
				} else {
					isStopDo = false;
					if (MathUtils.random(100) < 10) {
						isStopDo = true;
					}
					stopTime = MathUtils.random(15, 30);
				}
			}
		}
//走位逻辑！
		// ==目标定位======================
		if (!isX && !isY) {
			myX = hero.px;//X等于自己
			myY = hero.py;

			isX = true;
			isY = true;
			// The integer random result becomes a float speed: 1 to 2 for a boss, 2 to 6
			// otherwise.
			mySpdX = MathUtils.random(hero.isBoss ? 1 : 2, hero.isBoss ? 2 : 6);
			mySpdY = MathUtils.random(2, 5);

			float actorY = Art.HEIGHT;
			//以下强怪和其它怪区别！
			if (hero.isGet) {// 掠夺者，暂时无法攻击，乱飞就行
				mySpdX = MathUtils.random(20, 30);
				mySpdY = MathUtils.random(10, 20);
				myY = MathUtils.random(200, 400);
				if (myX < Art.WIDTH / 2) {
					myX = (MathUtils.random(Art.WIDTH - hero.width / 2 - 100,
							Art.WIDTH - hero.width / 2));
				} else {
					myX = (MathUtils.random(-hero.width / 2,
							(-hero.width / 2 + 100)));
				}
			} else {
				// stopTime1 only counts down on frames that choose a target. When it expires, this
				// target moves vertically only.
				if (!hero.isPlane) {
					// 主角机移动
						if (stopTime1 <= 0) {
							stopTime1 = MathUtils.random(5, 10);
							mySpdX = 0;
							isX = false;
						} else {
							stopTime1 -= Gdx.graphics.getDeltaTime();
						}
				}
//机甲主
				for (int i = 0; i < enemys.getArrayMax(); i++) {
					tmp = enemys.getObject(i);
					if (tmp.getExist()) {
						if (tmp.getPy() < myY + hero.height)
							continue;
						if (actorY < tmp.getPy())
							continue;
						myX = tmp.getPx()
								+ MathUtils.random(0, tmp.width);
						actorY = tmp.getPy();
						break;
					}
				}

				// actorY now holds the enemy's y, so an item replaces the x target only if it lies
				// at or below that enemy.
				for (int i = 0; i < items.getArrayMax(); i++) {
					tmp = items.getObject(i);
					if (tmp.getExist()) {
						if (tmp.getPy() < myY + hero.height)
							continue;
						if (actorY < tmp.getPy())
							continue;
						myX = tmp.getPx()
								+ MathUtils.random(0, tmp.width);
						actorY = tmp.getPy();
						break;
					}
				}

				// The hero moves up beneath the target only when the gap actorY - hero.height is
				// strictly between 0 and 100. For example, 150 - 80 gives 70, so myY becomes 70.
				// With no target, actorY is still Art.HEIGHT, and a positive myY falls back to 0.
				if (myY > 0) {
					if (actorY - hero.height > 0 && actorY - hero.height < 100)
						myY = actorY - hero.height;
					else
						myY = 0;
				} else {
					if (actorY - hero.height > 0 && actorY - hero.height < 100)
						myY = actorY - hero.height;
				}
				// ========
				//特殊处理，不会攻击会乱跑
				if (hero.isHd || isOver1Type > 0) {
					if (hero.isHd) {
						if (stopTime2 <= 0) {
							if (MathUtils.random(100) < 50)
								myY = MathUtils.random(200, 600);

							stopTime2 = MathUtils.random(5, 10);
						} else {
							stopTime2 -= Gdx.graphics.getDeltaTime();
						}
					} else {
						myY = MathUtils.random(200, 600);
					}
				}
			}

		 //极限
			if (myX < -hero.width / 2)
				myX = 0;
			if (myX > Art.WIDTH - hero.width)
				myX = Art.WIDTH - hero.width;
//到达后xy再用别的值
			if (hero.isHd || hero.isGet || isCanMove(myX, myY, 1) == 0) {
			} else {
				isX = false;
				isY = false;
			}
			// ===========================
			// ===移动方法===========
		} else {
			// Each step is checked with mxy 2, which halves the enemy radius. A clear step moves
			// without overshooting the target, and an enemy in the way stops that axis. A bullet
			// in the way sets speed 3 and retargets 3 px backwards, a sidestep away from it.
			if (isX) {
				if (myX < hero.getPx()) {//和@xy比
					int moveType = isCanMove(hero.getPx() - mySpdX,
							hero.getPy(), 2);
					if (moveType == 0) {
						hero.px = hero.px - mySpdX;

						if (myX > hero.px) {
							hero.px = myX;
						}
					} else if (moveType == 2) {
						mySpdX = 3;
						myX = hero.getPx() + mySpdX;
					} else {
						isX = false;
					}
				} else if (myX > hero.getPx()) {
					int moveType = isCanMove(hero.getPx() + mySpdX,
							hero.getPy(), 2);
					if (moveType == 0) {
						hero.px = hero.px + mySpdX;

						if (myX < hero.px) {
							hero.px = myX;
						}
					} else if (moveType == 2) {
						mySpdX = 3;
						myX = hero.getPx() - mySpdX;
					} else {
						isX = false;
					}
				} else {
					isX = false;
				}
			}

			if (isY) {
				if (myY < hero.getPy()) {
					int moveType = isCanMove(hero.getPx(), hero.getPy()
							- mySpdY, 2);
					if (moveType == 0) {
						hero.py = hero.py - mySpdY;

						if (myY > hero.py) {
							hero.py = myY;
						}
					} else if (moveType == 2) {
						mySpdY = 3;
						myY = hero.getPy() + mySpdY;
					} else {
						isY = false;
					}
				} else if (myY > hero.getPy()) {
					int moveType = isCanMove(hero.getPx(), hero.getPy()
							+ mySpdY, 2);
					if (moveType == 0) {
						hero.py = hero.py + mySpdY;

						if (myY < hero.py) {
							hero.py = myY;
						}
					} else if (moveType == 2) {
						mySpdY = 3;
						myY = hero.getPy() - mySpdY;
					} else {
						isY = false;
					}
				} else {
					isY = false;
				}
			}

			// Leaving the left edge clamps x to 0 and forces a new target.
			if (hero.px < 0) {
				hero.px = 0;
				isX = false;
				isY = false;
			}
		}
	}
	/**
	 * Scratch reference shared by the scans in doAI and isCanMove.
	 */
	GameObject tmp;
	// ====算法====
	private int  isCanMove(float mx, float my, float mxy) {
		// 1有怪物
		// 2有子弹
		// 0
		// ==怪物
		for (int i = 0; i < enemys.getArrayMax(); i++) {
			tmp = enemys.getObject(i);
			if (tmp.getExist()) {
				if ((hero.size + tmp.getSize()) / mxy > Math.hypot(
						hero.width / 2 + mx - tmp.getPx()
								- tmp.width / 2, hero.height / 2
								+ my - tmp.getPy() - tmp.height
								/ 2))
					return 1;
			}
		}
		
		// ==子弹
		for (int i = 0; i < bullets.getArrayMax(); i++) {
			tmp = bullets.getObject(i);
			if (tmp.getExist()) {
				if ((hero.size + tmp.getSize()) / 1 >Math.hypot(
						hero.width / 2 + mx - tmp.getPx()
								- tmp.width / 2, hero.height / 2
								+ my - tmp.getPy() - tmp.height
								/ 2))
					return 2;
			}
		}
		return 0;
	}

	/**
	 * Adds x to the position and zeroes vx, keeping the hero at most half its width off either
	 * side of the screen.
	 */
	public void setHeroX(float x) {
		hero.vx = 0;
		hero.px += x;
		if (hero.px < -hero.width / 2) {
			hero.px = (-hero.width / 2);
		}
		if (hero.px > Art.WIDTH - hero.width / 2) {
			hero.px = (Art.WIDTH - hero.width / 2);
		}
	}

	/**
	 * The vertical counterpart of setHeroX, keeping at most half the hero's height off the top or
	 * bottom.
	 */
	public void setHeroY(float y) {
		hero.vy = 0;
		hero.py += y;
		if (hero.py < -hero.height / 2) {
			hero.py = (-hero.height / 2);
		}
		if (hero.py > Art.HEIGHT - hero.height / 2) {
			hero.py = (Art.HEIGHT - hero.height / 2);
		}
	}

	/**
	 * The Max bursts still advance before the early returns. Scrolling stops without a map or
	 * while the death screen or the setOver3 state is active.
	 */
	public void doMap() {
		// 效果
		addEffect();

		if (map == null)
			return;
		if (isOver2Type > 0)
			return;
		if (isOver3Type > 0)
			return;

		// background_Y1 starts at -100 and climbs by 1 per call; when it passes 0 the launch
		// sound and particle play once, then scrolling begins.
		if (background_Y1 > 0) {
			//背景移动速度！

			if (vecMap.size() > 3) {
				if (BACKGROUND_MOVE_SPEED < BACKGROUND_MOVE_SPEED_MAX)
					BACKGROUND_MOVE_SPEED+=0.25f;
			} else {
				if (BACKGROUND_MOVE_SPEED > 1) {
					BACKGROUND_MOVE_SPEED -= 0.25f;
					if (BACKGROUND_MOVE_SPEED < 1)
						BACKGROUND_MOVE_SPEED = 1;
				}
			}

			// While speedDir is 0, the scroll speed goes into hero.speed until it reaches 430, and
			// the map does not move on those calls.
			if (hero.speedDir == 0 && hero.speed < 430) {
				hero.speed += BACKGROUND_MOVE_SPEED;
				return;
			}

			background_Y1 += BACKGROUND_MOVE_SPEED;
			if (cloundY >= -Art.HEIGHT)
				cloundY -= BACKGROUND_MOVE_SPEED;
			background_Y -= BACKGROUND_MOVE_SPEED;

			// 屏幕太大--slower
			if (hero.initSca < 1 && background_Y1 > Art.HEIGHT / 2) {
				hero.initSca += 0.005f;
				if (hero.initSca > 1)
					hero.initSca = 1;
			}
		} else {
			// The value rises from -100 at the current speed. The call that takes it above 0 plays
			// the launch sound and puts a particle at the hero's horizontal center.
			background_Y1 += BACKGROUND_MOVE_SPEED;
			if (background_Y1 > 0) {
				if (!pvpPlayer)
					Art.playeSound(0);

				hero.addParticlelist(0, hero.px + hero.width / 2, hero.py);
			}
		}

		// speedline
		if (hero.isGet && isOver1Type >= 0) {
			if (speedLine == null) {
				speedLine = new int[5][3];
			}
			for (int i = 0; i < speedLine.length; i++) {
				speedLine[i][1] -= 50;
				if (speedLine[i][1] < -speedLine[i][2]) {// 跳出屏幕
					speedLine[i][0] = MathUtils.random(30, Art.WIDTH - 30);
					speedLine[i][1] = Art.HEIGHT
							+ MathUtils.random(Art.HEIGHT / 2);
					speedLine[i][2] = MathUtils.random(100, 400);
				}
			}
		}
		// ====================================
	}

	int[][] speedLine;

	/**
	 * The computer's board is drawn at 40% alpha.
	 */
	private void drawmap(SpriteBatch batch) {
		// 底部透明度
		if (pvpPlayer) {
			batch.setColor(1, 1, 1, 0.4f);
		}

		for (int i = vecMap.size() - 1; i >= 0; i--) {
			batch.draw(map[vecMap.get(i)], 0, background_Y + Art.HEIGHT * i);
			// At a boundary between different textures, a hidden or off-screen cloud is moved 230
			// px below the top of row i.
			if (i < vecMap.size() - 1 && vecMap.get(i) != vecMap.get(i + 1)) {
				if (cloundY <= -Art.HEIGHT || cloundY > Art.HEIGHT)
					cloundY = background_Y + Art.HEIGHT * i + Art.HEIGHT - 230;
			}

			// Once row 0 is fully below the screen, the offset rises by one row and row 0 is
			// dropped, so the rest stay in place on screen. At 4 rows raiding stops, and at 3
			// mapType moves from -1 to 0 or swaps between 0 and 1. With three rows left nothing is
			// removed, and those rows loop.
			if (i == 0 && background_Y + Art.HEIGHT * i <= -Art.HEIGHT) {
				background_Y += Art.HEIGHT;
				if (vecMap.size() > 3) {
					vecMap.remove(0);// 天空补偿
					if (mapType >= 0) {
						if (vecMap.size() == 4) {
							hero.setStartGet(false);
						}
					}
					if (vecMap.size() == 3) {
						switch (mapType) {
						case -1:
							mapType = 0;
							break;
						case 0:
							mapType = 1;
							break;
						case 1:
							mapType = 0;
							break;
						}
					}
				}
			}
		}

		// 速度线
		if (hero.isGet && isOver1Type >= 0) {
			if (speedLine != null) {
				for (int i = 0; i < speedLine.length; i++) {
					batch.draw(DataM.dataM.textUI[27], speedLine[i][0],
							speedLine[i][1], 5, speedLine[i][2]);
				}
			}
		}

		// The computer draws the cloud three times, which stacks its 0.4 alpha.
		if (cloundY > -Art.HEIGHT) {
			batch.draw(map[3], 0, cloundY);
			if (pvpPlayer) {
				batch.draw(map[3], 0, cloundY);
				batch.draw(map[3], 0, cloundY);
			}
		}

		// Before the first level change, map[2] stays at y 0 until the launch countdown ends, then
		// slides down with background_Y1.
		if (mapType == -1) {
			batch.draw(map[2], 29, background_Y1 < 0 ? 0 : -background_Y1);// 是缩放背景
		}
	}

	/**
	 * The first call, with mapType -1, creates the four textures, a 0.5 zoom and rows 1,1,0,0,0. A
	 * later call reloads the sea and replaces slot 2 (mapType 0) or slot 0 with a random
	 * background. It drops the top row and appends 10 sea rows (20 in PVP) and then three rows of
	 * the new background, so the old background stays in the other slot.
	 */
	public void loadMap() {
		if (vecMap == null)
			vecMap = new Vector<Integer>();

		if (map != null) {//地图初始化
			if (map[1] != null) {
				map[1].dispose();
			}
		}

		if (mapType != -1) {
			map[1] = new Texture(Gdx.files.internal("res/map/sea.jpg"));
			map[mapType == 0 ? 2 : 0].dispose();
			map[mapType == 0 ? 2 : 0] = new Texture(Gdx.files
					.internal("res/map/bg" + MathUtils.random(1, 4) + ".jpg"));//选择一个地图，随机选择背景

			BACKGROUND_MOVE_SPEED_MAX = 15;//背景速度

			vecMap.remove(vecMap.size() - 1);
			for (int i = 0; i < 10; ++i) {
				vecMap.add(1);//设置地图
				if (Art.isPVP)
					vecMap.add(1);
			}
			vecMap.add(mapType == 0 ? 2 : 0);
			vecMap.add(mapType == 0 ? 2 : 0);
			vecMap.add(mapType == 0 ? 2 : 0);
		} else {
			hero.initSca = 0.5f;// 屏幕太大zoom
			map = new Texture[4];
			map[0] = new Texture(Gdx.files.internal("res/map/bg"
					+ MathUtils.random(1, 4) + ".jpg"));
			map[1] = new Texture(Gdx.files.internal("res/map/sea.jpg"));//海
			map[2] = new Texture(Gdx.files.internal("res/map/hm.png"));
			map[3] = new Texture(Gdx.files.internal("res/map/tc.png"));//云
			BACKGROUND_MOVE_SPEED_MAX = 30;
			vecMap.add(1);// 起始地图设置,vecMap数组对应
			vecMap.add(1);
			vecMap.add(0);
			vecMap.add(0);
			vecMap.add(0);
		}
	}
//dispose
	public void dispose() {
		if (map != null) {
			for (int i = 0; i < map.length; i++) {
				map[i].dispose();
			}
		}

		if (effect != null)
			effect.dispose();
	}

	/**
	 * Level-clear sequence driven by the counter: bullets are cleared at 2 and a sound plays at
	 * 199 for the human. From 200 the panel is drawn; alpha is 0.02*(t-230)+1 before 230, which is
	 * 0.4 at 200, and 1 - 0.02*(t-270) after 270. At 301 it ends: the counter becomes -120, which
	 * stops this method and hides the speed lines, raiding starts and the next map loads.
	 */
	public void drawOver1(SpriteBatch batch) {
		if (isOver1Type > 0) {
			if (np == null)
				np = new NinePatch(Art.uiAdd[0], 132, 132, 64, 64);

			isOver1Type++;
			if (isOver1Type < 200) {
				if (isOver1Type == 2) {
					bullets.allErase();
				}
				if (isOver1Type == 199 && !pvpPlayer) {
					Art.playeSound(7);
				}
			} else {
				if (isOver1Type < 230) {
					batch.setColor(1, 1, 1, 0.02f * (isOver1Type - 230) + 1);
				}
				if (isOver1Type > 270) {
					batch.setColor(1, 1, 1, 1 - 0.02f * (isOver1Type - 270));
				}
				batch.draw(Art.alphaBack, 0, 0, Art.WIDTH, Art.HEIGHT);
				np.draw(batch, 0, 250, Art.WIDTH, 300);
				batch.draw(Art.uiEr[0], Art.WIDTH / 2 + 0 - Art.uiEr[0].getRegionWidth() / 2,
						530);
				batch.draw(Art.uiWz[0], Art.WIDTH / 2 + 0 - Art.uiWz[0].getRegionWidth() / 2,
						538);
				batch.draw(DataM.dataM.textUI[8], Art.WIDTH / 2 + 0 - 170 - 50,
						410);
				Art.fontNum3
						.drawMultiLine(
								batch,
								levelId + "",
								Art.WIDTH / 2 + 0 + 157 - 170,
								430,
								0,
								BitmapFont.HAlignment.CENTER);
				if (isOver1Type > 300) {
					isOver1Type = -120;
					hero.isBoss = false;
					hero.setStartGet(true);
					loadMap();
				}
			}
		}
	}

	/**
	 * Starts the death screen, which also stops doMap scrolling. In PVP it counts the death, and
	 * the human side sets timeStop1PVP to 10 to 30.
	 */
	public void setDead() {
		if (!pvpPlayer) {
			Art.playeSound(6);
			Art.music[1].pause();
			Art.music[2].pause();
		}

		if (Art.isPVP) {
			Art.diePVP++;
			if (!pvpPlayer)
				Art.timeStop1PVP = MathUtils.random(10, 30);
		}

		isOver2Type = 1;
	}

	/**
	 * Every frame while active in PVP, this side's score, and the human's gold, are copied into
	 * Art. The sound and banner come at 199. From 200 it fades in with the same formula as
	 * drawOver1 and stays. The stats panel is drawn only outside PVP.
	 */
	public void drawOver2(SpriteBatch batch) {
		if (isOver2Type > 0) {
			if (np == null)
				np = new NinePatch(Art.uiAdd[0], 132, 132, 64, 64);
			if (Art.isPVP) {
				if (pvpPlayer) {
					Art.scorePVP2 = getScore();
				} else {
					Art.scorePVP1 = getScore();
					Art.goldPVP1 = getGold();
				}
			}

			isOver2Type++;
			if (isOver2Type < 200) {
				if (isOver2Type == 199 && !pvpPlayer) {
					Art.playeSound(8);
					if (MyGdxGame.statisticsService != null)
						MyGdxGame.statisticsService.doBanner(2);
				}
			} else {
				if (isOver2Type < 230) {
					batch.setColor(1, 1, 1, 0.02f * (isOver2Type - 230) + 1);
				}

				batch.draw(Art.alphaBack, 0, 0, Art.WIDTH, Art.HEIGHT);

				if (!Art.isPVP) {
					np.draw(batch, 0, 220, Art.WIDTH, 420);
					batch.draw(Art.uiEr[0], Art.WIDTH / 2 + 0 - Art.uiEr[0].getRegionWidth() / 2,
							620);
					batch.draw(Art.uiWz[11], Art.WIDTH / 2 + 0 - Art.uiWz[11].getRegionWidth() / 2, 628);
					// ==cz==
					for (int i = 0; i < 4; i++) {//画四遍
						batch.draw(Art.uiAdd[1], 25, 530 - i * 75);
					}

					Art.font.setColor(0.25490198f, 0.8039216f, 1f, 1);//设置显示字体颜色
					Art.font.drawMultiLine(batch, "Enemy Killed", 80, 570);//杀怪
					Art.font.drawMultiLine(batch, enemyNum + "", 250, 570);
					Art.font.drawMultiLine(batch, "Crystals", 80, 495);//水晶
					Art.font.drawMultiLine(batch, score2 + "", 250, 495);
					Art.font.drawMultiLine(batch, "Score", 80, 420);//分数
					Art.font.drawMultiLine(batch, score1 + "", 250, 420);
					Art.font.drawMultiLine(batch, "Coins", 80, 345);//金币
					Art.font.drawMultiLine(batch, getGold() + "", 250, 345);
					// ==按钮==
					batch.draw(DataM.dataM.textUI[24 + isOver2TypePress1],
							Art.WIDTH / 2 - DataM.dataM.textUI[24]
									.getRegionWidth() / 2, 250);
					batch.draw(Art.uiStart[0 + isOver2TypePress2], 0, 180);
					batch.draw(Art.uiStart[2 + isOver2TypePress3], Art.WIDTH
							- Art.uiStart[2 + isOver2TypePress2].getRegionWidth(), 180);
				}
			}
		}
	}

	public void drawOver3(SpriteBatch batch) {
	}

	/**
	 * Stores the results and sets isOver3Type to 1, which makes doMap return early.
	 */
	public void setOver3(boolean isSl, int enemyNum, int score1, int score2, int gold) {
		over3sl = isSl;
		isOver3Type = 1;

		over3enemyNum = enemyNum;
		over3score1 = score1;
		over3score2 = score2;
		over3gold = gold;
	}

	public int getScore() {
		return score1;
	}

	/**
	 * Integer division: score1 12000, score2 5 and enemyNum 200 give (12000 + 1000) / 1000 = 13.
	 */
	public int getGold() {
		return (score1 + score2 * enemyNum) / 1000;
	}

	int initY = 160;

	/**
	 * initY is chosen once, when temp is first created: 200 in PVP, otherwise 160. Gauges stack 70
	 * px apart.
	 */
	public void drawUI(SpriteBatch batch) {
		if (temp == null) {
			if (Art.isPVP)
				initY = 200;
			else
				initY = 160;
			temp = new TextureRegion(DataM.dataM.textUI[21]);
		}

		if (hero.isCt) {
			batch.draw(DataM.dataM.textUI[17], 0, Art.HEIGHT - initY);//画冷却槽
			// As the timer runs down, the fill rises from 0 to 73 px. For example, 30 of 120 gives
			// 73 - 18 = 55.
			int fillHeight = 73 - (int) (hero.ctTime * 73f / hero.ctTimeMax);//获取冷却
			this.temp.setRegion(this.temp, 0, this.temp.getRegionHeight()
					- fillHeight, this.temp.getRegionWidth(), fillHeight);
			batch.draw(this.temp, 0, Art.HEIGHT - initY);
		}
		if (hero.isHd) {
			batch.draw(DataM.dataM.textUI[18], 0, Art.HEIGHT - initY - 70);
			int fillHeight = 73 - (int) (hero.hdTime * 73f / hero.hdTimeMax);
			this.temp.setRegion(this.temp, 0, this.temp.getRegionHeight()
					- fillHeight, this.temp.getRegionWidth(), fillHeight);
			batch.draw(this.temp, 0, Art.HEIGHT - initY - 70);
		}
		if (hero.isEb) {
			batch.draw(DataM.dataM.textUI[19], 0, Art.HEIGHT - initY - 140);
			int fillHeight = 73 - (int) (hero.ebTime * 73f / hero.ebTimeMax);
			this.temp.setRegion(this.temp, 0, this.temp.getRegionHeight()
					- fillHeight, this.temp.getRegionWidth(), fillHeight);
			batch.draw(this.temp, 0, Art.HEIGHT - initY - 140);
		}
		if (hero.isMax) {
			batch.draw(DataM.dataM.textUI[20], 0, Art.HEIGHT - initY - 210);//画出UI
			int fillHeight = 73 - (int) (hero.maxTime * 73f / hero.maxTimeMax);
			this.temp.setRegion(this.temp, 0, this.temp.getRegionHeight()
					- fillHeight, this.temp.getRegionWidth(), fillHeight);
			batch.draw(this.temp, 0, Art.HEIGHT - initY - 210);
		}
		if (Art.yjJl > 0) {
			batch.draw(DataM.dataM.textUI[28], 0, Art.HEIGHT - initY - 280);
			int fillHeight = 73 - (int) (Art.yjJl * 73 / Art.yjJlMax);
			this.temp.setRegion(this.temp, 0, this.temp.getRegionHeight()
					- fillHeight, this.temp.getRegionWidth(), fillHeight);
			batch.draw(this.temp, 0, Art.HEIGHT - initY - 280);
		}

		// The hit overlay shows for as many draw calls as hitTime holds, counting down by one each
		// time.
		if (hero.hitTime > 0) {
			hero.hitTime--;
			batch.draw(DataM.dataM.textUI[26], 0, 0);
		}
	}
}
