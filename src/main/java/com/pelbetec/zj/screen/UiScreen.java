/*
 * Builds and runs the main menu screen on four layered scene2d stages: the base menu, a sliding
 * panel (stage3), a confirmation dialog (stage4) and a tip overlay (stage2). render draws them
 * bottom to top in that order, and the input callbacks send each touch to only the topmost visible
 * layer, chosen by the showState flags. Panels are rebuilt from scratch on each open: showBackNine
 * clears stage3 and draws the frame, then showSet, showGm, showJs, showCw or showShop add their
 * content, and initButs swaps the buy, upgrade and select buttons. Each frame, render also polls
 * static flags in Art (isRefresh, showTipInfo, yjFlag and the isPVP/vsTime/vsOk group) so other
 * code can drive this screen. show() must run before any other method, because it creates all four
 * stages.
 */
package com.pelbetec.zj.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.MyGdxGame;
import com.pelbetec.zj.actors.AnimButton;
import com.pelbetec.zj.actors.GmJbItem;
import com.pelbetec.zj.actors.GmTxItem;
import com.pelbetec.zj.actors.GmZsItem;
import com.pelbetec.zj.actors.PetItem;
import com.pelbetec.zj.actors.PhItem;
import com.pelbetec.zj.actors.PhItem1;
import com.pelbetec.zj.actors.RoleItem;
import com.pelbetec.zj.actors.ScItem;
import com.pelbetec.zj.actors.TipItem;
import com.pelbetec.zj.actors.Yaojiang;
import com.pelbetec.zj.data.DataBean;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

import java.util.Vector;

/**
 * Acts both as the Screen and as its own InputProcessor: show() installs this object, and the
 * touch methods dispatch to the stages by hand instead of through a multiplexer.
 */
public class UiScreen implements InputProcessor, Screen {
	/**
	 * uiId is kept from the constructor, where a negative value skips starting music 0. xjId is a
	 * snapshot of Art.yuId taken at construction time.
	 */
	public int uiId = 0, hyType = 0, hyId = 0, phType = 0, xjId = 0;
	public String hyZh = "", hyName = "";
	public MyGdxGame game;
	/**
	 * isShowJs is true while the buy and upgrade buttons act on roles and false for pets.
	 * isShowButs gates initButs entirely. showTip stays true until the first touch after a tip
	 * appears.
	 */
	boolean isShowJs, isChangeScrollPaneEj, isShowButs, showTip;
	/**
	 * showId is the role or pet index the initButs buttons act on when clicked. showType records
	 * which layout initButsLook built (0 or 1).
	 */
	int showId, showType;
	/**
	 * These visibility flags decide which stages render draws and which single stage receives
	 * touches.
	 */
	private boolean showState2, showState4, showState3;
	Actor actor_back, actor_con;
	/**
	 * stage is the base menu, stage2 the tip overlay, stage3 the sliding panel and stage4 the
	 * modal dialog. All four are created in show() at Art.WIDTH by Art.HEIGHT.
	 */
	private Stage stage, stage2, stage4, stage3;
	private ScrollPane scrollPaneEj, scrollPaneMiddle;
	private PhItem[] ph;
	private Table tableEj, tableMiddle;
	/**
	 * stateTime drives the character and pet animations. showTipTime counts down in seconds.
	 * stage3Alpha fades in the panel backdrop.
	 */
	float stateTime, showTipTime, stage3Alpha, statetime;
	private TipItem vsTip;
	Vector<DataBean> vecShuxingHero;

	public UiScreen(MyGdxGame game, int uiId) {
		this.game = game;
		this.uiId = uiId;
		xjId = Art.yuId;
		// Clears Art.isPVP so render does not start in the match-waiting branch when this screen
		// opens.
		Art.isPVP = false;
		if (uiId >= 0) {
			Art.playeMusic(0);
		}
	}

