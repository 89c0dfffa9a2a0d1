/*
 * Supplies the level's tutorial as two text labels. The constructor builds them, hands them to
 * TutorialGroup with setTutorials and then gives it the stage.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceManager;

public class Level111Tutorial extends TutorialGroup {

	public Level111Tutorial(Stage stage) {
		setTutorials(initLevel111Tutorial());
		setStage(stage);
	}

	/**
	 * Reads imgBoard while the constructor is still running, so the board must already be set up
	 * and sized by then. Both labels get the same bounds and so cover the same area.
	 */
	private Array<Actor> initLevel111Tutorial() {
		Array<Actor> tutorial = new Array<Actor>();

		// ---------------------- Label ---------------------------------
		Label.LabelStyle style = ResourceManager
				.getLabelStyle(ResourceLoaders.BF_FB);

		String strTutorial1 = "Tháp cơ bản có giá thành rẻ và có thêm các dị trạng đặt biệt sau khi nâng cấp nhưng sức sát thương thấp, tầm tấn công ngắn, tốc độ tấn công trung bình, rất quan trọng khi mới bắt đầu trận đánh";
		Label lbText1 = new Label(strTutorial1, style);
		// Each label uses half font scale, wrapping and centered alignment, and wraps at half the
		// board's width, centred on the board. The second label repeats the same settings.
		lbText1.setFontScale(0.5f);
		lbText1.setWrap(true);
		lbText1.setAlignment(Align.center);
		lbText1.setBounds(imgBoard.getX() + imgBoard.getWidth() / 4, imgBoard.getY(), imgBoard.getWidth() / 2, imgBoard.getHeight());

		Label lbText2 = new Label(
				"Tháp thần tiễn có giá thành tương đối cao, sức sát thương trung bình nhưng tầm tấn công rất xa, tốc độ tấn công rất nhanh, đặc biệt hiệu quả khi ngăn cản quân bay và những loại quân có lượng máu lớn",
				style);
		lbText2.setFontScale(0.5f);
		lbText2.setWrap(true);
		lbText2.setAlignment(Align.center);
		lbText2.setBounds(imgBoard.getX() + imgBoard.getWidth() / 4, imgBoard.getY(), imgBoard.getWidth() / 2, imgBoard.getHeight());
		// ---------------------- End label ------------------------------

		tutorial.add(lbText1);
		tutorial.add(lbText2);

		return tutorial;
	}

}
