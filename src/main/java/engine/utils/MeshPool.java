/*
 * Reuses objects by class. obtain pops the last freed object of the asked class or else asks the
 * factory, and free pushes an object onto the list of its own runtime class.
 */
package engine.utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Pool of objects of several classes, one free list per class. New objects come from the
 * factory; Poolable objects are reset when they are freed.
 */
public class MeshPool {
	private final Factory factory;
	private final HashMap<Class<?>, ArrayList<Object>> freeObjects = new HashMap<Class<?>, ArrayList<Object>>();

	public MeshPool(Factory factory) {
		this.factory = factory;
	}

	public <T> T obtain(Class<T> type) {
		ArrayList<Object> free = freeObjects.get(type);
		if (free == null || free.isEmpty()) {
			return factory.newObject(type);
		}
		return type.cast(free.remove(free.size() - 1));
	}

	public void free(Object object) {
		if (object instanceof Poolable) {
			((Poolable) object).reset();
		}
		// Keyed by getClass(), so obtain of a superclass never returns a freed subclass object;
		// freeing one object twice puts it in the list twice.
		ArrayList<Object> free = freeObjects.get(object.getClass());
		if (free == null) {
			free = new ArrayList<Object>();
			freeObjects.put(object.getClass(), free);
		}
		free.add(object);
	}

	public void clear() {
		// Drops only the free lists; objects already handed out are not tracked.
		freeObjects.clear();
	}
}