	@Override
	public void render(float delta) {
		// showTip sets a 2-second countdown. When it drops below zero, both flags clear and the
		// tip disappears, so at 60 fps a tip lasts about 120 frames unless it is touched away
		// first.
		if (showTipTime > 0) {
			showTipTime -= delta;
			if (showTipTime < 0) {
				showTip = false;
				showState2 = false;
			}
		}
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Draw order sets the stacking: the base stage first, then the stage3 panel, then the
		// stage4 dialog, and the stage2 tip last, on top.
		stage.act();
		stage.draw();
		if (showState3) {
			stage3.act();
			stage3.draw();
		}
		if (showState4) {
			stage4.act();
			stage4.draw();
		}
		if (showState2) {

			// stage2 is drawn without act(), so actions on the tip actors do not advance.
			stage2.draw();
		}
		// isRefresh is a one-shot flag set outside this class. It rebuilds the middle list and the
		// panel buttons, using Art.yuId when roles are shown and Art.cwId for pets. initButs does
		// nothing unless a panel set isShowButs.
		if (Art.isRefresh) {
			Art.isRefresh = false;
			initPh();
			initButs(isShowJs, isShowJs ? Art.yuId : Art.cwId);
		}
		// The pending tip text is consumed once and then cleared, so each message shows a single
		// time.
		if (Art.showTipInfo != null) {
			showTip(Art.showTipInfo);
			Art.showTipInfo = null;
		}
		// While vsTime is above zero it only counts down. On the frame it reaches zero, the panel
		// either closes (vsOk) or switches to the two-button layout of initButsLook(1). On later
		// frames, once no tip is pending, a true vsOk leaves for GameScreen, and netPVP and vsOk
		// are reset either way.
		if (Art.isPVP) {
			if (Art.vsTime > 0) {
				Art.vsTime -= delta;
				if (Art.vsTime <= 0) {
					Art.vsTime = 0;
					if (Art.vsOk) {
						stage3Close();
					} else {
						initButsLook(1);
					}
				}
			} else if (!showTip) {
				if (Art.vsOk) {
					if (LocalStorage.isMusicOn) {
						Art.music[0].stop();
					}
					// Progress is saved and the stages disposed before the switch, because this
					// screen is not reused after setScreen.
					LocalStorage.save();
					dispose();
					game.setScreen(new GameScreen(game));
				}
				Art.netPVP = 0;
				Art.vsOk = false;
			}

		}
		// yjFlag is a one-shot request for the Yaojiang actor in mode 0. An existing instance is
		// reset and raised to the last z-index so it draws above the other actors. A new one is
		// simply appended, which already puts it on top.
		if (Art.yjFlag) {
			Art.yjFlag = false;
			if (yangjiang != null) {
				yangjiang.reset(0);
				yangjiang.setZIndex(stage.getActors().size - 1);
			} else {
				yangjiang = new Yaojiang(this, 0);
				stage.addActor(yangjiang);
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// The final false is the keepAspectRatio argument of this Stage constructor, so the
		// virtual size stretches to the window.
		stage = new Stage(Art.WIDTH, Art.HEIGHT, false);
		stage2 = new Stage(Art.WIDTH, Art.HEIGHT, false);
		stage3 = new Stage(Art.WIDTH, Art.HEIGHT, false);
		stage4 = new Stage(Art.WIDTH, Art.HEIGHT, false);

		// Added first, so the full-screen background is drawn beneath every other actor on the
		// base stage.
		Actor actor_back = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.setColor(1f, 1f, 1f, 1f);
				batch.draw(Art.uiBack, 0, 0, Art.WIDTH, Art.HEIGHT);
			}

		};
		stage.addActor(actor_back);

		ImageButton btnStart1 = new ImageButton(new TextureRegionDrawable(
				Art.uiStart[6]), new TextureRegionDrawable(Art.uiStart[7]));
		btnStart1.setPosition(180, 79);
		btnStart1.addListener(new InputListener() {
			// Returning true from touchDown is required: scene2d sends touchUp only to a listener
			// that claimed the touchDown. Every button listener in this class follows this
			// pattern.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				// Each press consumes one unit of Art.tili and shows Yaojiang in mode 1, reusing
				// and re-raising the instance when it already exists. At zero, only the tip
				// appears.
				if (Art.tili > 0) {// 与体力逻辑
					Art.tili--;
					if (yangjiang != null) {
						yangjiang.reset(1);
						yangjiang.setZIndex(stage.getActors().size - 1);
					} else {
						yangjiang = new Yaojiang(UiScreen.this, 1);
						stage.addActor(yangjiang);
					}
				} else {
					showTip("Power recover a little every 5 mins");
				}
			}
		});
		stage.addActor(btnStart1);

