/*
 * Loads per-hero stat tables from text files into float arrays and turns the rows for a given rank
 * into DataBean lists. Each hero has two tables, heroSx and heroPSx. The constructor only sizes
 * the outer arrays, so loadData must run before initShuxing.
 */
package com.pelbetec.zj.data;

import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.StringTools;

import java.util.Vector;

public class HeroData extends Data{
	public float[][][] heroSx;
	public float[][][] heroPSx;
	
	public HeroData(int mtype) {
		super(mtype);
		heroSx = new float[Art.YU_W_NUM][][];
		heroPSx = new float[Art.YU_W_NUM][][];
	}

	@Override
	public void loadData(String strPath) {
		for (int i = 0; i < Art.YU_W_NUM; i++) {
			String Data_All = StringTools.loadText("res/data/hero"+(i+1)+".txt");
			// Lines are split on CRLF and fields on tabs. The first line is a header and is
			// skipped, so a header-only file yields zero rows.
			String datas[] = Data_All.trim().split("\r\n");
			heroSx[i] = new float[datas.length - 1][9];
			for (int j = 1; j < datas.length; j++) {
				String rwData[] = datas[j].trim().split("\t");
				for (int k = 0; k < rwData.length; k++) {
					heroSx[i][j - 1][k] = Float.parseFloat(rwData[k]);
				}
			}
		}
		for (int i = 0; i < Art.YU_W_NUM; i++) {
			String Data_All = StringTools.loadText("res/data/heroP"+(i+1)+".txt");
			String datas[] = Data_All.trim().split("\r\n");
			heroPSx[i] = new float[datas.length - 1][10];
			for (int j = 1; j < datas.length; j++) {
				String rwData[] = datas[j].trim().split("\t");
				for (int k = 0; k < rwData.length; k++) {
					heroPSx[i][j - 1][k] = Float.parseFloat(rwData[k]);
				}
			}
		}
	}
	
	/**
	 * Picks rows whose column 0 equals heroRank exactly, with isPlane choosing heroSx over
	 * heroPSx. Columns 1 to 8 fill time, position, speed, size, life and type, and no match gives
	 * an empty Vector.
	 */
	public Vector<DataBean> initShuxing(boolean isPlane, int heroId,float heroRank) {
		Vector<DataBean> vecShuxing = new Vector<DataBean>();
		if(isPlane){
			for (int i = 0; i < heroSx[heroId].length; i++) {
				if(heroSx[heroId][i][0]==heroRank){
					DataBean db = new DataBean();
					db.time = (int) heroSx[heroId][i][1];
					db.px = heroSx[heroId][i][2];
					db.py = heroSx[heroId][i][3];
					db.vx = heroSx[heroId][i][4];
					db.vy = heroSx[heroId][i][5];
					db.size = (int) heroSx[heroId][i][6];
					db.life = (int) heroSx[heroId][i][7];
					db.type = (int) heroSx[heroId][i][8];
					db.totaltime1 = 0;
					// i is the row index in the whole table, so only a match on row 0 keeps
					// totaltime2 at 0; for example, row 3 with time 30 gets totaltime2 30.
					if (i > 0)
						db.totaltime2 = db.time;
					vecShuxing.add(db);
				}
			}
		}else{
			for (int i = 0; i < heroPSx[heroId].length; i++) {
				if(heroPSx[heroId][i][0]==heroRank){
					DataBean db = new DataBean();
					db.time = (int) heroPSx[heroId][i][1];
					db.px = heroPSx[heroId][i][2];
					db.py = heroPSx[heroId][i][3];
					db.vx = heroPSx[heroId][i][4];
					db.vy = heroPSx[heroId][i][5];
					db.size = (int) heroPSx[heroId][i][6];
					db.life = (int) heroPSx[heroId][i][7];
					db.type = (int) heroPSx[heroId][i][8];
					db.totaltime1 = 0;
					if (i > 0)
						db.totaltime2 = db.time;
					vecShuxing.add(db);
				}
			}
		}
		
		return vecShuxing;
	}

}
