/*
 * Holds game data and art. Construction publishes the instance in the static dataM and loads the
 * hero and pet tables, while level data is only created and left for callers to load per level.
 * The bullet, blade-effect and UI load methods can be called independently, and dipose releases
 * whichever atlases were loaded.
 */
package com.pelbetec.zj.data;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class DataM {
	TextureAtlas zdta,djta,ta;
	public Animation[] shoot_dj;
	public HashMap<String, Animation> animation_zd;
	public TextureRegion[] textUI;
	public HeroData data_hero;
	public LevelData data_level;
	public PetData data_pet;
	
	public static DataM dataM;
	public DataM() {
		dataM = this;
		loadData();
	}
	
	private void loadData() {
		data_hero = new HeroData(Data.DATA_HERO);
		data_hero.loadData("");
		
		data_pet = new PetData(Data.DATA_PET);
		data_pet.loadData("");
		
		data_level = new LevelData(Data.DATA_LEVEL);
	}
	
	/**加载子弹*/
	public void loadShoot() {
		animation_zd = new HashMap<String, Animation>();
		zdta = new TextureAtlas("res/plane/shoot.pack");
		// Keys are decimal strings matching the region names: 0–12, then 100–102, 200–204,
		// 300–302, 400–402, 500–502 and 600–601, each built from the regions named "type" plus the
		// key.
		for (int i = 0; i < 13; i++) {
			animation_zd.put(""+i, new Animation(0.1f, zdta.findRegions("type"+i),2));
		}
		
		for (int i = 0; i < 3; i++) {
			animation_zd.put(""+(i+100), new Animation(0.1f, zdta.findRegions("type"+(i+100)),2));
		}
		for (int i = 0; i < 5; i++) {
			animation_zd.put(""+(i+200), new Animation(0.1f, zdta.findRegions("type"+(i+200)),2));
		}
		for (int i = 0; i < 3; i++) {
			animation_zd.put(""+(i+300), new Animation(0.1f, zdta.findRegions("type"+(i+300)),2));
		}
		for (int i = 0; i < 3; i++) {
			animation_zd.put(""+(i+400), new Animation(0.1f, zdta.findRegions("type"+(i+400)),2));
		}
		for (int i = 0; i < 3; i++) {
			animation_zd.put(""+(i+500), new Animation(0.1f, zdta.findRegions("type"+(i+500)),2));
		}
		for (int i = 0; i < 2; i++) {
			animation_zd.put(""+(i+600), new Animation(0.1f, zdta.findRegions("type"+(i+600)),2));
		}
	}
	
	/**加载刀剑陷阱特效*/
	public void loadDj() {
		djta = new TextureAtlas("res/eff/dj.pack");
		shoot_dj = new Animation[10];
		for (int i = 0; i < shoot_dj.length; i++) {
			shoot_dj[i] = new Animation(0.1f, djta.findRegions("dj"+i),2);
		}
	}
	
	/**加载UI*/
	public void loadUI() {
		ta = new TextureAtlas("res/map/game.pack");
		textUI = new TextureRegion[35];
		for (int i = 0; i < textUI.length; i++) {
			// Regions come from sprites named game1 to game35, so index i holds game(i+1).
			textUI[i] = new TextureRegion(ta.createSprite("game"+(i+1)));
			textUI[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	
	public void dipose() {
		// Each atlas is checked for null, so this works whether or not its load method ever ran.
		if(zdta!=null){
			zdta.dispose();
			animation_zd.clear();
			animation_zd = null;
		}
		if(djta!=null) djta.dispose();
		if(ta!=null) {
			ta.dispose();
			textUI = null;
		}
	}
}
