/*
 * Runs one game session as a libGDX screen: a loading phase spread over frames, then a play loop
 * that draws the main stage, an optional scaled-down opponent stage in PVP mode, a HUD, and an
 * overlay stage for tips and the pause menu. render calls drawLoad until loadId reaches 100, and
 * drawLoad's step 90 builds the in-game buttons, so showPause refuses to open before then. Raw
 * input arrives here as the InputProcessor and is routed by hand to the overlay stage, to
 * end-of-game hit boxes, or to the main stage; drags move the hero. The paused and showState2
 * flags and the Art and DataM statics are shared by the render path, the input handlers and the
 * button listeners. Every exit path disposes this screen before switching to a UiScreen.
 */
package com.pelbetec.zj.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbetec.zj.MyGdxGame;
import com.pelbetec.zj.actors.ChangeItem;
import com.pelbetec.zj.actors.Player;
import com.pelbetec.zj.actors.TipItem;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.LocalStorage;

public class GameScreen implements InputProcessor,Screen{
	
	/**
	 * Main stage: holds the map background actor, the player and the in-game buttons, and its
	 * sprite batch is reused as batch for the HUD and the loading screen.
	 */
	private Stage stage;	
	/**
	 * Created only in PVP by show(); holds the opponent player and is drawn through a zoomed,
	 * offset camera under a scissor clip.
	 */
	private Stage stage1;	
	/**
	 * Overlay for tips and the pause menu; it is drawn and receives input only while showState2 is
	 * true.
	 */
	private Stage stage2;
	
	/**
	 * While true, render draws the stages without calling act on the main stage, so actors freeze
	 * in place but stay visible.
	 */
	private boolean paused = false;
	
	private MyGdxGame game;
	
	/**
	 * Created in show(); render and all input handlers read it and its hero, so show() must run
	 * before either.
	 */
	public Player player;
	/**
	 * Only non-null in PVP mode.
	 */
	private Player player1;	

	/**
	 * Built lazily by the pause panel's first draw and reused on later openings.
	 */
	NinePatch np;
	private SpriteBatch batch ;
	Texture [] map;
	/**
	 * Last touch position in stage coordinates; touchDragged moves the hero by the difference from
	 * it, and a preX below 0 means no drag is in progress.
	 */
	private float  preX,preY;	

	/**
	 * Pause-menu widgets are created on the first showPause and kept; later openings only re-add
	 * them to the cleared overlay and refresh the checkbox states.
	 */
	private CheckBox check_music;
	private Image img_music;
	private Image img_ms;
	private CheckBox check_sound;
	private Image img_sound;

	public GameScreen(final MyGdxGame game){
		this.game = game;
		Art.playeMusic(1);
		loadId = 0;
	}
	
	boolean isSb = false;
	
