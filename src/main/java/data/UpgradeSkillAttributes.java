/*
 * Stores upgrade-skill flags in one flat array and reads a flag by its two-digit skill id.
 */
package data;

public class UpgradeSkillAttributes {
    private boolean[] skills;

    public void setSkills(boolean[] skills) {
        this.skills = skills;
    }

    public boolean[] getSkills() {
        return skills;
    }

    public boolean getSkillBySkillID(int id) {
        int type = id / 10 ;
        int level = id % 10;
        // Four levels per type: id 23 gives type 2 and level 3, so index 1*4+2 = 6.
        int index = (type - 1) * 4 + level - 1;
        return skills[index];
    }

    public void printSkills () {
        for (int i = 1 ; i <= 6 ; i++) {
            for (int j = 1 ; j <= 4 ; j ++) {
                int skillId = i * 10 + j;
            }
        }
    }
}
