package engine.input;

import com.badlogic.gdx.InputProcessor;

/**
 * 
 * Interface cho 1 projected input processor. (ko follow camera, camera chi di chuyen trong scene).
 */
public interface ProjectedInputProcessor extends InputProcessor {
	
}