	/**
	 * Frame counter for the loading phase: drawLoad runs one step at 10, 20, 30, 40, 50, 60 and
	 * 90, and render switches to play once it reaches 100, so loading takes 100 frames.
	 */
	private int loadId;
	/**
	 * Fade-in counter: each play frame decrements it, then draws alphaBack batNums/5 times over
	 * the screen. Starting at 20 it becomes 19 and gives 3 layers; from 4 down it gives 0, so the
	 * dimming fades out over about 20 frames. It stays 20 during loading, giving drawLoad 4
	 * layers.
	 */
	int batNums= 20;
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Accumulates frame time so touchDown can measure the gap between two taps.
		nowInputTime += delta;
		if (paused){
			stage.draw();
			doPVP();
			// The overlay is drawn but not acted while paused, so its actors don't animate.
			if(showState2){
				stage2.draw();
			}
			drawUI();			
		}else{			
			if (this.loadId <100){
				drawLoad();
			}else{
				// Draw order sets layering: world, opponent view, HUD, fade layers, then the
				// overlay on top of everything.
				stage.act();				
				stage.draw();
				doPVP();
				drawUI();
				doTime(delta);		
				if(batNums >0){
					batNums--;
					batch.begin();
					for(int i=0;i<batNums/5;i++)
						batch.draw(Art.alphaBack,0,0,Art.WIDTH_ME,Art.HEIGHT_ME);
					batch.end();
				}				
				if(showState2){
					stage2.act();
					stage2.draw();					
				}
			}
		}
	}
	
	/**
	 * Replaces the overlay's contents with a single TipItem; the next touch anywhere dismisses it
	 * in touchDown and zeroes showTipTime.
	 */
	public void showTip(String tip){
		showState2 = true;	
		stage2.clear();
		stage2.addActor(new TipItem(tip));		
		showTip = true;
		showTipTime = 2f;
	}
	boolean showTip;
	boolean showState2;
	float showTipTime;
	/**
	 * Each call runs at most one loading step, chosen by loadId, then advances the counter. Player
	 * maps load at step 10 before the DataM data, and initUI runs at 90 because it reads the
	 * textUI regions that step 50 loads.
	 */
	private void drawLoad(){
		batch.begin();
		for(int i=0;i<batNums/5;i++){
			batch.draw(Art.alphaBack,0,0,Art.WIDTH_ME,Art.HEIGHT_ME);
		}
		switch (loadId){
		case 10:
			player.loadMap();
			if(Art.isPVP)player1.loadMap();			
			break;
		case 20:
			DataM.dataM.loadShoot();
			break;		
		case 30:
			DataM.dataM.loadDj();
			break;
		case 40:
			DataM.dataM.data_level.loadLevelData();
			break;
		case 50:
			DataM.dataM.loadUI();
			break;	
		case 60:
			DataM.dataM.data_level.loadEnemy();
			break;
		case 90:
			initUI();
			break;
		}
		Art.font.setColor(Color.WHITE);
		// Right-aligned against Art.WIDTH_ME, so the text ends at the right edge, 100 units up.
		Art.font.drawMultiLine(batch, "Loading...", Art.WIDTH_ME, 100,0, BitmapFont.HAlignment.RIGHT);
		loadId ++;
		batch.end();
	}
	
	
	
	/**
	 * Adds the in-game controls to the main stage. Outside PVP there is a header image and a pause
	 * button; PVP gets a different header and no pause button. Every listener returns true from
	 * touchDown so that the actor receives the matching touchUp.
	 */
	private void initUI(){
		if (!Art.isPVP){
			Image img = new Image(DataM.dataM.textUI[10]);
			img.setPosition(0, Art.HEIGHT-100);
			stage.addActor(img);
			ImageButton btnPass = new ImageButton(
					new TextureRegionDrawable(
							DataM.dataM.textUI[0])
					,new TextureRegionDrawable(
							DataM.dataM.textUI[1]));
			btnPass.setPosition(Art.WIDTH -95, Art.HEIGHT-90);
			btnPass.addListener(new InputListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// The guard keeps the pause button from acting while the menu is already open.
					if(!paused) showPause();
				}
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			stage.addActor(btnPass);
		}else{
			Image img = new Image(DataM.dataM.textUI[13]);
			img.setPosition(0, Art.HEIGHT-116);
			stage.addActor(img);
		}
		ChangeItem btnMax = new ChangeItem(
				this
				,new TextureRegion(DataM.dataM.textUI[15]),new TextureRegion(DataM.dataM.textUI[16]));
		btnMax.setPosition(Art.WIDTH -90, 80);
		btnMax.addListener(new InputListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				player.reHero();
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		stage.addActor(btnMax);
		
		ImageButton btnMax1 = new ImageButton(
				new TextureRegionDrawable(
						DataM.dataM.textUI[7])
				,new TextureRegionDrawable(
						DataM.dataM.textUI[7]));
		btnMax1.setPosition(0, 80);
		btnMax1.addListener(new InputListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Spends one unit of Art.yuNameLevel[4] per press and does nothing at zero; the
				// double tap in touchDown spends from the same count.
				if(Art.yuNameLevel[4] > 0){
					Art.yuNameLevel[4]--;
					player.reMax();
				}
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		stage.addActor(btnMax1);
		
	}
	
	int pvpTime ;
	private void doTime(float delta){
		if (Art.isPVP){
			if(Art.netPVP >90){
				
			}
			
		}
		
	}
	
	private void doPVP(){
		if (Art.isPVP && Art.netPVP <100){
			// The opponent view keeps drawing until closePVP is set and timeStop2PVP has run out.
			// That timer only counts down while the opponent hero does not exist. Pausing stops
			// both it and the opponent stage.
			if(! Art.closePVP || (Art.closePVP && Art.timeStop2PVP >0)){
				if(! paused && ! player1.hero.getExist()) Art.timeStop2PVP -= Gdx.graphics.getDeltaTime();
				if(! paused) stage1.act();
				// Projects clipBounds through the opponent camera into scissors so the opponent
				// view is clipped to the 0..WIDTH_ME by 0..HEIGHT_ME area.
				ScissorStack.calculateScissors(stage1.getCamera(), 
						0, 0 ,
						Art.WIDTH_ME, Art.HEIGHT_ME, 
						stage1.getSpriteBatch().getTransformMatrix(), 
						clipBounds, scissors); 
				ScissorStack.pushScissors(scissors);
				stage1.draw();
				// Flushing before popping makes the batched sprites render while the clip is still
				// active; otherwise they would be drawn later without it.
				stage1.getSpriteBatch().flush();
				ScissorStack.popScissors();
			}
		}
	}
	
	
	/**
	 * Scratch rectangles reused each frame by doPVP instead of allocating new ones.
	 */
	Rectangle scissors = new Rectangle();
	Rectangle clipBounds = new Rectangle(0, 0, 
			Art.WIDTH,Art.HEIGHT);
	
	/**
	 * Draws the HUD onto the main batch: portraits, the score1 and score2 values and a life bar
	 * per player. The bar reuses one region, textUI[3], whose width is set just before each draw,
	 * so in PVP it is resized twice per frame.
	 */
	private void drawUI(){
		batch.begin();
		if(Art.isPVP){			
			batch.draw(Art.uiXz[4],0,Art.HEIGHT-73);
			batch.draw( Art.getImg(Art.zh),3,Art.HEIGHT-70,67,67);
			batch.draw(DataM.dataM.textUI[5],75,Art.HEIGHT-30);
			Art.fontNum2.drawMultiLine(batch, ""+player.score1, 130, Art.HEIGHT);
			batch.draw(DataM.dataM.textUI[6],75,Art.HEIGHT-60);
			Art.fontNum2.drawMultiLine(batch, ""+player.score2, 130, Art.HEIGHT-30);
			batch.draw(DataM.dataM.textUI[2],0,Art.HEIGHT-107);
			batch.draw(DataM.dataM.textUI[4],63,Art.HEIGHT-107);	
			// Bar width is life*152/maxLife cast to int, with negatives shown as 0: life 30 of 120
			// gives 38.
			DataM.dataM.textUI[3].setRegionWidth((int)(player.hero.getLife()*152/player.hero.maxLife)<0 ?0 :(int)(player.hero.getLife()*152/player.hero.maxLife));
			batch.draw(DataM.dataM.textUI[3],63,Art.HEIGHT-107);
			
			batch.draw(Art.uiXz[4],Art.WIDTH-73,Art.HEIGHT-73);
			batch.draw( Art.getImg(Art.vsZh),Art.WIDTH-70,Art.HEIGHT-70,67,67);
			
			batch.draw(DataM.dataM.textUI[5],280,Art.HEIGHT-30);
			Art.fontNum2.drawMultiLine(batch, ""+player1.score1, 335, Art.HEIGHT);
			batch.draw(DataM.dataM.textUI[6],280,Art.HEIGHT-60);
			Art.fontNum2.drawMultiLine(batch, ""+player1.score2, 335, Art.HEIGHT-30);
			batch.draw(DataM.dataM.textUI[2],213+52,Art.HEIGHT-107);
			batch.draw(DataM.dataM.textUI[4],265+63,Art.HEIGHT-107);			
			DataM.dataM.textUI[3].setRegionWidth((int)(player1.hero.getLife()*152/player1.hero.maxLife)<0? 0: (int)(player1.hero.getLife()*152/player1.hero.maxLife));
			batch.draw(DataM.dataM.textUI[3],265+63,Art.HEIGHT-107);	

			batch.draw(DataM.dataM.textUI[11],213,Art.HEIGHT-65);
		}else{		
			batch.draw(Art.uiXz[4],0,Art.HEIGHT-63-10);
			batch.draw( Art.getImg(Art.zh),3,Art.HEIGHT-70,67,67);
			batch.draw(DataM.dataM.textUI[5],35,Art.HEIGHT-37);
			Art.fontNum2.drawMultiLine(batch, ""+player.score1, 145, Art.HEIGHT-3);
			batch.draw(DataM.dataM.textUI[6],205,Art.HEIGHT-37);
			Art.fontNum2.drawMultiLine(batch, ""+player.score2, 332, Art.HEIGHT-3);
			batch.draw(DataM.dataM.textUI[2],75,Art.HEIGHT-70);
			batch.draw(DataM.dataM.textUI[4],138,Art.HEIGHT-70);			
			DataM.dataM.textUI[3].setRegionWidth((int)(player.hero.getLife()*152/player.hero.maxLife)<0 ?0: (int)(player.hero.getLife()*152/player.hero.maxLife));
			batch.draw(DataM.dataM.textUI[3],138,Art.HEIGHT-70);	
		}		
		
		// Remaining count of Art.yuNameLevel[4], the units spent by the left button and by a
		// double tap.
		Art.fontNum4.drawMultiLine(batch, "*"+ Art.yuNameLevel[4], 60, 140);


		Art.scrollItem.draw(batch, -1);
		batch.end();
	}
	private float lastInputTime = 0;
	private float nowInputTime = 0;
	
	@Override
	public void resize(int width, int height) {
		
	}


	@Override
	public void show() {
			
		
		// Calls doMap only while unpaused, so the map draw is skipped whenever the menu is open.
		Actor background = new Actor(){
	        @Override
	        public void draw(SpriteBatch batch, float parentAlpha) {
	        	batch.setColor( 1,1,1,1);
	        	if(! paused) player.doMap();
	        }
	    };
	    background.setSize(Art.WIDTH, Art.HEIGHT);
		// The stage must exist before batch is taken from it, and the background is added before
		// the player so the map draws underneath.
		stage = new Stage(Art.WIDTH, Art.HEIGHT,false);
		stage2 = new Stage(Art.WIDTH, Art.HEIGHT,false);
		player = new Player(false);
		
		batch = stage.getSpriteBatch();
		stage.addActor(background);
		stage.addActor(player);
		if (Art.isPVP){
			stage1 = new Stage(Art.WIDTH, Art.HEIGHT,false);
			player1 = new Player(true);
			Actor background1 = new Actor() {
				@Override
				public void draw(SpriteBatch batch, float parentAlpha) {
					if(! paused) player1.doMap();
				}
			};
			background1.setSize(Art.WIDTH, Art.HEIGHT);
			stage1.addActor(background1);
			stage1.addActor(player1);
			// The opponent camera uses zoom 4, so the opponent world is drawn at a quarter size,
			// with the view shifted by the negative position.
			OrthographicCamera cam = new OrthographicCamera();
			cam.setToOrtho(false, Art.WIDTH, Art.HEIGHT);
			cam.position.x = -Art.WIDTH*1;
			cam.position.y = -335;
			cam.zoom = 4f;
			stage1.setCamera(cam);
			// Root alpha 0.5 draws the whole opponent view half transparent.
			stage1.getRoot().setColor( 1,1,1,0.5f);
		}
		// This screen, not a stage, receives input and forwards touches to the stages itself.
		Gdx.input.setInputProcessor(this);
		 Gdx.gl.glClearColor(1, 1, 1, 1);
	}
	@Override
	public void hide() {

	}
	/**
	 * Opens the pause menu when the app is paused, only outside PVP and while player.isOver2Type
	 * is not positive.
	 */
	@Override
	public void pause() {		
		if (!Art.isPVP && player.isOver2Type <=0){
			showPause();
		}
	}
	@Override
	public void resume() {
	}
	/**
	 * Null checks are needed because stage1 and player1 exist only in PVP, and the stages exist
	 * only after show().
	 */
	@Override
	public void dispose() {	
		if(stage!=null) stage.dispose();
		if(stage1!=null) stage1.dispose();
		
		if(stage2!=null) stage2.dispose();
		
		if(player!=null)		player.dispose();
		if(player1!=null)		player1.dispose();		
		DataM.dataM.dipose();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		// Returning false leaves the key unconsumed.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			// Back (Escape on the desktop) opens the pause menu under the same rule as pause().
			// It never closes the menu or leaves the screen.
			if(!paused 
					&& player.isOver2Type <=0	)		showPause();	
		}			
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	/**
	 * With the overlay shown, the touch goes to stage2, and a visible tip is dismissed after
	 * forwarding. Otherwise, unless paused, input is ignored while player.mapType is negative,
	 * hero.speedDir is below 2 or hero.readTimeStop is positive. An isOver3Type or isOver2Type
	 * state only arms a press flag for a hit box, and touchUp acts on it.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {		
		if(showState2){
			stage2.touchDown(screenX, screenY, pointer, button);
			if(showTip){
				showTipTime =0;
				showTip = false;
				showState2 = false;
			}
		}else{
			if(( player.mapType <0	|| ( player.hero.speedDir <2|| player.hero.readTimeStop >0) ) && !paused) return false;
			Vector2 vec = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
			preX = vec.x;
			preY = vec.y;	
			if (player.isOver3Type >0){				
				// Centre box: x within 70 units of the middle, y between 220 and 320. touchUp
				// requires the release in the same box.
				if (preX > Art.WIDTH/2-70 && preX <Art.WIDTH/2+70	&& preY >220 && preY <320){					
					 player.isOver3TypePress = 1;
				}
			}else if (player.isOver2Type >0){				
				if (preX > Art.WIDTH/2-70 && preX <Art.WIDTH/2+70	&& preY >220 && preY <320){					
					 player.isOver2TypePress1 = 1;	
				 }
				if (preX >0 && preX <121	&& preY >120 && preY <220){	
					 player.isOver2TypePress2 = 1;	
				}
				if (preX > Art.WIDTH -121 && preX <Art.WIDTH	&& preY >120 && preY <220){	
					 player.isOver2TypePress3 = 1;	
				}
			}else{
				stage.touchDown(screenX, screenY, pointer, button);
				// Double tap: two unpaused touchDowns less than 0.2 s apart spend one unit on
				// reMax; taps at 5.00 and 5.15 differ by 0.15 and trigger it.
				if (!paused && nowInputTime - lastInputTime <0.2f){					
					if(Art.yuNameLevel[4] > 0){
						Art.yuNameLevel[4]--;
						player.reMax();
					}
					nowInputTime =0;					
				}
				lastInputTime = nowInputTime;
			}
		}
		return false;
	}
	/**
	 * Unlike touchDown, this updates preX and preY before the input guard. A box action needs both
	 * its armed flag and a release inside that box, and the flags are cleared on every release.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(showState2){
			stage2.touchUp(screenX, screenY, pointer, button);
		}else{			
			Vector2 vec = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
			preX = vec.x;
			preY = vec.y;	
			if(( player.mapType <0	|| ( player.hero.speedDir <2|| player.hero.readTimeStop >0) ) && !paused) return false;
			if (player.isOver3Type >0){
				if (player.isOver3TypePress ==1 && preX > Art.WIDTH/2-70 && preX <Art.WIDTH/2+70	&& preY >220 && preY <320){					
					 Art.playeSound(3);
					Art.music[1].stop();
					Art.music[2].stop();
						dispose();
						game.setScreen(new UiScreen(game,0));	
				 }
				 player.isOver3TypePress = 0;				
			}else if (player.isOver2Type >0){
				 // Confirming the centre box after the session: adds the player's gold to
				 // Art.gold, stores the score as a high score, saves, disposes and returns to the
				 // UI screen.
				 if (player.isOver2TypePress1 ==1 && preX > Art.WIDTH/2-70 && preX <Art.WIDTH/2+70	&& preY >220 && preY <320){	
					Art.playeSound(3);
					Art.music[1].stop();
					Art.music[2].stop();
							if(Art.isPVP){
								// scorePVP2 is score + t*score/(frametime/1000) with t random in
								// 10..30: score 500, t 20, frametime 2000 gives 500 + 10000/2 =
								// 5500.
								Art.timeStop1PVP = MathUtils.random(10, 30);
								Art.scorePVP2 = (int) (player1.getScore()
										+ (Art.timeStop1PVP*player1.getScore()/(player1.hero.frametime/1000)));
							}
						Art.gold +=player.getGold();
						LocalStorage.putHighscore(player.getScore());
						LocalStorage.save();
						dispose();
						game.setScreen(new UiScreen(game,0));	
				 }
				 if ( player.isOver2TypePress2 ==1 && preX >0 && preX <121	&& preY >120 && preY <220){	
						if(MyGdxGame.statisticsService !=null){
							MyGdxGame.statisticsService.doBanner(5);
						}
					 }
				 if ( player.isOver2TypePress3 ==1 && preX >Art.WIDTH -121 && preX <Art.WIDTH && preY >120 && preY <220){	
						if(MyGdxGame.statisticsService !=null){
							MyGdxGame.statisticsService.doBanner(6);
						}
				}
				 player.isOver2TypePress1 = 0;	
				 player.isOver2TypePress2 = 0;	
				 player.isOver2TypePress3 = 0;	
			}else{
				stage.touchUp(screenX, screenY, pointer, button);				
				// Ends the drag so later touchDragged calls do nothing until the next touchDown.
				preX = -1;
			}
		}

		return false;
	}
	/**
	 * Moves the hero by the stage-space drag delta: from (100, 200) to (110, 195) calls
	 * setHeroX(10) and setHeroY(-5), then stores the new point for the next delta.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(showState2) {
			stage2.touchDragged(screenX, screenY, pointer);
		}else{	
			// Unlike touchDown, the guard also blocks drags while paused.
			if(player.mapType <0 || preX < 0 ||( player.hero.speedDir <2|| player.hero.readTimeStop >0) || paused) return false;
			Vector2 vec = stage.screenToStageCoordinates(new Vector2(screenX, screenY));		
			player.setHeroX(vec.x - preX);
			player.setHeroY(vec.y- preY);
			preX = vec.x;
			preY = vec.y;	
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
	 * The !paused guard stops the menu being rebuilt on repeated calls, such as pause() followed
	 * by the back key. stage2 is cleared and refilled each time. Nothing opens while loading, as
	 * the menu draws the UI textures.
	 */
	public void showPause() {
		if (!paused && loadId >= 100){
			if(MyGdxGame.statisticsService != null
					&& player.isOver2Type <=0){
				MyGdxGame.statisticsService.doBanner(1);
			}
			// Pauses both music tracks and stops sound 4, then rebuilds the overlay: a dimming
			// image, the panel, resume and exit buttons, and the music and sound toggles.
			paused = true;
			Art.music[1].pause();
			Art.music[2].pause();
			Art.sound[4].stop();
			stage2.clear();
			showState2 = true;
			Image imgBack = new Image(Art.alphaBack);
			imgBack.setPosition(0, 0);
			imgBack.setSize(Art.WIDTH, Art.HEIGHT);
			stage2.addActor(imgBack);
			
			Actor actor_over = new Actor() {
				@Override
				public void draw(SpriteBatch batch, float parentAlpha) {			
					if(np==null) np = new NinePatch(Art.uiAdd[0],132,132,64,64);
					// Panel spans the full width from y 240, 330 high, with images centred
					// horizontally at y 550 and 558.
					np.draw(batch, 0, 240, Art.WIDTH, 330);
					batch.draw(Art.uiEr[0],Art.WIDTH/2+ 0-Art.uiEr[0].getRegionWidth()/2,550);
					batch.draw(Art.uiWz[14],Art.WIDTH/2+ 0-Art.uiWz[14].getRegionWidth()/2,558);
				}
			};
			stage2.addActor(actor_over);
			ImageButton btnGo = new ImageButton(
					new TextureRegionDrawable(
							DataM.dataM.textUI[29]
							)
					,new TextureRegionDrawable(DataM.dataM.textUI[30]));
			btnGo.setPosition(Art.WIDTH/2-DataM.dataM.textUI[29].getRegionWidth()
					-50, 280);
	
			stage2.addActor(btnGo);
			btnGo.addListener(new InputListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					Art.playeSound(3);
					paused = false;
					// Resume picks music track 2 when the hero has isBoss or isGet set, and track
					// 1 otherwise.
					if( ! player.hero.isBoss && ! player.hero.isGet){
						Art.playeMusic(1);
					}else{
						Art.playeMusic(2);
					}
					showState2 = false;
				}
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			
			// Both branches add the same exit behaviour; PVP only uses different button textures.
			if(Art.isPVP){
				ImageButton btnGo1 = new ImageButton(
						new TextureRegionDrawable(
								DataM.dataM.textUI[33]
								)
						,new TextureRegionDrawable(DataM.dataM.textUI[34]));
				btnGo1.setPosition(Art.WIDTH/2+50, 280);
		
				stage2.addActor(btnGo1);
				btnGo1.addListener(new InputListener(){
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						Art.playeSound(3);
						Art.music[1].stop();
						Art.music[2].stop();
						dispose();
						game.setScreen(new UiScreen(game,0));
					}
	
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			}else{
				ImageButton btnGo1 = new ImageButton(
						new TextureRegionDrawable(
								DataM.dataM.textUI[31]
								)
						,new TextureRegionDrawable(DataM.dataM.textUI[32]));
				btnGo1.setPosition(Art.WIDTH/2+50, 280);
		
				stage2.addActor(btnGo1);
				btnGo1.addListener(new InputListener(){
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						Art.playeSound(3);
						Art.music[1].stop();
						Art.music[2].stop();
						dispose();
						game.setScreen(new UiScreen(game,0));
					}
	
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			}
			

			if(check_music ==null){
				check_music = new CheckBox("", Art.skin);
				check_music.setPosition(255, Art.HEIGHT-364);
				check_music.addListener(new InputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						// Saves only when the release falls within the checkbox bounds, so
						// dragging off before lifting stores nothing.
						if (x> 0 && x<check_music.getWidth() && y >0 && y < check_music.getHeight()){
							LocalStorage.isMusicOn = check_music.isChecked();
							LocalStorage.save();
						}
						super.touchUp(event, x, y, pointer, button);
					}
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			}
			// Refreshed from LocalStorage on every opening, since the checkbox object is reused.
			check_music.setChecked(LocalStorage.isMusicOn);	
			stage2.addActor(check_music);
	
			if(img_music ==null){						
				img_music = new Image(Art.uiCk[2]);
				img_music.setPosition( 88, Art.HEIGHT - 354);
			}
			stage2.addActor(img_music);
			if(img_ms ==null){						
				img_ms = new Image(Art.uiAdd[9]);
				img_ms.setPosition( 88-10, Art.HEIGHT - 382);
			}
			stage2.addActor(img_ms);		
			if(check_sound ==null){
				check_sound = new CheckBox("", Art.skin);
				check_sound.setPosition(255, Art.HEIGHT-480);
				check_sound.addListener(new InputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						if (x> 0 && x<check_music.getWidth() && y >0 && y < check_music.getHeight()){
							LocalStorage.isSoundOn = check_sound.isChecked();
							LocalStorage.save();
						}				
						super.touchUp(event, x, y, pointer, button);
					}
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return true;
					}
				});
			}
			check_sound.setChecked(LocalStorage.isSoundOn);	
			stage2.addActor(check_sound);		
			
			if(img_sound ==null){						
				img_sound = new Image(Art.uiCk[3]);
				img_sound.setPosition( 88, Art.HEIGHT - 468);
			}
			stage2.addActor(img_sound);
		}
	}

	
	
}
