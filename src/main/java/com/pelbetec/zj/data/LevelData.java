/*
 * Holds level tables and enemy animations. loadData reads one level file into levelSx for
 * initShuxing, and loadLevelData reads the shared leveldata table once for getLevelDataShuxing.
 * Both loadEnemy and getLevelDataShuxing fill the same two animation maps, and each loads an enemy
 * atlas only when its key is absent.
 */
package com.pelbetec.zj.data;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelbetec.zj.game.StringTools;

import java.util.HashMap;
import java.util.Vector;

public class LevelData extends Data{
	public float[][] levelSx;
	public HashMap<String, Animation> animation_Enemy = new HashMap<String, Animation>();
	public HashMap<String, Animation> animation_Enemy1 = new HashMap<String, Animation>();
	public LevelData(int mtype) {
		super(mtype);
	}

	public void loadEnemy() {
		
		// Loads enemies 0 to 13, except 8 and 9, from res/plane/d(i+1). The "d" regions go to
		// animation_Enemy and, when present, the "f" regions go to animation_Enemy1 under the same
		// key.
		for (int i = 0; i < 14; i++) {
			if(i==8||i==9) 
				continue;
			if(animation_Enemy.get(""+i)==null){
				TextureAtlas ta = new TextureAtlas("res/plane/d"+(i+1)+"/pack.pack");
				animation_Enemy.put(""+i, new Animation(0.1f, ta.findRegions("d"),2));
				if(ta.findRegions("f").size>0){
					animation_Enemy1.put(""+i, new Animation(0.1f, ta.findRegions("f"),2));
				}
			}
		}
	}
	
	public float[][] levelDataSx;
	public void loadLevelData() {
		// This guard makes the table load once; later calls keep the first table.
		if(levelDataSx!=null) return;
		String Data_All = StringTools.loadText("res/data/leveldata.txt");
		String datas[] = Data_All.trim().split("\r\n");
		levelDataSx = new float[datas.length - 1][9];
		for (int j = 1; j < datas.length; j++) {
			String rwData[] = datas[j].trim().split("\t");
			for (int k = 0; k < rwData.length; k++) {
				levelDataSx[j - 1][k] = Float.parseFloat(rwData[k]);
			}
		}
	}
	
	@Override
	public void loadData(String levelId) {
		// Ids above 4 map to file 3 or 4 by parity, so 5 gives level4 and 6 gives level3. Smaller
		// ids use the string as given, and a non-numeric id throws NumberFormatException.
		String path = "res/data/level"+(Integer.parseInt(levelId)>4?Integer.parseInt(levelId)%2+3:levelId)+".txt";
		String Data_All = StringTools.loadText(path);
		System.out.println("loadData===="+path);
		String datas[] = Data_All.trim().split("\r\n");
		levelSx = new float[datas.length - 1][5];
		for (int j = 1; j < datas.length; j++) {
			String rwData[] = datas[j].trim().split("\t");
			for (int k = 0; k < rwData.length; k++) {
				levelSx[j - 1][k] = Float.parseFloat(rwData[k]);
			}
		}
	}
	
	public Vector<DataBean> initShuxing() {
		Vector<DataBean> vecShuxing = new Vector<DataBean>();
		// Needs loadData first; each row's five columns fill totaltime1, totaltime2, time, type
		// and life.
		for (int i = 0; i < levelSx.length; i++) {
			DataBean db = new DataBean();
			db.totaltime1 = (int) levelSx[i][0];
			db.totaltime2 = (int) levelSx[i][1];
			db.time = (int) levelSx[i][2];
			db.type = (int) levelSx[i][3];
			db.life = (int) levelSx[i][4];
			vecShuxing.add(db);
		}
		return vecShuxing;
	}
	
	public Vector<DataBean> getLevelDataShuxing(int dataId) {
		Vector<DataBean> vecShuxing = new Vector<DataBean>();
		for (int i = 0; i < levelDataSx.length; i++) {
			if(levelDataSx[i][0]==dataId){
				DataBean db = new DataBean();
				db.randnum = (int) levelDataSx[i][1];
				db.px = levelDataSx[i][2];
				db.py = levelDataSx[i][3];
				db.vx = levelDataSx[i][4];
				db.vy = levelDataSx[i][5];
				db.size = (int) levelDataSx[i][6];
				db.life = (int) levelDataSx[i][7];
				db.type = (int) levelDataSx[i][8];
				// Negative types wrap by 11, so -1 becomes 10 before the atlas lookup below.
				if(db.type<0) db.type += 11;
				vecShuxing.add(db);
				if(animation_Enemy.get(""+db.type)==null){
					TextureAtlas ta = new TextureAtlas("res/plane/d"+(db.type+1)+"/pack.pack");
					animation_Enemy.put(""+db.type, new Animation(0.1f, ta.findRegions("d"),2));
					if(ta.findRegions("f").size>0){
						animation_Enemy1.put(""+db.type, new Animation(0.1f, ta.findRegions("f"),2));
					}
				}
			}
		}
		return vecShuxing;
	}

}
