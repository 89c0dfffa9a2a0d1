/*
 * Wrapper for the per-enemy attribute list that the editor tools read and write as JSON; toString
 * joins every entry after a leading marker.
 */
package tools;

import enemy.EnemyAttributes;

import java.util.ArrayList;

public class EnemiesAttributes {
	public ArrayList<EnemyAttributes> list=new ArrayList<>();

	public void setEnemiesAttributesList(ArrayList<EnemyAttributes> list){
		this.list=list;
	}
	@Override
	public String toString() {
		String result=" * ";
		for(EnemyAttributes enemyAttributes:list){
			result+=enemyAttributes.toString()+" \n ";
		}
		return result;
	}
}
