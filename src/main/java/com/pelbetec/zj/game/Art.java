/*
 * Holds every shared asset, data table and piece of player progress in static fields. Loading runs
 * in steps: init reads the real screen size and restores saved progress. load reads the loading
 * screen's atlas at once and queues the remaining atlases, music, sounds and particle files in an
 * AssetManager. update, called each frame, fills the asset fields through loaded once the manager
 * reports completion. Shop purchases and stat lookups work on the progress fields, which
 * LocalStorage saves and restores.
 */
package com.pelbetec.zj.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.pelbetec.zj.actors.ScrollItem;

/**
 * Assets, tables and the player's progress, all static. init and load start the loading; update
 * runs each frame until isLoaded.
 */
public class Art {
	/**
	 * The fixed virtual stage size. Objects are culled 100 px outside it, and the desktop window
	 * uses it.
	 */
	public static final int WIDTH = 480, HEIGHT = 800;
	/** The real screen size. */
	public static int WIDTH_ME = WIDTH, HEIGHT_ME = HEIGHT;
	public static final int YU_W_NUM = 4, PET_W_NUM = 4;
	public static int startLevelId = 1;
	public static float imageScal = 0.8f;

	/**
	 * Each load call creates a new manager, so loading again queues everything afresh.
	 */
	static AssetManager manager;
	/**
	 * Stays false until loaded has run. init resets it, and update polls the manager only while it
	 * is false.
	 */
	public static boolean isLoaded;
	public static BitmapFont font, fontNum, fontNum1, fontNum2, fontNum3, fontNum4;
	public static Skin skin;
	public static TextureRegion[] login, uiAdd, uiEr, uiWz, uiXz, uiSc, uiSel, uiStart, uiCk, uiPh, uiGm;
	public static TextureRegion backgroud, uiBack, alphaBack, head;
	public static TextureRegion gb;
	public static Animation animation_gameLoading;
	public static Animation[] animation_player1, animation_player2, animation_player3, animation_pet;
	public static Music[] music;
	public static Sound[] sound;
	public static ParticleEffectPool effect1Pool, effect2Pool, effect3Pool, effect4Pool, effect5Pool,
			effect6Pool, effect7Pool, effect8Pool, effect9Pool;
	public static ScrollItem scrollItem;
	/** No source of friends exists, so the list stays empty. */
	public static Array<String> friends = new Array<String>();

	// profile
	public static String zh = "", nc = "Pilot", vsZh = "";
	// progress; yuNameLevel[4] is the bomb count
	public static int gold = 1000, tili = 5, yuId = 0, cwId = 0;
	/**
	 * Levels of the four roles indexed by yuId, followed by the bomb count at index 4, which shop
	 * item 2 increases.
	 */
	public static int[] yuNameLevel = { 1, 0, 0, 0, 3 };
	public static int[] cwNameLevel = { 1, 0, 0, 0 };
	/**
	 * Counters that shop items 3, 4 and 5 increase.
	 */
	public static int times_xh, times_jd, times_hy_max;
	/** Protection seconds bought in the shop. */
	public static float yjJl, yjJlMax;
	public static boolean yjFlag;

	// tables
	public static String[] yuName_w_ch = { "Falcon", "Tiger", "Thunder", "Phoenix" };
	public static String[] yuName_w_des = { "A light fighter with\nfast straight shots.",
			"A heavy fighter with\na wide spread.", "A striker whose robot\nfires homing missiles.",
			"The strongest fighter,\nfast and hard-hitting." };
	public static String[] petName_w_ch = { "Sparrow", "Hornet", "Owl", "Dragonfly" };
	public static String[] petName_w_des = { "Two small drones that\nfire beside you.",
			"Drones with faster\nshots.", "Drones with heavier\nshots.", "The best drones,\nfast and heavy." };
	public static String[] allName = { "Life", "Attack", "Speed" };
	/**
	 * Bar maxima per role. getShuxing reads these same tables for pets too, indexed by the pet's
	 * id.
	 */
	public static int[] yuHpMax = { 1000, 1200, 1400, 1600 };
	public static int[] yuAttMax = { 100, 130, 160, 200 };
	public static int[] yuSpeedMax = { 100, 110, 120, 130 };
	public static int[] yuRankMax = { 10, 10, 10, 10 };
	public static int[] petRankMax = { 10, 10, 10, 10 };
	/**
	 * Prices indexed like the role and pet tables; index 0 costs nothing.
	 */
	public static int[] yuPrice = { 0, 2000, 4000, 8000 };
	public static int[] petPrice = { 0, 1000, 3000, 6000 };
	public static String[] sc_name = { "Stamina", "Protection", "Bomb", "Energy cell", "Speed chip",
			"Friend slot" };
	public static String[] sc_des = { "Adds 1 stamina point", "10 s of protection in play",
			"Clears the screen once", "Adds 1 energy cell", "Adds 1 speed chip", "Adds 1 friend slot" };
	/**
	 * Prices of the six shop items, in the same order as sc_name and sc_des. That index is also
	 * the id that doShop switches on.
	 */
	public static int[] sc_price = { 50, 100, 150, 200, 300, 500 };

