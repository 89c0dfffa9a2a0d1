/*
 * Plays level 111, which show() treats as the tutorial.
 */
package screen;

public class PlayTutorialScreen extends PlayScreen {
    public PlayTutorialScreen() {
        super(111);
    }
}
