package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * A fixed pool of one kind of GameObject, named by its class.
 */
public class ObjectsArray {
	GameObject[] objects;

	public ObjectsArray(String name, int max, Player p) {
		objects = new GameObject[max];
		try {
			Class<?> c = Class.forName(GameObject.class.getPackage().getName() + "." + name);
			for (int i = 0; i < max; i++)
				objects[i] = (GameObject) c.getConstructor(Player.class).newInstance(p);
		} catch (Exception e) {
			throw new GdxRuntimeException(e);
		}
	}

	public int getArrayMax() {
		return objects.length;
	}

	public GameObject getObject(int i) {
		return objects[i];
	}

	/** A free object, or null when all are in use. */
	public GameObject getEmpty() {
		for (GameObject o : objects)
			if (!o.exist)
				return o;
		return null;
	}

	public void allMove() {
		for (GameObject o : objects)
			if (o.exist)
				o.move();
	}

	public void allDraw(SpriteBatch batch) {
		for (GameObject o : objects)
			if (o.exist)
				o.draw(batch);
	}

	/** Clears all without erase's side effects. */
	public void allErase() {
		for (GameObject o : objects)
			o.exist = false;
	}

	public void allEraseWith(int t) {
		for (GameObject o : objects)
			if (o.exist)
				o.eraseWithEffect(t);
	}
}
