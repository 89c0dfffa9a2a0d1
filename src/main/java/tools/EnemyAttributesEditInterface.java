/*
 * Screen for editing the attributes of every enemy type. It builds one EnemyAttributesEditGroup
 * per type, fills each from the JSON enemy data file, and shows one at a time according to the
 * select box. Write file collects every group into an EnemiesAttributes and overwrites the same
 * path as JSON, then reports success or the failing entry in a notification. Back runs the exit
 * callback and detaches this screen.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;
import engine.utils.D;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import manager.GameAttributeManager;

public class EnemyAttributesEditInterface extends Group{
	SelectBox sbEnemySelect;
	EnemyAttributesEditGroup[] enemyAttributesGroups;
	TextButton tbtBack,tbtOverwrite;
	CallBack cbExit;
	public EnemyAttributesEditInterface(CallBack cbExit){
		this.cbExit=cbExit;
		// init must run first, because loadDataFromFile indexes enemyAttributesGroups, which init
		// creates.
		init();
		loadDataFromFile();
	}
	private void loadDataFromFile(){
		
		try{
			FileHandle fileHandle=Gdx.files.internal(Assets.ENEMY_DATA_LOCATION_DEFAULT);
			Json json=new Json();
			EnemiesAttributes enemiesAttributes=json.fromJson(EnemiesAttributes.class,fileHandle);

			/*Load data into enemy attribute edit group*/
			for(int i=0;i<GameAttributeManager.NUMBER_OF_ENEMY_TYPE;++i){
				// The file's list must hold at least NUMBER_OF_ENEMY_TYPE entries in type order; a
				// shorter list throws here and leaves the groups from that index on empty.
				enemyAttributesGroups[i].loadData(enemiesAttributes.list.get(i));
			}
			
		}catch(Exception e){
			// A missing or malformed file is only logged, and the editor opens with the unfilled
			// fields empty.
			e.printStackTrace();
		}
	}
	public void init(){
		initEnemySelectBox();
		initEnemyAttributesGroups();
		initButton();
	}
	private void initButton() {
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtOverwrite=new TextButton("Write file",skin);
		tbtOverwrite.setPosition(300,40);
		tbtOverwrite.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				writeFile();
			}
			
		});
		addActor(tbtOverwrite);
		
		tbtBack=new TextButton("Back",skin);
		tbtBack.setPosition(210,40);
		tbtBack.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				cbExit.handle();
				remove();
			}
			
		});
		addActor(tbtBack);
	}
	//Ghi lai thong tin ve enemy trong file
	public void writeFile(){
		// Declared outside the try so the catch can tell a parse failure from a write failure. Bad
		// text in group index 2 stops with i=2 and the message reports entry 3, while i equal to
		// the type count means the file write failed.
		int i=0;
		try{
			EnemiesAttributes enemiesAttributes=new EnemiesAttributes();

			for(i=0;i<GameAttributeManager.NUMBER_OF_ENEMY_TYPE;++i){
				enemiesAttributes.list.add(enemyAttributesGroups[i].getEnemyAttributes());
			}

			Json json=new Json();//Json data 

			try (Writer writer = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(Assets.ENEMY_DATA_LOCATION_DEFAULT),"utf-8"))) {

				// The JSON is built twice, once for the debug log and once for the file.
				D.out("Nội dung file enemy attribute được ghi ! : \n"+json.toJson(enemiesAttributes,EnemiesAttributes.class));

				writer.write(json.toJson(enemiesAttributes,EnemiesAttributes.class));

			}
			NotificationPusher.
			pushPullUpNotification2Reduce("Ghi đè thành công!",
					Assets.textLbStyle);
		}catch(Exception e){
			NotificationPusher.pushPullUpNotification2Reduce(i<GameAttributeManager.NUMBER_OF_ENEMY_TYPE?"Dữ liệu không phù hợp tại "+(i+1):"Ghi ra file thất bại!", Assets.textLbStyle);
			e.printStackTrace();
		}
	}

	private void initEnemyAttributesGroups() {
		// Groups are only created here; the select box attaches the chosen one.
		enemyAttributesGroups=new EnemyAttributesEditGroup[GameAttributeManager.NUMBER_OF_ENEMY_TYPE];
		for(int i=0;i<GameAttributeManager.NUMBER_OF_ENEMY_TYPE;++i){
			enemyAttributesGroups[i]=new EnemyAttributesEditGroup(i);
		}
	}
	private void initEnemySelectBox() {
		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		sbEnemySelect=new SelectBox<String>(skin){
			int lastSelection=-1;
			// SelectBox has no addActor of its own, so the call resolves to this enclosing group.
			// On each change the new group is attached and the previous one removed, with -1
			// meaning nothing has been shown yet.
			@Override
			public void act(float delta) {
				super.act(delta);
				int selection=getSelectedIndex();
				if(selection!=lastSelection){
					addActor(enemyAttributesGroups[selection]);
					if(lastSelection!=-1)
					enemyAttributesGroups[lastSelection].remove();
					lastSelection=selection;
				}
			}
			
		};
		// Each name's position is the group index it selects, so the order must follow the enemy
		// type numbering.
		sbEnemySelect.setItems(new String[]
		{"Runner","Dark Warrior","Butcher",
			"Ghost","Hell guarder",
			"Dark Wizard","Necromancer",
			"Undead Worm","Imp",
			"Wyvern","Gluton dragon",
			"Carrier","Tyrant Dragon",
			"Nightmare Shipper","Imortal devil",});
		// 0.9.9's SelectBox(items, skin) sized the box to its items; 1.11's sizes it empty ("...").
		sbEnemySelect.setSize(sbEnemySelect.getPrefWidth(), sbEnemySelect.getPrefHeight());
		sbEnemySelect.setPosition(40,420);
		addActor(sbEnemySelect);
	}
}
