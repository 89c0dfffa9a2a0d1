/*
 * Pairs an asset path with the class the asset manager should load it as.
 */
package engine.resource;

public class ResourceLoader {
	public String pathName;
	public Class clazz;

	public ResourceLoader(String pathName, Class clazz) {
		this.pathName = pathName;
		this.clazz = clazz;
	}
}
