package tower;

/**
 * Holds a tower's display texts as public strings; setDescription sets all six at once, taking the
 * name first.
 */
public class TowerDescription {
	public String damage,range,speed,price,towerName,description;

	public void setDescription(String name,String description, String damage,
			String range, String speed, String price) {
		this.description=description;
		this.towerName=name;
		this.damage=damage;
		this.range=range;
		this.speed=speed;
		this.price=price;
	}
}
