/*
 * Loads the game art, plays a loading animation, then shows a main menu with login, help, settings
 * and exit controls. Three layered stages share the screen: the base stage holds the background
 * and menu, stage1 holds one modal panel at a time (login, register or help), and stage2 holds a
 * timed tip message. Login progress arrives through game.loginState, which render polls every
 * frame: 1 means a request is in flight, 2 and 4 carry a tip, and 3 switches to UiScreen. show()
 * must run before render or any input, because it creates the three stages.
 */
package com.pelbetec.zj.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.MyGdxGame;
import com.pelbetec.zj.actors.SetItem;
import com.pelbetec.zj.actors.TipItem;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

public class LoadingScreen implements InputProcessor,Screen {
	/**
	 * Stages are drawn in the order stage, stage1, stage2, so each later one covers the earlier
	 * ones; input goes only to the topmost visible one.
	 */
	private Stage stage, stage1, stage2;
	private MyGdxGame game;
	/**
	 * Running time that selects the current frame of the looping loading animation.
	 */
	private float statetime;
	ImageButton[] but;	
	SetItem setItem;
	private Actor actor_loading;
	private TipItem loginTip;
	Actor login,reg;
	ImageButton btnGo,btnBack;
	TextField username, userpass,userpass1;
	private TextField.TextFieldStyle tfs;
	NinePatch np;
	/**
	 * Login timeout clock in seconds; -1 means idle, and any value of 0 or more counts up in
	 * render.
	 */
	private float loadtime=-1;
	/**
	 * These flags gate both drawing in render and input routing in touchDown and touchUp.
	 */
	boolean isShowStage1, isShowStage2;
	/**
	 * Seconds left before the tip on stage2 hides; showTip sets it to 2.
	 */
	float showTipTime;
	public LoadingScreen(MyGdxGame game) {
		super();
		this.game = game;		
	}
	@Override
	public void render(float delta) {
		Art.update();
		//检查登录超时
		if (loadtime >= 0) {
			// Once the clock passes 10 seconds it goes back to -1, so the timeout fires once; the
			// failure tip is shown only while another tip is still counting down.
			loadtime += Gdx.graphics.getDeltaTime();
			if (loadtime > 10) {
				loadtime = -1;
				if (showTipTime > 0) {
					showTip("网络连接失败,请检查网络");
					game.loginState = 0;
				}
			}
		}
		statetime += Gdx.graphics.getDeltaTime();		
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The base stage is drawn but never acted, so actions on its actors do not advance; only
		// the overlay stages act while they are visible.
		stage.draw();
		if (isShowStage1) {
			stage1.draw();
			stage1.act();
		}
		if (isShowStage2) {
			stage2.draw();
			stage2.act();
		}
		// The state is reset to 0 before leaving, so the next screen does not read a stale success
		// value; the stages are disposed before the screen changes.
		if (game.loginState == 3) {
			game.loginState = 0;
			Art.font.setColor(Color.WHITE);
			dispose();
			game.setScreen(new UiScreen(game,0));
		}
		//输出提示
		if (game.loginState == 2) {
			game.loginState = 0;
			showTip(game.loginTip);
		}
		//提示完成后重新显示登录界面
		if (game.loginState == 4) {
			// -1 marks that the login panel should reopen once this tip expires, which is handled
			// in the countdown below.
			game.loginState = -1;
			showTip(game.loginTip);
		}
		// The countdown pauses while a login is in flight (state 1). Example: showTip sets 2
		// seconds; at 60 fps it reaches 0 after about 120 frames, stage2 hides, and a state of -1
		// brings the login panel back.
		if (showTipTime > 0 && game.loginState != 1) {
			showTipTime -= delta;
			if (showTipTime <= 0) {
				isShowStage2 = false;
				if (game.loginState == -1) {
					game.loginState = 0;
					showLogin();
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Art.load starts the asset loading that actor_loading polls through Art.isLoaded.
		Art.init();
		Art.load();
		stage = new Stage(Art.WIDTH, Art.HEIGHT, false);
		stage1 = new Stage(Art.WIDTH, Art.HEIGHT, false);
		stage2 = new Stage(Art.WIDTH, Art.HEIGHT, false);
		Image backgroud = new Image(Art.backgroud);
		backgroud.setPosition(0, 0);
		stage.addActor(backgroud);
		// Until assets load, this actor draws the animation near the bottom centre. Once they
		// load, it builds the text field style that showLogin and showReg need, then calls
		// showButton, which removes this actor. As a result, tfs stays null until loading
		// finishes.
		actor_loading = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				if (Art.isLoaded==false||game.loginState==1) {
					batch.draw(Art.animation_gameLoading.getKeyFrame(
							statetime, true), Art.WIDTH / 2 - 50, 10);
				}				
				if (Art.isLoaded == true) {
					Art.playeMusic(0);
					// 设置文本显示
					tfs = new TextField.TextFieldStyle();
					tfs.font = Art.font;
					tfs.fontColor = Color.WHITE;
					NinePatch n = new NinePatch(Art.gb, 1, 1, 1, 1);
					tfs.cursor = new NinePatchDrawable(n);
						// 没有本地登录
					if (LocalStorage.user.length() == 0) {
						
							showButton();
						}
					else {
						showButton();
					}
					if(MyGdxGame.statisticsService!=null){
						MyGdxGame.statisticsService.doBanner(4);
					}					
				}
			}
		};
		stage.addActor(actor_loading);
		// The screen itself takes input and forwards it by hand to whichever stage is on top,
		// rather than giving a stage direct control.
		Gdx.input.setInputProcessor(this);
	}

	private void showButton() {
		// The loading actor is removed here, which stops its draw, the only caller of this method.
		actor_loading.remove();
		// The menu is built only once; later calls only remove the loading actor. Slot 4 is left
		// null because the settings control is the SetItem below.
		if (but == null) {
			but = new ImageButton[6];
			for (int i = 0; i < 3; i++) {
				but[i] = new ImageButton(new TextureRegionDrawable(
						Art.login[i * 2]), new TextureRegionDrawable(
						Art.login[i * 2 + 1]));
				// Three buttons are centred horizontally and stacked 80 px apart at y 240, 160 and
				// 80, using texture pairs login[0,1], login[2,3] and login[4,5] for up and down.
				but[i].setPosition(Art.WIDTH / 2 - Art.login[0].getRegionWidth() / 2, 240 - i * 80);
				stage.addActor(but[i]);
			}
			
			but[0].addListener(new InputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// The action fires only if the release lands inside the button's bounds, so
					// dragging off cancels it. Each touchDown returns true so that the listener
					// receives the matching touchUp.
					if (x > 0 && x < but[0].getWidth() && y > 0
							&& y < but[0].getHeight()) {
						Art.playeSound(3);
						// This button skips the login panel and calls sendLogin directly with
						// empty credentials.
						sendLogin(2, "","");
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			but[1].addListener(new InputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (x > 0 && x < but[1].getWidth() && y > 0
							&& y < but[1].getHeight()) {
						// The statistics service is optional, so every doBanner call is guarded by
						// a null check; this button passes code 5.
						if(MyGdxGame.statisticsService!=null){
							MyGdxGame.statisticsService.doBanner(5);
						}
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			but[2].addListener(new InputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (x > 0 && x < but[2].getWidth() && y > 0
							&& y < but[2].getHeight()) {
						// Same guarded call as the previous button, with code 6.
						if(MyGdxGame.statisticsService!=null){
							MyGdxGame.statisticsService.doBanner(6);
						}
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			but[3] = new ImageButton(new TextureRegionDrawable(
					Art.login[14]), new TextureRegionDrawable(
					Art.login[15]));
			but[3].setPosition(20,80);
			stage.addActor(but[3]);
			but[3].addListener(new InputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (x > 0 && x < but[3].getWidth() && y > 0
							&& y < but[3].getHeight()) {
						// Opens the help panel in stage1.
						showHelp();
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			setItem=new SetItem(Art.login[18],Art.login[19]);
			setItem.setPosition(365, 80);
			stage.addActor(setItem);
			but[5] = new ImageButton(new TextureRegionDrawable(
					Art.login[20]), new TextureRegionDrawable(
					Art.login[21]));
			but[5].setPosition(365,740);
			stage.addActor(but[5]);
			but[5].addListener(new InputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (x > 0 && x < but[5].getWidth() && y > 0
							&& y < but[5].getHeight()) {									
						// The stages are disposed before the process exits.
						dispose();
				        System.exit(0);
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});	
		}
	}
	private void showLogin() {
		isShowStage1 = true;
		// Clearing removes whichever panel was showing before (help, register or login). The
		// cached login actor is re-added below, but the text fields and buttons are rebuilt on
		// every call.
		stage1.clear();
		if (login == null) {
			login = new Actor() {
				public void draw(SpriteBatch batch, float parentAlpha) {
					// 背景阴影
					batch.draw(Art.alphaBack, 0, 0, Art.WIDTH,
							Art.HEIGHT);
					// 标题
					batch.draw(Art.login[7],
							Art.WIDTH / 2 - Art.login[7].getRegionWidth() / 2,
							Art.HEIGHT
									- Art.login[7].getRegionHeight()-Art.HEIGHT/4);
					// 文本
					Art.font.setColor(Color.WHITE);
					// With a target width of 0 and right alignment, the label ends at this x, just
					// left of the input box drawn beneath it.
					Art.font.drawMultiLine(batch, "账号:", Art.WIDTH / 2 - 100 + 32,
							Art.HEIGHT / 2 + 120, 0, BitmapFont.HAlignment.RIGHT);
					batch.draw(Art.login[6], Art.WIDTH / 2 - 100 + 32,
							Art.HEIGHT / 2 + 85);
					Art.font.drawMultiLine(batch, "密码:", Art.WIDTH / 2 - 100 + 32,
							Art.HEIGHT / 2 + 45, 0, BitmapFont.HAlignment.RIGHT);
					batch.draw(Art.login[6], Art.WIDTH / 2 - 100 + 32,
							Art.HEIGHT / 2 + 10);
				}
			};
		}
		stage1.addActor(login);
		// 输入用户名
		username = new TextField("", tfs);
		if (LocalStorage.user.length() == 0) {
			username.setMessageText("请输入账号");
		} else {
			username.setText(LocalStorage.user);
		}
		// The maximum of 8 here, together with the minimum of 6 checked on submit, limits accepted
		// input to 6 to 8 characters.
		username.setMaxLength(8);
		username.setPosition(Art.WIDTH / 2 - 80 + 32, Art.HEIGHT / 2 + 85);
		username.setSize(280, 51);
		stage1.addActor(username);
		// 输入密码
		userpass = new TextField("", tfs);
		if (LocalStorage.pass.length() == 0) {
			userpass.setMessageText("请输入密码");
		} else {
			userpass.setText(LocalStorage.pass);
		}
		userpass.setPasswordCharacter('*');
		userpass.setPasswordMode(true);
		userpass.setMaxLength(8);
		userpass.setPosition(Art.WIDTH / 2 - 80 + 32, Art.HEIGHT / 2 + 10);
		userpass.setSize(280, 51);
		stage1.addActor(userpass);
		//登陆
		btnGo = new ImageButton(new TextureRegionDrawable(Art.login[8]),
				new TextureRegionDrawable(Art.login[9]));
		btnGo.setPosition(Art.WIDTH / 2
				- Art.login[8].getRegionWidth()-30, Art.HEIGHT
				- Art.login[7].getRegionHeight()-Art.HEIGHT/4+50);
		stage1.addActor(btnGo);
		btnGo.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Art.playeSound(3);
				// Checks run in this order: an empty field shows a prompt, a field shorter than 6
				// shows a length tip, and otherwise the panel hides and type 2 is sent.
				if (username.getText() != null && userpass.getText() != null
						&& username.getText().length() != 0
						&& userpass.getText().length() != 0) {
					if (username.getText().length() < 6
							|| userpass.getText().length() < 6) {
						showTip("用户名密码不能少于6位");
					} else {
						showTip("正在登录...");
						isShowStage1 = false;
						sendLogin(2, username.getText(), userpass.getText());
					}
				} else {
					showTip("请输入用户名或密码");
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		btnBack = new ImageButton(new TextureRegionDrawable(Art.login[10]),
				new TextureRegionDrawable(Art.login[11]));
		btnBack.setPosition(Art.WIDTH / 2+30, Art.HEIGHT
				- Art.login[7].getRegionHeight()-Art.HEIGHT/4+50);
		stage1.addActor(btnBack);
		btnBack.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Art.playeSound(3);
				// Back only hides the panel; its actors stay in stage1 until the next clear.
				isShowStage1=false;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
	}
	
	
	private void showReg() {
		isShowStage1 = true;
		// Same layering as showLogin, but with a third field that confirms the password.
		stage1.clear();
		if (reg == null) {
			reg = new Actor() {
				public void draw(SpriteBatch batch, float parentAlpha) {
						batch.draw(Art.login[7],
						Art.WIDTH / 2 - Art.login[7].getRegionWidth() / 2,
						Art.HEIGHT - Art.login[7].getRegionHeight()-Art.HEIGHT/4);
					// 文本
					Art.font.setColor(Color.WHITE);
					Art.font.drawMultiLine(batch, "账号:", Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 + 140, 0, BitmapFont.HAlignment.RIGHT);
					batch.draw(Art.login[6], Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 + 105, Art.login[6].getRegionWidth()+20, Art.login[6].getRegionHeight());
					Art.font.drawMultiLine(batch, "密码:", Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 + 85, 0, BitmapFont.HAlignment.RIGHT);
					batch.draw(Art.login[6], Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 + 50, Art.login[6].getRegionWidth()+20, Art.login[6].getRegionHeight());
					Art.font.drawMultiLine(batch, "确认密码:", Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 + 30, 0, BitmapFont.HAlignment.RIGHT);
					batch.draw(Art.login[6], Art.WIDTH / 2 - 80,
							Art.HEIGHT / 2 - 5, Art.login[6].getRegionWidth()+20, Art.login[6].getRegionHeight());
				}
			};
		}
		stage1.addActor(reg);
		// 输入用户名
		username = new TextField("", tfs);
		username.setMessageText("请输入6-8位账号");
		username.setMaxLength(8);
		username.setPosition(Art.WIDTH / 2 - 60, Art.HEIGHT / 2 + 105);
		username.setSize(280, 51);
		stage1.addActor(username);
		// 输入密码
		userpass = new TextField("", tfs);
		userpass.setMessageText("请输入6-8位密码");
		userpass.setPasswordCharacter('*');
		userpass.setPasswordMode(true);
		userpass.setMaxLength(8);
		userpass.setPosition(Art.WIDTH / 2 - 60, Art.HEIGHT / 2 + 50);
		userpass.setSize(280, 51);
		stage1.addActor(userpass);
		// 再次输入密码
		userpass1 = new TextField("", tfs);
		userpass1.setMessageText("请再次输入6-8位密码");
		userpass1.setPasswordCharacter('*');
		userpass1.setPasswordMode(true);
		userpass1.setMaxLength(8);
		userpass1.setPosition(Art.WIDTH / 2 - 60, Art.HEIGHT / 2 - 5);
		userpass1.setSize(280, 51);
		stage1.addActor(userpass1);
		//登陆
		btnGo = new ImageButton(new TextureRegionDrawable(Art.login[8]),
				new TextureRegionDrawable(Art.login[9]));
		btnGo.setPosition(Art.WIDTH / 2
				- Art.login[8].getRegionWidth()-30, Art.HEIGHT
				- Art.login[7].getRegionHeight()-Art.HEIGHT/4+50);
		stage1.addActor(btnGo);
		btnGo.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Art.playeSound(3);
				// A password mismatch is reported before length. A valid form hides the panel and
				// sends type 0, while the login panel sends type 2.
				if (username.getText() != null && userpass.getText() != null && userpass1.getText() != null
						&& username.getText().length() != 0
						&& userpass.getText().length() != 0 && userpass1.getText().length() != 0) {
					if(!userpass.getText().equals(userpass1.getText())){
						showTip("两次密码不匹配,请重新输入");
					}else if (username.getText().length() < 6
							|| userpass.getText().length() < 6) {
						showTip("用户名密码不能少于6位");
					} else {
						showTip("正在注册...");
						isShowStage1 = false;
						sendLogin(0, username.getText(), userpass.getText());
					}
				} else {
					showTip("请输入用户名或密码");
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		btnBack = new ImageButton(new TextureRegionDrawable(Art.login[10]),
				new TextureRegionDrawable(Art.login[11]));
		btnBack.setPosition(Art.WIDTH / 2+30, Art.HEIGHT
				- Art.login[7].getRegionHeight()-Art.HEIGHT/4+50);
		stage1.addActor(btnBack);
		btnBack.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Art.playeSound(3);
				// Hides the register panel without clearing stage1, as Back does in showLogin.
				isShowStage1=false;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
	}
	/**
	 * A single TipItem is created on first use and reused; each call replaces its text and
	 * restarts the 2 second timer.
	 */
	public void showTip(String tip) {
		if (loginTip==null) {
			loginTip = new TipItem("");
			stage2.addActor(loginTip);
		}
		loginTip.setTip(tip);
		showTipTime = 2;
		isShowStage2 = true;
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
		// The null checks allow this to be called before show() has created the stages. It is
		// called on login success, on exit and from sendLogin.
		if (stage != null) {
			stage.dispose();
		}
		if (stage1 != null) {
			stage1.dispose();
		}
		if (stage2 != null) {
			stage2.dispose();
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key events go only to stage1, so typing reaches the panel's text fields; returning false
		// leaves them unconsumed.
		stage1.keyDown(keycode);
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Key releases also go only to stage1, and the event is never reported as handled.
		stage1.keyUp(keycode);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		// Typed characters reach stage1 whether or not a panel is visible.
		stage1.keyTyped(character);
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A visible tip takes the touch: each tap removes one second, so a fresh 2 second tip
		// hides on the second tap. The base stage's result is ignored and false is returned.
		boolean isTouch = false;
		if (isShowStage2) {
			showTipTime -= 1;
			if (showTipTime <= 0) {
				isShowStage2 = false;
			}
			isTouch = stage2.touchDown(screenX, screenY, pointer, button);
		} else if (isShowStage1) {
			isTouch = stage1
					.touchDown(screenX, screenY, pointer, button);
		} else {
			stage.touchDown(screenX, screenY, pointer, button);
		}
		return isTouch;
	}
	/**
	 * Callers pass type 2 from the login path and type 0 from the register path. The body disposes
	 * this screen's stages, switches to UiScreen and then constructs a DataM.
	 */
	private void sendLogin(int type, String user, String pass) {
		dispose();
		game.setScreen(new UiScreen(game,0));
		new DataM();
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Uses the same priority order as touchDown: tip first, then panel, then the base stage,
		// whose result is not passed on.
		if (isShowStage2) {
			return stage2.touchUp(screenX, screenY, pointer, button);
		} else if (isShowStage1) {
			return stage1.touchUp(screenX, screenY, pointer, button);
		} else {
			stage.touchUp(screenX, screenY, pointer, button);
			return false;
		}
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Dragging is not forwarded to any stage.
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Mouse movement is ignored.
		return false;
	}
	
	@Override
	public boolean scrolled(int amount) {
		// Scroll input is ignored.
		return false;
	}
	/**
	 * Help text with built-in line breaks; the leading spaces indent each paragraph, since it is
	 * drawn left aligned with no wrap width.
	 */
	String strHelp = "    Aircraft Transformers is an innovative "
			+ "\nflight shooting mobile games.It has not only "
			+ "\nthe common airplane mode but also the "
			+ "\ntransfiguration robots and exclusive missile "
			+ "\nmode."
			+ "\n    Aircraft Transformers is featured by simple "
			+ "\nand smooth game control,various gameplay and "
			+ "\nlevels, powerful upgrade,gorgeous barrage and "
			+ "\nexquisite pictures.You will enjoy the exciting "
			+ "\nfree flying in this game!";
	/**
	 * Clears stage1 and shows a help panel: a dimmed backdrop, a nine-patch box from y 180 to 580,
	 * a title and the help text, plus a close button at WIDTH-80, 530 that only hides stage1.
	 */
	private void showHelp() {
		stage1.clear();
		isShowStage1 = true;
		Actor actor_over = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.draw(Art.alphaBack, 0, 0, Art.WIDTH,
						Art.HEIGHT);
				if (np == null) {
					// The nine-patch is built lazily on the first draw and shared with showAbout;
					// the splits are 132 left, 132 right, 64 top and 64 bottom.
					np = new NinePatch(Art.uiAdd[0], 132, 132, 64,
							64);
				}
				np.draw(batch, 0, 180, Art.WIDTH, 400);
				batch.draw(Art.uiEr[0],Art.WIDTH / 2 + 0
						- Art.uiEr[0].getRegionWidth() / 2, 560);
				batch.draw(Art.uiWz[22],Art.WIDTH / 2 + 0
						- Art.uiWz[22].getRegionWidth() / 2, 568);
				Art.font.setColor(Color.WHITE);
				Art.font.drawMultiLine(batch, strHelp, 20*2, Art.HEIGHT / 2 + 120, 0, BitmapFont.HAlignment.LEFT);
			}
		};
		stage1.addActor(actor_over);
		ImageButton btnClose = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[6]), new TextureRegionDrawable(Art.uiEr[7]));
		btnClose.setPosition(Art.WIDTH+0 - 80,530);
		btnClose.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isShowStage1 = false;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		stage1.addActor(btnClose);
	}
	/**
	 * Same panel as showHelp, but with title region uiWz[23] and no body text; nothing in the
	 * shown code calls it.
	 */
	private void showAbout() {
		stage1.clear();
		isShowStage1 = true;
		Actor actor_over = new Actor() {
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.draw(Art.alphaBack, 0, 0, Art.WIDTH,
						Art.HEIGHT);
				if (np == null) {
					np = new NinePatch(Art.uiAdd[0], 132, 132, 64,
							64);
				}
				np.draw(batch, 0, 180, Art.WIDTH, 400);
				batch.draw(Art.uiEr[0],Art.WIDTH / 2 + 0
						- Art.uiEr[0].getRegionWidth() / 2, 560);
				batch.draw(Art.uiWz[23],Art.WIDTH / 2 + 0
						- Art.uiWz[23].getRegionWidth() / 2, 568);
			}
		};
		stage1.addActor(actor_over);
		ImageButton btnClose = new ImageButton(new TextureRegionDrawable(
				Art.uiEr[6]), new TextureRegionDrawable(Art.uiEr[7]));
		btnClose.setPosition(Art.WIDTH+0 - 80,530);
		btnClose.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isShowStage1 = false;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		stage1.addActor(btnClose);
	}
	
}
