/*
 * Shows one skill as an icon with its mana cost and a countdown number. On each frame, the icon is
 * enabled and shown in full colour only when the skill's cooldown has finished and
 * GameAttributeManager.mana covers its cost; otherwise it is greyed out and touch is disabled.
 * Click listeners go on the image, and the group reports the image's size, so setCenterXY centres
 * on the resized icon.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Image;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import skill.Skill;

public class SkillIcon extends Group {
    public Image imgIcon;
    public Label lbCountdown, lbManaNeed;
    private Skill skill;

    public SkillIcon(TextureRegion tr, Skill skill) {
        this.skill = skill;
        this.init(tr);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Mana exactly equal to the cost counts as enough.
        if (skill.isCompleteResetCoolDown() && skill.getManaNeed() <= GameAttributeManager.mana) {
            imgIcon.setColor(Color.WHITE);
            this.setTouchable(Touchable.enabled);
        } else {
            imgIcon.setColor(Color.DARK_GRAY);
            // A group with touch disabled returns no hit for itself or its children, so this also
            // blocks the image's click listeners.
            this.setTouchable(Touchable.disabled);
        }
    }

    public void init(TextureRegion tr) {
        initMainImage(tr);
        initLabel();
    }

    private void initMainImage(TextureRegion tr) {
        imgIcon = new Image(tr);
        imgIcon.resize(0.5f);
        this.addActor(imgIcon);
    }

    /**
     * Reports the icon's size, because the group's own width and height are never set.
     */
    public float getWidth() {
        return imgIcon.getWidth();
    }

    public float getHeight() {
        return imgIcon.getHeight();
    }

    public void setCenterXY(float x, float y) {
        this.setPosition(x - imgIcon.getWidth() / 2, y - imgIcon.getHeight() / 2);
    }

    private void initLabel() {
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager
                .getBitmapFont(ResourceLoaders.BF_NUMBER_FONT), Color.WHITE);
        // Both labels share one style; setFontScale scales each label alone and leaves the
        // BitmapFont untouched.
        float fontScale = 0.6f;

        lbManaNeed = new Label("", style);
        lbManaNeed.setText(skill.getManaNeed() + "");
        lbManaNeed.setPosition(35, 10);
        lbManaNeed.setFontScale(fontScale);
        addActor(lbManaNeed);

        lbCountdown = new Label("", style) {
            @Override
            public void act(float delta) {
                // Sets the text before super.act so this frame draws the new value; the cast drops
                // the fraction, so 2.9 shows as 2.
                lbCountdown.setText((int) skill.getTimeCountForPrint() + "");
                super.act(delta);
            }
        };
        lbCountdown.setPosition(15, 30);
        lbCountdown.setFontScale(fontScale);
        addActor(lbCountdown);
    }

    public void addClickListener(ClickListener clickListener) {
        imgIcon.addListener(clickListener);
    }
}