		ImageButton btnStart3 = new ImageButton(new TextureRegionDrawable(
				Art.uiSel[0]), new TextureRegionDrawable(Art.uiSel[1]));
		// Right-aligns the button 27 px from the screen's right edge, mirroring btnStart4 at x =
		// 27.
		btnStart3.setPosition(Art.WIDTH - 27 - Art.uiSel[0].getRegionWidth(),
				276);
		btnStart3.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				showJs();
			}
		});
		stage.addActor(btnStart3);

		ImageButton btnStart4 = new ImageButton(new TextureRegionDrawable(
				Art.uiSel[2]), new TextureRegionDrawable(Art.uiSel[3]));
		btnStart4.setPosition(27, 276);
		btnStart4.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Must be set before showCw, because the initButs call inside showCw returns at
				// once while isShowButs is false. showJs sets the flag itself.
				isShowButs = true;
				showCw();
			}
		});
		stage.addActor(btnStart4);
		Image image = new Image(Art.uiAdd[9]);
		image.setPosition(92, Art.HEIGHT - 622);
		stage.addActor(image);

		// Two header slots: i = 0 draws uiXz[0] at x = 80, and i = 1 draws uiXz[5] at x = 300,
		// plus uiXz[8] offset 4 px right and 3 px up.
		for (int i = 0; i < 2; i++) {
			Image image1;
			if (i == 0) {
				image1 = new Image(Art.uiXz[0]);
			} else {
				image1 = new Image(Art.uiXz[5]);
			}
			image1.setPosition(i * 220 + 80, Art.HEIGHT - 43);
			stage.addActor(image1);

			if (i > 0) {
				image1 = new Image(Art.uiXz[i + 7]);
				image1.setPosition(i * 220 + 84, Art.HEIGHT - 40);
				stage.addActor(image1);
			}

		}

		ImageButton btnTx1 = new ImageButton(new TextureRegionDrawable(
				Art.uiAdd[10]), new TextureRegionDrawable(Art.uiAdd[11]));
		btnTx1.setPosition(216, Art.HEIGHT - 43);
		btnTx1.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				showGm(0);
			}
		});
		stage.addActor(btnTx1);

		ImageButton btnTx2 = new ImageButton(new TextureRegionDrawable(
				Art.uiAdd[10]), new TextureRegionDrawable(Art.uiAdd[11]));
		btnTx2.setPosition(436, Art.HEIGHT - 43);
		btnTx2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				// The statistics service is optional, so doBanner(6) is only called when one is
				// set.
				if (MyGdxGame.statisticsService != null) {
		            MyGdxGame.statisticsService.doBanner(6);
		        }
			}
		});
		stage.addActor(btnTx2);

		ImageButton btnSet = new ImageButton(new TextureRegionDrawable(
				Art.uiAdd[6]), new TextureRegionDrawable(Art.uiAdd[7]));
		btnSet.setPosition(390, Art.HEIGHT - 140);
		btnSet.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				showSet();
			}
		});
		stage.addActor(btnSet);

		// Added after the buttons, so paintUI output is drawn over them. The scroll item, the
		// PhItem tabs and the middle pane added afterwards appear above it.
		Actor actor_con = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.setColor(1f, 1f, 1f, 1f);
				paintUI(batch);
			}
		};
		stage.addActor(actor_con);
		stage.addActor(Art.scrollItem);
		// initPh needs the base stage created above, because it adds the tabs and the pane to it.
		initPh();
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * The two PhItem tabs are created only on the first call. The tabs take their images from (1 -
	 * i) * 2, so tab 0 uses uiPh[2]/[3] and tab 1 uses uiPh[0]/[1], placed at x = 70 and 230. On
	 * each call the middle table is refilled according to phType and wrapped in a new scroll pane.
	 */
	public void initPh() {
		if (ph == null) {
			ph = new PhItem[2];
			for (int i = 0; i < ph.length; i++) {
				ph[i] = new PhItem(this, i, Art.uiPh[(1 - i) * 2],
						Art.uiPh[(1 - i) * 2 + 1]);
				ph[i].setPosition(i * 160 + 70, Art.HEIGHT - 138);
				stage.addActor(ph[i]);
			}
		}
		if (tableMiddle == null) {
			tableMiddle = new Table(Art.skin);
		} else {
			tableMiddle.clear();
		}
		// phType 0 lists the shop entries and 1 lists the stored scores with their times. Any
		// other value leaves the table empty.
		switch (phType) {
		case 0:
			for (int j = 0; j < Art.sc_name.length; j++) {
				// The row() calls before and after each add put every item on its own row.
				tableMiddle.row();
				tableMiddle.add(new ScItem(this, j, Art.sc_name[j],
						Art.sc_price[j]));
				tableMiddle.row();
			}
			break;
		case 1:
			for (int j = 0; j < LocalStorage.localScores.length; j++) {
				tableMiddle.row();
				tableMiddle.add(new PhItem1(j, "" + LocalStorage.localScores[j],
						LocalStorage.localTimes[j]));
				tableMiddle.row();
			}
			break;
		}
		tableMiddle.left();
		tableMiddle.top();
		tableMiddle.layout();
		// The old pane is removed first so that repeated calls, such as those from the isRefresh
		// path, do not stack panes on the stage.
		if (scrollPaneMiddle != null) {
			scrollPaneMiddle.remove();
		}
		scrollPaneMiddle = new ScrollPane(tableMiddle, Art.skin);
		scrollPaneMiddle.setPosition(25, 350);
		scrollPaneMiddle.setSize(430, 280);
		stage.addActor(scrollPaneMiddle);
	}

	/**
	 * This single Yaojiang instance is created lazily by render or by the start button, then
	 * reused through reset().
	 */
	Yaojiang yangjiang;

	private void paintUI(SpriteBatch batch) {
		// The animation clock advances at draw time with the frame delta, so it only moves while
		// the base stage draws.
		stateTime += Gdx.graphics.getDeltaTime();
		// 绘制等级相关
		batch.draw(Art.uiXz[4], 7, Art.HEIGHT - 80);
		batch.draw(Art.getImg(Art.zh), 10, Art.HEIGHT - 77, 67, 67);
		Art.font.setColor(Color.WHITE);
		// Five slots of 20 px starting at x = 80. Slots above Art.tili get the uiXz[1] overlay,
		// and the slot equal to Art.tili gets a partial one.
		for (int i = 0; i < 5; i++) {
			batch.draw(Art.uiXz[7], i * 20 + 80, Art.HEIGHT - 42);
			if (i > Art.tili) {
				batch.draw(Art.uiXz[1], i * 20 + 80, Art.HEIGHT - 42);
			}
			if (i == Art.tili) {
				game.temp = new TextureRegion(Art.uiXz[1]);
				// The overlay shrinks from 30 px to 0 over 300000 ms after game.time. For example,
				// 150000 ms elapsed gives 30 - 15 = 15 px. The clamp keeps it at 30 when the clock
				// reads earlier than game.time.
				int tempHeigth = (int) (30 - (System.currentTimeMillis() - game.time)
						* 30 / 300000);
				if (tempHeigth > 30)
					tempHeigth = 30;
				// Crops the region from the bottom up: the top y is the full height minus
				// tempHeigth, so only the lower tempHeigth pixels are drawn.
				game.temp.setRegion(game.temp, 0, game.temp.getRegionHeight()
						- tempHeigth, game.temp.getRegionWidth(), tempHeigth);
				batch.draw(game.temp, i * 20 + 80, Art.HEIGHT - 42);
			}
		}
		// Values above the five slots are shown as text, so Art.tili = 7 draws "+2".
		if (Art.tili > 5) {
			Art.font.drawMultiLine(batch, "+" + (Art.tili - 5), 185, Art.HEIGHT - 20, 0, HAlignment.LEFT);			
		}
		Art.font.drawMultiLine(batch, "" + Art.gold, 430, Art.HEIGHT - 20, 0,
				HAlignment.RIGHT);
		Art.font.setColor(0.25490196f, 0.80392157f, 1f, 1);
		Art.font.drawMultiLine(batch, Art.nc, 143, Art.HEIGHT - 56, 0,
				HAlignment.CENTER);

		// 绘制人物和宠物
		batch.draw(
				Art.animation_player1[Art.yuId].getKeyFrame(stateTime),
				Art.WIDTH / 2
						- Art.animation_player1[Art.yuId].getKeyFrame(0)
								.getRegionWidth() / 2, 160);
		// A negative cwId means no pet. Otherwise the pet is drawn twice: the left copy ends 100
		// px left of center, and the right copy starts 100 px right of center.
		if (Art.cwId >= 0) {
			batch.draw(
					Art.animation_pet[Art.cwId].getKeyFrame(stateTime),
					Art.WIDTH / 2
							- 100
							- Art.animation_pet[Art.cwId]
									.getKeyFrame(stateTime).getRegionWidth(),
					180);
			batch.draw(
					Art.animation_pet[Art.cwId].getKeyFrame(stateTime),
					Art.WIDTH / 2 + 100, 180);
		}
		Art.font.drawMultiLine(batch, Art.yuName_w_ch[Art.yuId], Art.WIDTH / 2,
				170, 0, HAlignment.CENTER);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Each stage is null-checked because dispose can be reached before show() has created
		// them.
		if (stage != null)
			stage.dispose();
		if (stage2 != null)
			stage2.dispose();
		if (stage3 != null)
			stage3.dispose();

		if (stage4 != null)
			stage4.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back (Escape on the desktop) opens the quit dialog unless it is already open.
		if((keycode == Keys.BACK || keycode == Keys.ESCAPE) && !showState4)
		{			
			showExit();
		}
		// Always reports the key as unhandled.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touches go to exactly one layer, in priority order tip, dialog, panel, base, so lower
		// layers never react while an overlay is up.
		if (showState2) {
			stage2.touchDown(screenX, screenY, pointer, button);
		}else if (showState4) {
			stage4.touchDown(screenX, screenY, pointer, button);
		}else if (showState3) {
			stage3.touchDown(screenX, screenY, pointer, button);
		}else {
			stage.touchDown(screenX, screenY, pointer, button);
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (showState2) {
			stage2.touchUp(screenX, screenY, pointer, button);
			// A tip needs two touch releases to dismiss by hand: the first only clears showTip,
			// and the second hides the overlay and stops the timer. The 2-second countdown in
			// render can hide it sooner.
			if(showTip)
				showTip = false;
			else
			{
				showTipTime = 0;
				showState2 = false;
			}
		}else if (showState4) {
			stage4.touchUp(screenX, screenY, pointer, button);
		}else if (showState3) {
			stage3.touchUp(screenX, screenY, pointer, button);
		}else {
			stage.touchUp(screenX, screenY, pointer, button);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// All drags are ignored while a match countdown is running.
		if (Art.vsTime > 0) {
			return false;
		}else if (showState2) {
			stage2.touchDragged(screenX, screenY, pointer);
		}else if (showState4) {
			stage4.touchDragged(screenX, screenY, pointer);
		}else if (showState3) {
			stage3.touchDragged(screenX, screenY, pointer);
		}else {
			stage.touchDragged(screenX, screenY, pointer);
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Replaces any tip already showing and restarts the 2-second timer.
	 */
	public void showTip(String tip) {
		showState2 = true;
		stage2.clear();
		stage2.addActor(new TipItem(tip));
		showTip = true;
		showTipTime = 2;
	}

	/**
	 * Opens the tip layer cleared, with no actor added, only when Art.showTipLogin is set. It does
	 * not set showTipTime, so only touches close it.
	 */
	public void initLoginTip() {
		if (Art.showTipLogin != null) {
			showState2 = true;
			stage2.clear();
			showTip = true;
		}
	}

	public void stage3Open() {
		// Makes the stage3 batch transparent before the panel slides in.
		stage3.getSpriteBatch().setColor(1, 1, 1, 0);
		// Acts on the stage root: it jumps instantly one screen height down, then slides up to y =
		// 0 over 0.2 s with an elastic ease.
		stage3.addAction(Actions.sequence(
				Actions.moveTo(0, -Art.HEIGHT, 0f),
				Actions.moveTo(0, 0, 0.2f, Interpolation.elasticOut)));
	}

	public void stage3Close() {
		// This action runs after the slide-down finishes. It hides stage3 and clears isShowButs,
		// so later initButs calls from isRefresh or the arrows do nothing.
		Action actionClose = new Action() {
			@Override
			public boolean act(float delta) {
				showState3 = false;
				isShowButs = false;
				return false;
			}
		};
		stage3.addAction(Actions
				.sequence(Actions.moveTo(0, -Art.HEIGHT, 0.2f,
						Interpolation.exp5Out), actionClose));
	}

	/**
	 * One NinePatch is shared by every panel and dialog and is created lazily by whichever opens
	 * first.
	 */
	NinePatch np;
	private Image img_ms, img_music, img_sound;
	private CheckBox check_music, check_sound;

	/**
	 * Draws a panel frame at (x, y, w, h) after clearing stage3 and starting the slide-in. id
	 * selects the title image: a negative id draws no title, and id 13 omits the close button.
	 */
	public void showBackNine(final int x, final int y, final int w, final int h,
			final int id) {
		Art.playeSound(3);
		showState3 = true;
		stage3.clear();
		stage3Alpha = 0;
		stage3Open();
		if (np == null) {
			np = new NinePatch(Art.uiAdd[0], 132, 132, 64, 64);
		}
		Actor actor_back = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				// The dim backdrop appears only once the slide-in has finished at exactly y = 0.
				// It then fades in by 0.05 per frame, reaching full opacity after 20 frames.
				if (stage3.getRoot().getY() == 0) {
					batch.setColor(1f, 1f, 1f, stage3Alpha);
					if (stage3Alpha < 1) {
						stage3Alpha += 0.05f;
						if (stage3Alpha > 1)
							stage3Alpha = 1;
					}
					batch.draw(Art.alphaBack, 0, 0, Art.WIDTH, Art.HEIGHT);
					batch.setColor(1f, 1f, 1f, 1f);
				}
				np.draw(batch, x, y, w, h);
				if (id >= 0) {
					// The title plate is centered at the top of the frame, 20 px below the top
					// edge, and the title text 12 px below it.
					batch.draw(Art.uiEr[0], x + w / 2
							- Art.uiEr[0].getRegionWidth() / 2, y + h - 20);
					batch.draw(Art.uiWz[id], x + w / 2
							- Art.uiWz[id].getRegionWidth() / 2, y + h - 12);
				}
			}
		};
		stage3.addActor(actor_back);
		if (id != 13) {
			ImageButton btnClose = new ImageButton(new TextureRegionDrawable(
					Art.uiEr[6]), new TextureRegionDrawable(Art.uiEr[7]));
			btnClose.setPosition(x + w - 80, y + h - 50);
			btnClose.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					Art.playeSound(3);
					stage3Close();
				}
			});
			stage3.addActor(btnClose);
		}
	}

	public void showSet() {
		showBackNine(0, 200, Art.WIDTH, 370, 8);

		// The checkboxes and labels are built once and reused. They must be re-added after each
		// stage3.clear() in showBackNine, and their checked state is reloaded from LocalStorage
		// each time.
		if (check_music == null) {
			check_music = new CheckBox("", Art.skin);
			check_music.setPosition(255, Art.HEIGHT - 394);
			check_music.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					// Settings change only when the release lands inside the checkbox, so dragging
					// off cancels the change.
					if (x > 0 && x < check_music.getWidth() && y > 0
							&& y < check_music.getHeight()) {
						LocalStorage.isMusicOn = check_music.isChecked();
						Art.playeSound(3);
						if (LocalStorage.isMusicOn) {
							Art.playeMusic(0);
						} else
							Art.music[0].stop();
						LocalStorage.save();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		check_music.setChecked(LocalStorage.isMusicOn);
		stage3.addActor(check_music);

		if (img_music == null) {
			img_music = new Image(Art.uiCk[2]);
			img_music.setPosition(88, Art.HEIGHT - 386);
		}
		stage3.addActor(img_music);

		if (img_ms == null) {
			img_ms = new Image(Art.uiAdd[9]);
			img_ms.setPosition(78, Art.HEIGHT - 412);
		}
		stage3.addActor(img_ms);

		if (check_sound == null) {
			check_sound = new CheckBox("", Art.skin);
			check_sound.setPosition(255, Art.HEIGHT - 510);
			check_sound.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					if (x > 0 && x < check_music.getWidth() && y > 0
							&& y < check_music.getHeight()) {
						LocalStorage.isSoundOn = check_sound.isChecked();
						Art.playeSound(3);
						LocalStorage.save();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		check_sound.setChecked(LocalStorage.isSoundOn);
		stage3.addActor(check_sound);

		if (img_sound == null) {
			img_sound = new Image(Art.uiCk[3]);
			img_sound.setPosition(88, Art.HEIGHT - 498);
		}
		stage3.addActor(img_sound);
	}

	/**
	 * Puts the quit dialog on stage4. showState4 sends input there and stops keyUp from reopening
	 * it.
	 */
	public void showExit() {
		if (MyGdxGame.statisticsService != null) {
			MyGdxGame.statisticsService.doBanner(3);
		}
		stage4.clear();
		showState4 = true;

		Image imgBack = new Image(Art.alphaBack);
		imgBack.setPosition(0, 0);
		imgBack.setSize(Art.WIDTH, Art.HEIGHT);
		stage4.addActor(imgBack);

		Actor actor_over = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				// Created here as well, because the quit dialog can open before any panel has made
				// the NinePatch.
				if (np == null) {
					np = new NinePatch(Art.uiAdd[0], 132, 132, 64, 64);
				}
				np.draw(batch, 0, 280, Art.WIDTH, 300);
				batch.draw(Art.uiEr[0], Art.WIDTH / 2 + 0
						- Art.uiEr[0].getRegionWidth() / 2, 560);
				batch.draw(Art.uiWz[12], Art.WIDTH / 2 + 0
						- Art.uiWz[12].getRegionWidth() / 2, 568);
				Art.font.drawMultiLine(batch, "Quit the game?", Art.WIDTH / 2,
						Art.HEIGHT / 2 + 70, 0, HAlignment.CENTER);
			}
		};
		stage4.addActor(actor_over);

		ImageButton btnGo = new ImageButton(new TextureRegionDrawable(
				Art.login[8]), new TextureRegionDrawable(Art.login[9]));
		btnGo.setPosition(Art.WIDTH / 2 - Art.login[8].getRegionWidth() - 50,
				350);
		stage4.addActor(btnGo);
		btnGo.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (LocalStorage.isSoundOn)
					Art.sound[3].play();
				// Plays the sound, disposes the stages and ends the process.
				dispose();
				System.exit(0);
				showState4 = false;
			}
		});

		ImageButton btnBack = new ImageButton(new TextureRegionDrawable(
				Art.login[10]), new TextureRegionDrawable(Art.login[11]));
		btnBack.setPosition(Art.WIDTH / 2 + 50, 350);
		stage4.addActor(btnBack);
		btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (LocalStorage.isSoundOn)
					Art.sound[3].play();
				// Hiding the layer is enough; its actors stay until the next stage4.clear().
				showState4 = false;
			}
		});

	}

	/**
	 * Confirmation dialog for buying shop entry id. It draws that entry's image, name, description
	 * and price, and shares its layout with the quit dialog.
	 */
	public void showShopGm(final int id) {
		stage4.clear();
		showState4 = true;

		Image imgBack = new Image(Art.alphaBack);
		imgBack.setPosition(0, 0);
		imgBack.setSize(Art.WIDTH, Art.HEIGHT);
		stage4.addActor(imgBack);

		if (np == null) {
			np = new NinePatch(Art.uiAdd[0], 132, 132, 64, 64);
		}
		Actor actor_over = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				np.draw(batch, 0, 180, Art.WIDTH, 400);
				batch.draw(Art.uiXz[4], Art.WIDTH / 2 - 37, 420);
				batch.draw(Art.uiSc[id], Art.WIDTH / 2 - 37 + 5, 429);
				Art.font.setColor(0.92156863f, 0.92156863f, 1, 1);
				Art.font.drawMultiLine(batch, Art.sc_name[id], Art.WIDTH / 2,
						Art.HEIGHT / 2 + 5, 0, HAlignment.CENTER);
				Art.font.setColor(0.25490196f, 0.80392157f, 1f, 1);
				Art.font.drawMultiLine(batch, Art.sc_des[id], Art.WIDTH / 2,
						Art.HEIGHT / 2 - 30, 0, HAlignment.CENTER);
				Art.font.drawMultiLine(batch,
						"Cost " + Art.sc_price[id] + " coins,buy?",
						Art.WIDTH / 2, Art.HEIGHT / 2 - 80, 0, HAlignment.CENTER);
			}
		};
		stage4.addActor(actor_over);

		ImageButton btnGo = new ImageButton(new TextureRegionDrawable(
				Art.login[8]), new TextureRegionDrawable(Art.login[9]));
		btnGo.setPosition(Art.WIDTH / 2 - Art.login[8].getRegionWidth() - 50,
				250);
		stage4.addActor(btnGo);
		btnGo.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (LocalStorage.isSoundOn)
					Art.sound[3].play();

				// 与支付逻辑
				if (Art.gold < Art.sc_price[id]) {
					showTip("Low coins,please charge and buy!");
				} else {
					// Gold equal to the price is enough: 100 gold buys a 100-coin entry, leaving
					// 0. Art.doShop receives the id, the balance after the price and 1.
					showState4 = false;
					Art.doShop(id, Art.gold - Art.sc_price[id], 1);
				}
			}
		});

		ImageButton btnBack = new ImageButton(new TextureRegionDrawable(
				Art.login[10]), new TextureRegionDrawable(Art.login[11]));
		btnBack.setPosition(Art.WIDTH / 2 + 50, 250);
		stage4.addActor(btnBack);
		btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (LocalStorage.isSoundOn)
					Art.sound[3].play();
				showState4 = false;
			}
		});

	}

	/**
	 * Fills the panel (title 2) with five items, their kind chosen by type. Any type outside 0 to
	 * 2 leaves the list empty.
	 */
	public void showGm(final int type) {
		showBackNine(0, 180, Art.WIDTH, 400, 2);
		if (tableEj == null) {
			tableEj = new Table(Art.skin);
		} else {
			tableEj.clear();
		}
		if (type == 0) {
			for (int j = 0; j < 5; j++) {
				GmTxItem ri = new GmTxItem(this, j);
				tableEj.add(ri);
			}
		} else if (type == 1) {
			for (int j = 0; j < 5; j++) {
				GmJbItem ri = new GmJbItem(this, j);
				tableEj.add(ri);
			}
		} else if (type == 2) {
			for (int j = 0; j < 5; j++) {
				GmZsItem ri = new GmZsItem(this, j);
				tableEj.add(ri);
			}
		}
		tableEj.left();
		tableEj.top();
		tableEj.layout();
		// The previous pane was already detached by stage3.clear() in showBackNine, so only the
		// new one is added.
		scrollPaneEj = new ScrollPane(tableEj, Art.skin);
		scrollPaneEj.setPosition(30, 215);
		scrollPaneEj.setSize(Art.WIDTH - 60, 325);
		stage3.addActor(scrollPaneEj);
	}

	public int jsId;

	/**
	 * A role carousel with title 10. Touch scrolling is disabled, and each arrow press moves the
	 * pane by 0.32 of its scroll range, one role per step. The scollMe actor re-applies jsId *
	 * 0.32 each frame until the pane reports that value back, then stops. For example, jsId = 2
	 * gives 0.64.
	 */
	public void showJs() {
		showBackNine(0, 180, Art.WIDTH, 400, 10);
		Actor scollMe = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				if (isChangeScrollPaneEj) {
					scrollPaneEj.setScrollPercentX(jsId * 0.32f);
					if (scrollPaneEj.getScrollPercentX() == jsId * 0.32f)
						isChangeScrollPaneEj = false;
				}
			}
		};
		isChangeScrollPaneEj = true;
		stage3.addActor(scollMe);
		if (tableEj == null) {
			tableEj = new Table(Art.skin);
		} else {
			tableEj.clear();
		}
		// The carousel starts on the currently selected role.
		jsId = Art.yuId;
		for (int j = 0; j < Art.YU_W_NUM; j++) {
			RoleItem ri = new RoleItem(this, j);
			tableEj.add(ri);
		}
		tableEj.left();
		tableEj.top();
		tableEj.layout();
		scrollPaneEj = new ScrollPane(tableEj, Art.skin);
		scrollPaneEj.setPosition(30, 215);
		scrollPaneEj.setSize(Art.WIDTH - 60, 325);
		scrollPaneEj.setTouchable(Touchable.disabled);// 禁止队滑动
		stage3.addActor(scrollPaneEj);

		ImageButton btnLeft = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[1]), new TextureRegionDrawable(Art.uiEr[2]));
		btnLeft.setPosition(20, 350);
		btnLeft.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				// The left arrow stops at index 0 and the right arrow at YU_W_NUM - 1. Each step
				// refreshes the buttons for the new index.
				if (jsId > 0) {
					jsId--;
					scrollPaneEj.setScrollPercentX(scrollPaneEj
							.getScrollPercentX() - 0.32f);
					initButs(true, jsId);
				}
			}
		});
		stage3.addActor(btnLeft);
		ImageButton btnRight = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[3]), new TextureRegionDrawable(Art.uiEr[4]));
		btnRight.setPosition(Art.WIDTH - 20 - 38, 350);
		btnRight.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				if (jsId < Art.YU_W_NUM - 1) {
					jsId++;
					scrollPaneEj.setScrollPercentX(scrollPaneEj
							.getScrollPercentX() + 0.32f);
					initButs(true, jsId);
				}
			}
		});
		stage3.addActor(btnRight);
		// Set here so the initButs call below and the arrow handlers take effect.
		isShowButs = true;
		initButs(true, jsId);
	}

	ImageButton butUp, butOk1, butLook1, butLook2;
	AnimButton butOk2;

	/**
	 * Returns at once unless a panel set isShowButs. The three buttons are built once, and their
	 * listeners read isShowJs and showId at click time, so the same instances serve both roles and
	 * pets. Each call detaches all three and re-adds the buy button for an item not yet owned
	 * (level 0 or below), or the upgrade and select pair otherwise.
	 */
	public void initButs(boolean isJs, int id) {
		if (isShowButs) {
			isShowJs = isJs;
			showId = id;
			if (butUp == null) {
				butUp = new ImageButton(new TextureRegionDrawable(Art.uiEr[12]),
						new TextureRegionDrawable(Art.uiEr[13]));
				butUp.setPosition(Art.WIDTH / 2 - Art.uiEr[12].getRegionWidth(), 150);
				butUp.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
						Art.playeSound(3);
						if (isShowJs) {
							// An upgrade costs the current level times 100 and is capped by the
							// rank maximum. For example, level 3 costs 300 gold and raises it to
							// 4.
							if (Art.yuNameLevel[showId] < Art.yuRankMax[showId]) {
								// 与支付逻辑
								if (Art.gold < Art.yuNameLevel[showId] * 100) {
									showTip("Low coins,please charge and buy!");
								} else {
									Art.gold -= Art.yuNameLevel[showId] * 100;
									Art.yuNameLevel[showId]++;
									LocalStorage.save();
								}
							} else {
								showTip("Reached max level!");
							}
						} else {
							if (Art.cwNameLevel[showId] < Art.petRankMax[showId]) {
								// 与支付逻辑
								if (Art.gold < Art.cwNameLevel[showId] * 100) {
									showTip("Low coins,please charge and buy!");
								} else {
									Art.gold -= Art.cwNameLevel[showId] * 100;
									Art.cwNameLevel[showId]++;
									LocalStorage.save();
								}
							} else {
								showTip("Reached max level!");
							}
						}
					}
				});
				butOk1 = new ImageButton(new TextureRegionDrawable(
						Art.uiEr[14]), new TextureRegionDrawable(
						Art.uiEr[15]));
				butOk1.setPosition(Art.WIDTH / 2 + 5, 150);
				butOk1.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
						if (LocalStorage.isSoundOn)
							Art.sound[3].play();
						// Select makes the shown item the active role or pet and saves.
						if (isShowJs) {
							Art.yuId = showId;
						} else {
							Art.cwId = showId;
						}
						LocalStorage.save();
					}
				});

				butOk2 = new AnimButton();
				butOk2.setPosition(Art.WIDTH / 2 - Art.uiGm[0].getRegionWidth()
						/ 2, 150);
				butOk2.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
						if (LocalStorage.isSoundOn)
							Art.sound[3].play();
						// Buying sets the item to level 1, selects it, saves, and calls initButs
						// again to swap the buy button for upgrade and select.
						if (isShowJs) {
							// 与支付逻辑
							if (Art.gold < Art.yuPrice[showId]) {
								showTip("Low coins,please charge and buy!");
							} else {
								Art.gold -= Art.yuPrice[showId];
								Art.yuNameLevel[showId] = 1;
								Art.yuId = showId;
								LocalStorage.save();
								initButs(true, showId);
							}
						} else {
							// 与支付逻辑
							if (Art.gold < Art.petPrice[showId]) {
								showTip("Low coins,please charge and buy!");
							} else {
								Art.gold -= Art.petPrice[showId];
								Art.cwNameLevel[showId] = 1;
								Art.cwId = showId;
								LocalStorage.save();
								initButs(false, showId);
							}
						}
					}
				});
			}
			butUp.remove();
			butOk1.remove();
			butOk2.remove();
			if ((isShowJs && Art.yuNameLevel[showId] <= 0)
					|| (!isShowJs && Art.cwNameLevel[showId] <= 0)) {
				// The buy button shows the price of the role or pet currently shown.
				butOk2.setNum(0, isShowJs ? Art.yuPrice[showId]
						: Art.petPrice[showId]);
				stage3.addActor(butOk2);
			} else {
				stage3.addActor(butUp);
				stage3.addActor(butOk1);
			}
		}
	}

	/**
	 * The pet version of showJs, with title 9 and the pane 15 px lower. jsId is reused as the pet
	 * index, bounded by PET_W_NUM.
	 */
	public void showCw() {
		showBackNine(0, 180, Art.WIDTH, 400, 9);
		if (tableEj == null) {
			tableEj = new Table(Art.skin);
		} else {
			tableEj.clear();
		}
		Actor scollMe = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				if (isChangeScrollPaneEj) {
					scrollPaneEj.setScrollPercentX(jsId * 0.32f);
					if (scrollPaneEj.getScrollPercentX() == jsId * 0.32f)
						isChangeScrollPaneEj = false;
				}
			}
		};
		isChangeScrollPaneEj = true;
		stage3.addActor(scollMe);
		jsId = Art.cwId;
		for (int j = 0; j < Art.PET_W_NUM; j++) {
			PetItem ri = new PetItem(this, j);
			tableEj.add(ri);
		}
		tableEj.left();
		tableEj.top();
		tableEj.layout();
		scrollPaneEj = new ScrollPane(tableEj, Art.skin);
		scrollPaneEj.setPosition(30, 200);
		scrollPaneEj.setSize(Art.WIDTH - 60, 325);
		scrollPaneEj.setTouchable(Touchable.disabled);
		stage3.addActor(scrollPaneEj);

		ImageButton btnLeft = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[1]), new TextureRegionDrawable(Art.uiEr[2]));
		btnLeft.setPosition(20, 350);
		btnLeft.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				if (jsId > 0) {
					jsId--;
					scrollPaneEj.setScrollPercentX(scrollPaneEj
							.getScrollPercentX() - 0.32f);
					initButs(false, jsId);
				}
			}
		});
		stage3.addActor(btnLeft);
		ImageButton btnRight = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[3]), new TextureRegionDrawable(Art.uiEr[4]));
		btnRight.setPosition(Art.WIDTH - 20 - 38, 350);
		btnRight.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				if (jsId < Art.PET_W_NUM - 1) {
					jsId++;
					scrollPaneEj.setScrollPercentX(scrollPaneEj
							.getScrollPercentX() + 0.32f);
					initButs(false, jsId);
				}
			}
		});
		stage3.addActor(btnRight);
		initButs(false, jsId);
	}

	/**
	 * A shop list panel with title 7. Back closes it and resets Art.yjJl. Go saves first, then
	 * either spends one Art.tili and starts GameScreen, or shows a tip when none is left.
	 */
	public void showShop() {
		showBackNine(0, 180, Art.WIDTH, 400, 7);
		if (tableEj == null) {
			tableEj = new Table(Art.skin);
		} else {
			tableEj.clear();
		}
		for (int j = 0; j < Art.sc_name.length; j++) {
			tableEj.row();
			tableEj.add(new ScItem(this, j, Art.sc_name[j],
					Art.sc_price[j]));
		}
		tableEj.left();
		tableEj.top();
		tableEj.layout();
		scrollPaneEj = new ScrollPane(tableEj, Art.skin);
		scrollPaneEj.setPosition(25, 265);
		scrollPaneEj.setSize(Art.WIDTH - 50, 265);
		stage3.addActor(scrollPaneEj);

		ImageButton btnBack = new ImageButton(new TextureRegionDrawable(
				Art.uiStart[4]), new TextureRegionDrawable(Art.uiStart[5]));
		btnBack.setPosition(110, 210);
		btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				Art.playeSound(3);
				stage3Close();
				Art.yjJl = 0;
			}
		});
		stage3.addActor(btnBack);

		ImageButton btnGo = new ImageButton(new TextureRegionDrawable(
				Art.uiStart[6]), new TextureRegionDrawable(Art.uiStart[7]));
		btnGo.setPosition(250, 210);
		btnGo.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				LocalStorage.save();
				Art.playeSound(3);
				// GameScreen is opened as a non-PVP game, and this screen's stages are disposed
				// first.
				if (Art.tili > 0) {// 与体力逻辑
					if (LocalStorage.isMusicOn)
						Art.music[0].stop();
					Art.isPVP = false;
					Art.tili--;				
					dispose();
					game.setScreen(new GameScreen(game));
				} else {
					showTip("Power has run out,please buy power");
				}
			}
		});
		stage3.addActor(btnGo);
	}

	/**
	 * Builds the match buttons on stage3 after removing any earlier ones. Type 0 shows a single
	 * button that cancels the wait and closes the panel. Type 1 shows go and back: go starts a
	 * wait, and back closes the panel.
	 */
	public void initButsLook(int type) {
		showType = type;
		if (butLook1 != null) {
			butLook1.remove();
		}
		if (butLook2 != null) {
			butLook2.remove();
		}
		if (showType == 0)
		{
			// 按钮
			 butLook1 = new ImageButton(new
			 TextureRegionDrawable(Art.login[12]),new
			 TextureRegionDrawable(Art.login[13])); 
			 butLook1.setPosition(Art.WIDTH / 2 -Art.login[12].getRegionWidth() / 2, 340);
			 stage3.addActor(butLook1); 
			 butLook1.addListener(new InputListener() {
				 @Override
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					 return true; 
					 }
				 @Override
				 public void touchUp(InputEvent event, float x, float y,int pointer,int button) 
				 { 
					 if (LocalStorage.isSoundOn) Art.sound[3].play();
					 Art.vsTime = 0;
					 Art.isPVP = false;
					 
					 stage3Close();
				 }
			 }); 
		       
		} else {
			 butLook1 = new ImageButton(new
			 TextureRegionDrawable(Art.login[8]),new
			 TextureRegionDrawable(Art.login[9])); 
			 butLook1.setPosition(Art.WIDTH / 2 -Art.login[8].getRegionWidth() - 50, 340);
			 stage3.addActor(butLook1); 
			 butLook1.addListener(new InputListener() {
				 @Override
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					 return true; 
				 }
				 @Override
				 public void touchUp(InputEvent event, float x, float y,int pointer, int button) 
				 {
					 Art.yjJl = 0;
					 LocalStorage.save();
					 Art.isPVP = true;
					 if (LocalStorage.isSoundOn) Art.sound[3].play();
					 // The wait lasts a random 3 to 8 seconds, counted down in render. vsOk starts
					 // false, and timePVP is reset before the wait begins.
					 Art.vsTime = MathUtils.random(3f, 8f);
					 Art.vsOk = false;
					 Art.timePVP = 0;
					 // Swaps to the single cancel button while the countdown runs.
					 initButsLook(0);
				 }
			 });
			 
			 butLook2 = new ImageButton(new TextureRegionDrawable(Art.login[10]),
					 new TextureRegionDrawable(Art.login[11])); 
			 butLook2.setPosition(Art.WIDTH / 2 + 50, 340);
			 stage3.addActor(butLook2); 
			 butLook2.addListener(new InputListener() {
				 @Override
				 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					 return true; 
				}
				 @Override
				 public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					 if (LocalStorage.isSoundOn) Art.sound[3].play();
					 Art.vsTime = 0;
					 Art.isPVP = false;
					 showType = 0;
					 stage3Close();
				 }
			 });         
			
		}
	}
}
