/*
 * Persists settings, the account, a local top-ten score list and the progress held in Art in one
 * Preferences store. save writes every field and flushes. load reads each key back, using the
 * current value as the default. putHighscore changes only the in-memory list, so a later save is
 * needed to keep a new score.
 */
package com.pelbetec.zj.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Settings, account, local scores and the player's progress held in Art, kept in Preferences.
 */
public class LocalStorage {
	public static boolean isMusicOn = true, isSoundOn = true;
	public static String user = "", pass = "";
	/** Highest first, at most MAX_SCORES, each with the time it was made. */
	public static int[] localScores = new int[0];
	public static String[] localTimes = new String[0];
	static final int MAX_SCORES = 10;

	static Preferences prefs() {
		// The same named store is fetched on every call, so save and load always use the same
		// preferences.
		return Gdx.app.getPreferences("zj");
	}

	/** Enters a finished game's score into the ordered list. */
	public static void putHighscore(int score) {
		int pos = 0;
		// pos stops at the first entry lower than score, so a tie goes after the existing equal
		// scores.
		while (pos < localScores.length && localScores[pos] >= score)
			pos++;
		// A full list whose ten entries all reach the new score leaves it out.
		if (pos >= MAX_SCORES)
			return;
		// A full list loses its last entry. For example, [300,200,100] with 150 gives pos 2 and
		// [300,200,150,100].
		int n = Math.min(localScores.length + 1, MAX_SCORES);
		int[] scores = new int[n];
		String[] times = new String[n];
		for (int i = 0; i < n; i++) {
			// Entries after pos are read from one slot earlier, which shifts them down by one.
			int from = i < pos ? i : i - 1;
			scores[i] = i == pos ? score : localScores[from];
			times[i] = i == pos ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())
					: localTimes[from];
		}
		localScores = scores;
		localTimes = times;
	}

	public static void save() {
		Preferences p = prefs();
		p.putBoolean("music", isMusicOn);
		p.putBoolean("sound", isSoundOn);
		p.putString("user", user);
		p.putString("pass", pass);
		StringBuilder scores = new StringBuilder();
		for (int i = 0; i < localScores.length; i++)
			scores.append(localScores[i]).append('\t').append(localTimes[i]).append('\n');
		p.putString("scores", scores.toString());
		p.putInteger("gold", Art.gold);
		p.putInteger("tili", Art.tili);
		p.putInteger("yuId", Art.yuId);
		p.putInteger("cwId", Art.cwId);
		for (int i = 0; i < Art.yuNameLevel.length; i++)
			p.putInteger("yu" + i, Art.yuNameLevel[i]);
		for (int i = 0; i < Art.cwNameLevel.length; i++)
			p.putInteger("cw" + i, Art.cwNameLevel[i]);
		p.putInteger("xh", Art.times_xh);
		p.putInteger("jd", Art.times_jd);
		p.putInteger("hy", Art.times_hy_max);
		p.putFloat("yjJl", Art.yjJl);
		p.putFloat("yjJlMax", Art.yjJlMax);
		p.flush();
	}

	/** Reads back what save wrote; missing keys keep the current values. */
	public static void load() {
		Preferences p = prefs();
		isMusicOn = p.getBoolean("music", isMusicOn);
		isSoundOn = p.getBoolean("sound", isSoundOn);
		user = p.getString("user", user);
		pass = p.getString("pass", pass);
		String[] rows = p.getString("scores", "").split("\n");
		// Splitting an empty string yields one empty element, which counts as no scores. A
		// trailing newline adds no element, because split drops trailing empty strings.
		int n = rows[0].length() == 0 ? 0 : rows.length;
		localScores = new int[n];
		localTimes = new String[n];
		for (int i = 0; i < n; i++) {
			String[] cols = rows[i].split("\t");
			localScores[i] = Integer.parseInt(cols[0]);
			localTimes[i] = cols[1];
		}
		Art.gold = p.getInteger("gold", Art.gold);
		Art.tili = p.getInteger("tili", Art.tili);
		Art.yuId = p.getInteger("yuId", Art.yuId);
		Art.cwId = p.getInteger("cwId", Art.cwId);
		for (int i = 0; i < Art.yuNameLevel.length; i++)
			Art.yuNameLevel[i] = p.getInteger("yu" + i, Art.yuNameLevel[i]);
		for (int i = 0; i < Art.cwNameLevel.length; i++)
			Art.cwNameLevel[i] = p.getInteger("cw" + i, Art.cwNameLevel[i]);
		Art.times_xh = p.getInteger("xh", Art.times_xh);
		Art.times_jd = p.getInteger("jd", Art.times_jd);
		Art.times_hy_max = p.getInteger("hy", Art.times_hy_max);
		Art.yjJl = p.getFloat("yjJl", Art.yjJl);
		Art.yjJlMax = p.getFloat("yjJlMax", Art.yjJlMax);
	}
}
