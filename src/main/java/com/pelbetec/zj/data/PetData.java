/*
 * Loads each pet's stat table from numbered pet text files and returns the rows for a given pet
 * and rank as DataBean lists; loadData must run before initShuxing.
 */
package com.pelbetec.zj.data;

import com.pelbetec.zj.game.Art;
import com.pelbetec.zj.game.StringTools;

import java.util.Vector;

public class PetData extends Data{
	public float[][][] petSx;
	
	public PetData(int mtype) {
		super(mtype);
		petSx = new float[Art.PET_W_NUM][][];
	}

	@Override
	public void loadData(String strPath) {
		for (int i = 0; i < Art.PET_W_NUM; i++) {
			String Data_All = StringTools.loadText("res/data/pet"+(i+1)+".txt");
			String datas[] = Data_All.trim().split("\r\n");
			// Ten columns are allocated per row, but initShuxing reads only columns 0 to 8.
			petSx[i] = new float[datas.length - 1][10];
			for (int j = 1; j < datas.length; j++) {
				String rwData[] = datas[j].trim().split("\t");
				for (int k = 0; k < rwData.length; k++) {
					petSx[i][j - 1][k] = Float.parseFloat(rwData[k]);
				}
			}
		}
	}
	
	public Vector<DataBean> initShuxing(int petId,float petRank) {
		Vector<DataBean> vecShuxing = new Vector<DataBean>();
		for (int i = 0; i < petSx[petId].length; i++) {
			if(petSx[petId][i][0]==petRank){
				DataBean db = new DataBean();
				db.time = (int) petSx[petId][i][1];
				db.px = petSx[petId][i][2];
				db.py = petSx[petId][i][3];
				db.vx = petSx[petId][i][4];
				db.vy = petSx[petId][i][5];
				db.size = (int) petSx[petId][i][6];
				db.life = (int) petSx[petId][i][7];
				db.type = (int) petSx[petId][i][8];
				db.totaltime1 = 0;
				// i counts all rows, so only a match on row 0 leaves totaltime2 at 0.
				if (i > 0)
					db.totaltime2 = db.time;
				vecShuxing.add(db);
			}
		}
		return vecShuxing;
	}

}
