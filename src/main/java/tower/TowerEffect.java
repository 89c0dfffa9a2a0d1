package tower;

import engine.utils.Updatable;

/**
 * Groups a tower's attack-speed and damage buffs and advances both each frame; Tower reads their
 * increase percentages when it computes damage and attack timing.
 */
public class TowerEffect implements Updatable {
	public IncreaseSpeedEffect increaseAttackSpeedEffect;
	public IncreaseDamageEffect increaseDamageEffect;
	
	public TowerEffect(Tower tower){
		increaseAttackSpeedEffect=new IncreaseSpeedEffect(tower);
		increaseDamageEffect=new IncreaseDamageEffect(tower);
	}

	@Override
	public void update(float delta) {
		increaseDamageEffect.update(delta);
		increaseAttackSpeedEffect.update(delta);
	}
}
