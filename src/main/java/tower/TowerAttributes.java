package tower;

/**
 * Per-code tower stats; also used as the copy target inside each Tower.
 */
public class TowerAttributes{
	public boolean isActive;//is it available? can use or mount to screen?
	/**
	 * Time between attacks in milliseconds, not a rate.
	 */
	public float attackSpeed;//millisecond
	public float timeCount;
	public int price;
	public float range;
	public float minDam,maxDam;
	/**
	 * Stock still available for this code.
	 */
	public int amount=999;
	
	public float getRadius(){
		return this.range;
	}

}
