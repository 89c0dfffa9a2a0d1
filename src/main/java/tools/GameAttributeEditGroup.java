/*
 * Editor panel for the global game settings: starting health, gold, zoom, obstacle amount, maximum
 * tower count and three star thresholds, each a text field beside a label. Construction builds
 * every field, then loads the JSON game attribute file into them if it can be read. Write file
 * parses all fields into a new GameAttribute and overwrites the same path, showing a notification
 * for success or for invalid data. Back runs the callback and detaches the panel.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import data.GameAttribute;

import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class GameAttributeEditGroup extends Group{
	TextField tfCoin,tfHealth,tfZoom,tfMaxTowerAmount;

	/**
	 * One threshold per star, at indices 0 to 2.
	 */
	TextField[] tfRoundPassConditionToGetStars=new TextField[3];
	private TextField tfObstacles;
	CallBack cbSetToolScreen;

	public GameAttributeEditGroup(CallBack cbSetToolScreen){
		this.cbSetToolScreen=cbSetToolScreen;
		init();
	}
	/**
	 * Rows are stacked 50 apart, from Health at y 430 down to Max tower amount at 180. Every field
	 * must exist before loadFileIfExist writes into it; otherwise the NullPointerException is
	 * caught there and loading stops.
	 */
	private void init(){
		initRoundPassConditionGroup();
		initHealthGroup();
		initCoinGroup();
		initZoomGroup();
		initMaxTowerAmountGroup();
		initObstacleAmountGroup();
		initBackButton();
		initWriteFileButton();
		loadFileIfExist();
	}

	private void initMaxTowerAmountGroup() {
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbTowerAmount=new Label("Max tower amount",skin);
		lbTowerAmount.setPosition(20,180);
		addActor(lbTowerAmount);

		tfMaxTowerAmount=new TextField("",skin);
		tfMaxTowerAmount.setPosition(lbTowerAmount.getX()+150,lbTowerAmount.getY());
		tfMaxTowerAmount.setMessageText("Max tower amount");
		addActor(tfMaxTowerAmount);
	}

	private void initRoundPassConditionGroup(){
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbRoundCondition=new Label("Stars condition",skin);
		lbRoundCondition.setPosition(20,230);
		addActor(lbRoundCondition);
		for(int i=0;i<3;++i){
			// The default text is 15, 20 and 25 for stars 0, 1 and 2, the same values the write
			// path substitutes for zero.
			tfRoundPassConditionToGetStars[i]=new TextField(""+(15+i*5),skin);
			// Boxes start at x 150, 230 and 310 and are 70 wide, which leaves 10 pixels between
			// them.
			tfRoundPassConditionToGetStars[i].setBounds(150+i*80,lbRoundCondition.getY(),70,25);
			addActor(tfRoundPassConditionToGetStars[i]);
		}
	}
	private void initZoomGroup(){
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbZoom=new Label("Zoom",skin);
		lbZoom.setPosition(20,280);
		addActor(lbZoom);
		tfZoom=new TextField("",skin);
		tfZoom.setPosition(lbZoom.getX()+90,lbZoom.getY());
		tfZoom.setMessageText("Zoom");
		addActor(tfZoom);
	}
	private void initObstacleAmountGroup() {
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbObstacles=new Label("Obstacle",skin);
		lbObstacles.setPosition(20,330);
		addActor(lbObstacles);
		tfObstacles=new TextField("",skin);
		tfObstacles.setPosition(lbObstacles.getX()+90,lbObstacles.getY());
		tfObstacles.setMessageText("Obstacle");
		addActor(tfObstacles);
	}

	private void initBackButton(){
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		TextButton tbtBack=new TextButton("Back",skin);
		tbtBack.setPosition(20,20);
		tbtBack.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The callback runs before this panel detaches from its parent.
				cbSetToolScreen.handle();
				remove();
			}

		});
		addActor(tbtBack);
	}
	/**
	 * Nếu file tồn tại thì đọc lên và điển luôn vào action bar
	 */
	private void loadFileIfExist(){
		try{
			FileHandle fileHandle=Gdx.files.internal(Assets.GAME_ATTRIBUTE_DEFAULT_LOCATE);
			Json json=new Json();
			GameAttribute gameAttribute=json.fromJson(GameAttribute.class, fileHandle);
			
			// Any failure, such as a missing file or fewer than three star entries, is only
			// logged; fields not yet reached keep their empty or default text.
			tfCoin.setText(""+gameAttribute.coin);
			tfHealth.setText(""+gameAttribute.startHealth);
			tfZoom.setText(""+gameAttribute.zoom);
			tfObstacles.setText(""+gameAttribute.obstacleAmount);
			tfMaxTowerAmount.setText(""+gameAttribute.maxTowerAmount);
			for(int i=0;i<3;++i){
				tfRoundPassConditionToGetStars[i].setText(""+gameAttribute.roundConditionToGetStars[i]);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Lưu lại game attribute
	 */
	private void initWriteFileButton() {
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		TextButton tbtWriteFile=new TextButton("Write file",skin);
		tbtWriteFile.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				try{
					// All fields are parsed before the file is opened, so the first unparsable one
					// aborts the save and shows the invalid-data notice with the file untouched.
					GameAttribute gameAttribute=new GameAttribute();
					gameAttribute.startHealth=Integer.parseInt(tfHealth.getText());
					gameAttribute.coin=Integer.parseInt(tfCoin.getText());
					gameAttribute.zoom=Float.parseFloat(tfZoom.getText());
					gameAttribute.obstacleAmount=Integer.parseInt(tfObstacles.getText());
					gameAttribute.maxTowerAmount=Integer.parseInt(tfMaxTowerAmount.getText());
					// A new GameAttribute must already hold a roundConditionToGetStars array of at
					// least three slots, because this loop writes it by index.
					for(int i=0;i<3;++i){
						int val=Integer.parseInt(tfRoundPassConditionToGetStars[i].getText());
						// Zero falls back to the default, so 0 in the third box (i=2) becomes
						// 15+2*5 = 25; any other value, negatives included, is kept.
						gameAttribute.roundConditionToGetStars[i]=val==0?15+i*5:val;
					}
					Json json=new Json();

					// Opening the stream truncates the file at this path, the one read through an
					// internal handle at start. An I/O error here lands in the same catch and
					// shows the same invalid-data message.
					try (Writer writer = new BufferedWriter(
								new OutputStreamWriter(new FileOutputStream(Assets.GAME_ATTRIBUTE_DEFAULT_LOCATE),"utf-8"))) {
						writer.write(json.toJson(gameAttribute, GameAttribute.class));
					}
					NotificationPusher.pushPullUpNotification2Reduce("Ghi file thanh cong!",Assets.textLbStyle);
				}catch(Exception e){
					e.printStackTrace();
					NotificationPusher.pushPullUpNotification2Reduce("Du lieu khong hop le",Assets.textLbStyle);
				}
			}
		});
		tbtWriteFile.setPosition(100,20);
		addActor(tbtWriteFile);
	}

	/**
	 * Khởi tạo nội dung của tiền vào TextField tfCoin và tiếu đề Gold
	 */
	private void initCoinGroup(){
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbCoin=new Label("Gold",skin);
		lbCoin.setPosition(20,380);
		addActor(lbCoin);

		tfCoin=new TextField("",skin);
		tfCoin.setPosition(lbCoin.getX()+90,lbCoin.getY());
		tfCoin.setMessageText("Gold");
		addActor(tfCoin);
	}
	/**
	 * Khởi tạo nội dung máu vào TextField tfHealth và tiêu đề Health
	 */
	private void initHealthGroup(){
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbHealth=new Label("Health",skin);
		lbHealth.setPosition(20,430);
		addActor(lbHealth);

		tfHealth=new TextField("",skin);
		tfHealth.setMessageText("Health");
		tfHealth.setPosition(lbHealth.getX()+90,lbHealth.getY());
		addActor(tfHealth);
	}
}
