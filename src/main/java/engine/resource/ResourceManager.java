/*
 * Static wrapper around one libGDX AssetManager. Screens queue ResourceLoader entries with
 * loadScreenAssets, call updateManager until it returns true, and then fetch finished assets by
 * path through the get methods. Every method reads the current manager field, which
 * setAssetManager can replace.
 */
package engine.resource;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import engine.utils.D;

import utils.Flag;

public class ResourceManager {
	public static AssetManager manager = new AssetManager();

	public static void setAssetManager(AssetManager assetManager) {
		ResourceManager.manager = assetManager;
	}

	/**
	 * AssetManager.get throws when the asset at this path has not finished loading.
	 */
	public synchronized static <T> T get(ResourceLoader resourceLoader,
			Class<T> type) {
		return manager.get(resourceLoader.pathName, type);
	}
	
	public static BitmapFont getBitmapFont(ResourceLoader rlFont) {
		return ResourceManager.get(rlFont, BitmapFont.class);
	}
	
	/**
	 * Builds a new white-tinted style on each call, so labels pooled by NotificationPusher under
	 * one result never match another call's result.
	 */
	public static Label.LabelStyle getLabelStyle(ResourceLoader rlFont) {
		BitmapFont font = ResourceManager.get(rlFont, BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		return style;
	}

	public synchronized static <T> T get(String pathName, Class<T> type) {
		return manager.get(pathName, type);
	}

	public synchronized static <T> void load(String fileName, Class<T> type) {
		manager.load(fileName, type);
	}

	/**
	 * Queues only; the asset is not ready until updateManager has returned true.
	 */
	private static void loadAsset(ResourceLoader rl) {
		manager.load(rl.pathName, rl.clazz);
	}

	private static void unloadAsset(ResourceLoader asset) {
		manager.unload(asset.pathName);
	}

	private static boolean isLoadedAsset(ResourceLoader asset) {
		return manager.isLoaded(asset.pathName, asset.clazz);
	}
	
	 public static void loadScreenAssets(Array<ResourceLoader> array) {
	        for (ResourceLoader asset : array) {
	            loadAsset(asset);
	        }
	    }

	 /**
	  * A null list only logs a message, and in test mode nothing is unloaded.
	  */
	 public static void unloadScreenAssets(Array<ResourceLoader> array) {
	        if (array == null) {
	        	D.out("screen khong phu hop de unload! ");
	              return;
	        }
	        
	        if(Flag.isTestMode) {
        		return;
        	}
	        
	        for (ResourceLoader asset : array) {
	            // unload asset
	        	unloadAsset(asset);
	        }  
	 }
	    
	    /**
	     * Each call does one step of queued loading and returns true once every queued asset is
	     * loaded.
	     */
	    public static boolean updateManager() {
	    	return manager.update();
	    }
	    
	    public static Texture getTexture(ResourceLoader resourceLoader) {
	    	return ResourceManager.get(resourceLoader, Texture.class);
	    }
}
