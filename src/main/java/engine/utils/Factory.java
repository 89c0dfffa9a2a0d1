package engine.utils;

/**
 * Creates the objects that a MeshPool hands out when it has none of that class left.
 */
public interface Factory {
	<T> T newObject(Class<T> type);
}