	// flags
	public static boolean isRefresh;
	public static String showTipInfo, showTipLogin;
	public static boolean isPVP, closePVP, vsOk;
	public static int netPVP, diePVP, scorePVP1, scorePVP2, goldPVP1;
	public static float vsTime, timePVP, timeStop1PVP, timeStop2PVP;

	public static void init() {
		// Read before the assets load, so later layout can use the real window size rather than
		// the 480 by 800 stage.
		WIDTH_ME = Gdx.graphics.getWidth();
		HEIGHT_ME = Gdx.graphics.getHeight();
		// Progress fields keep the defaults above only where no saved key exists.
		LocalStorage.load();
		isLoaded = false;
	}

	/** Loads the loading screen's art now and queues the rest for update. */
	public static void load() {
		// Read synchronously, so the loading screen can draw its background and animation before
		// the manager has anything ready.
		TextureAtlas ta = new TextureAtlas("res/ui/loading.pack");
		backgroud = ta.findRegion("backgroud");
		animation_gameLoading = new Animation(0.1f, ta.findRegions("loading"));
		manager = new AssetManager();
		manager.load("res/ui/ui.pack", TextureAtlas.class);
		manager.load("res/role/role.pack", TextureAtlas.class);
		// Music and sound files are numbered from 0, but the particle files run from 1 to 9.
		// loaded must fetch the same names.
		for (int i = 0; i < 3; i++)
			manager.load("res/music/music" + i + ".wav", Music.class);
		for (int i = 0; i < 10; i++)
			manager.load("res/sound/sound" + i + ".wav", Sound.class);
		for (int i = 1; i <= 9; i++)
			manager.load("res/eff/e" + i + ".p", ParticleEffect.class);
	}

	public static void update() {
		// manager.update loads a slice on each call and returns true only when the queue is empty.
		// The !isLoaded check keeps loaded from running twice.
		if (!isLoaded && manager.update()) {
			loaded();
			// Set only after loaded, so code waiting on isLoaded sees every asset field filled.
			isLoaded = true;
		}
	}

	private static void loaded() {
		TextureAtlas ta = manager.get("res/ui/ui.pack", TextureAtlas.class);
		// Each count must match the numbered regions in the atlas; findRegion gives null for a
		// missing index.
		login = regions(ta, "login", 22);
		uiAdd = regions(ta, "uiAdd", 12);
		uiEr = regions(ta, "uiEr", 16);
		uiWz = regions(ta, "uiWz", 24);
		uiXz = regions(ta, "uiXz", 12);
		uiSc = regions(ta, "uiSc", 6);
		uiSel = regions(ta, "uiSel", 4);
		uiStart = regions(ta, "uiStart", 8);
		uiCk = regions(ta, "uiCk", 4);
		uiPh = regions(ta, "uiPh", 7);
		uiGm = regions(ta, "uiGm", 4);
		uiBack = ta.findRegion("uiBack");
		alphaBack = ta.findRegion("alphaBack");
		head = ta.findRegion("head");
		gb = ta.findRegion("gb");

		ta = manager.get("res/role/role.pack", TextureAtlas.class);
		animation_player1 = new Animation[YU_W_NUM];
		animation_player2 = new Animation[YU_W_NUM];
		animation_player3 = new Animation[YU_W_NUM];
		for (int i = 0; i < YU_W_NUM; i++) {
			// Plane, robot and pet animations loop; the change animation is built without the loop
			// mode.
			animation_player1[i] = new Animation(0.1f, ta.findRegions("plane" + (i + 1)), Animation.LOOP);
			animation_player2[i] = new Animation(0.1f, ta.findRegions("robot" + (i + 1)), Animation.LOOP);
			animation_player3[i] = new Animation(0.1f, ta.findRegions("change" + (i + 1)));
		}
		animation_pet = new Animation[PET_W_NUM];
		for (int i = 0; i < PET_W_NUM; i++)
			animation_pet[i] = new Animation(0.1f, ta.findRegions("pet" + (i + 1)), Animation.LOOP);

		music = new Music[3];
		for (int i = 0; i < music.length; i++)
			music[i] = manager.get("res/music/music" + i + ".wav", Music.class);
		sound = new Sound[10];
		for (int i = 0; i < sound.length; i++)
			sound[i] = manager.get("res/sound/sound" + i + ".wav", Sound.class);

		ParticleEffectPool[] pools = new ParticleEffectPool[9];
		for (int i = 0; i < pools.length; i++)
			pools[i] = new ParticleEffectPool(manager.get("res/eff/e" + (i + 1) + ".p", ParticleEffect.class), 4, 100);
		// Pool n wraps file en.p, so effect4Pool is the e4 effect that Effect uses for type 1.
		effect1Pool = pools[0];
		effect2Pool = pools[1];
		effect3Pool = pools[2];
		effect4Pool = pools[3];
		effect5Pool = pools[4];
		effect6Pool = pools[5];
		effect7Pool = pools[6];
		effect8Pool = pools[7];
		effect9Pool = pools[8];

		// Each font is a separate default BitmapFont, so a color or scale set on one leaves the
		// others unchanged.
		font = new BitmapFont();
		fontNum = new BitmapFont();
		fontNum1 = new BitmapFont();
		fontNum1.setColor(Color.YELLOW);
		fontNum2 = new BitmapFont();
		fontNum2.setScale(1.5f);
		fontNum3 = new BitmapFont();
		fontNum3.setScale(2);
		fontNum4 = new BitmapFont();
		fontNum4.setColor(Color.ORANGE);

		skin = new Skin();
		skin.add("default", new ScrollPaneStyle());
		// uiCk[0] is the unchecked image and uiCk[1] the checked one.
		skin.add("default", new CheckBoxStyle(new TextureRegionDrawable(uiCk[0]),
				new TextureRegionDrawable(uiCk[1]), font, Color.WHITE));
		scrollItem = new ScrollItem();
	}

	private static TextureRegion[] regions(TextureAtlas ta, String name, int n) {
		TextureRegion[] r = new TextureRegion[n];
		for (int i = 0; i < n; i++)
			r[i] = ta.findRegion(name, i);
		return r;
	}

	/** The avatar of an account. */
	public static TextureRegion getImg(String account) {
		// The account is ignored; every account gets the same head region.
		return head;
	}

	/** Loops track i: 0 menu, 1 game, 2 boss. */
	public static void playeMusic(int i) {
		// The setting is checked on each call, so turning music off only keeps new tracks from
		// starting here.
		if (LocalStorage.isMusicOn) {
			music[i].setLooping(true);
			music[i].play();
		}
	}

	public static void playeSound(int i) {
		// i must be below 10, the number of sound files loaded.
		if (LocalStorage.isSoundOn)
			sound[i].play();
	}

	/**
	 * Attribute 0 life, 1 attack, 2 speed of a role or pet at its level: half the bar maximum at
	 * level 0, the whole at the rank maximum.
	 */
	public static float getShuxing(boolean isRole, int id, int attr) {
		// Example: role 0 at level 1 with rank maximum 10 has life 1000 × (10 + 1) / 20 = 550.
		// Level 0 gives 500, and level 10 gives the full 1000.
		int level = isRole ? yuNameLevel[id] : cwNameLevel[id];
		int rankMax = isRole ? yuRankMax[id] : petRankMax[id];
		// Any attr other than 0 or 1 reads the speed table.
		float max = attr == 0 ? yuHpMax[id] : attr == 1 ? yuAttMax[id] : yuSpeedMax[id];
		return max * (rankMax + level) / (2f * rankMax);
	}

	/** Sets the coins left after buying shop item id and applies it count times. */
	public static void doShop(int id, int goldLeft, int count) {
		// The caller computes the remaining coins; this method only stores them.
		gold = goldLeft;
		for (int i = 0; i < count; i++) {
			switch (id) {
			case 0:
				tili++;
				break;
			case 1:
				// Each unit adds 10 s and sets the maximum to the new total, so two units starting
				// from 0 give yjJl = yjJlMax = 20.
				yjJl += 10;
				yjJlMax = yjJl;
				yjFlag = true;
				break;
			case 2:
				yuNameLevel[4]++;
				break;
			case 3:
				times_xh++;
				break;
			case 4:
				times_jd++;
				break;
			case 5:
				times_hy_max++;
				break;
			}
		}
		// Saved once, after all units are applied.
		LocalStorage.save();
	}
}
