/*
 * Shows the in-play tutorial step picked by an order number. Each handled step pushes a
 * notification board through NotificationPusher with text from GameString, and may add a tower
 * label image, pointing hands, and changes to which towers and map cells are open in
 * GameAttributeManager. Flag.isShowingTutorial is set on entry and cleared only by the callback of
 * the last board in a step's chain. Many steps chain two boards: the first board's callback pushes
 * a dimmed second board that always shows text 2 and carries the hands.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import engine.actor.Image;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import manager.GameAttributeManager;

import utils.Flag;
import utils.GameString;

public class NotificationManager {
    /**
     * Orders 0, 1, 3, 4, 5, 7, 8, 12 and 14 have cases; for any other order the flag is set but no
     * board is pushed.
     */
    public static void pushTutorial(int order) {
        // Set before the switch so it is already true while the first board is up; the matching
        // reset sits in the final callback of each case.
        Flag.isShowingTutorial = true;
        switch (order) {
            case 0: {
                // The callback given here pushes the follow-up board, so the second board and its
                // hands are only built from inside the first board's callback.
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(1), new CallBack() {
                    @Override
                    public void handle() {
                        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(2), new CallBack() {
                            @Override
                            public void handle() {
                                Flag.isShowingTutorial = false;
                            }
                        });
                        // Board and dark screen both drop to 0.3 alpha on this follow-up board,
                        // letting the play field underneath show through where the hands point.
                        notiBoard.getImgBoard().setColor(1, 1, 1, 0.3f);
                        notiBoard.getImgDarkScreen().setColor(0, 0, 0, 0.3f);
                        // Two hands are added to the same board; their arguments differ only in
                        // the third value, 120 versus 220.
                        TutorialHand tutorialHand = NotificationPusher.createTutorialHand(228 , 35, 120, 285, 1f);
                        notiBoard.addActor(tutorialHand);
                        tutorialHand = NotificationPusher.createTutorialHand(228 , 35, 220, 285, 1f);
                        notiBoard.addActor(tutorialHand);
                    }
                });
                // Lowering the text by 50 leaves room above it for the tower label placed at y
                // 280.
                notiBoard.getLbNoti().moveBy(0, -50);
                // The gameplay layout atlas has to be loaded in ResourceManager already, because
                // every label image here is taken from it.
                TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
                Image imgBasicTower = new Image(atlas.findRegion("simple-tower-label"));
                imgBasicTower.resize(0.7f);
                imgBasicTower.setPosition(360, 280f);
                notiBoard.addActor(imgBasicTower);
                // First step of the sequence: only tower 0 stays usable, and every map cell is
                // blocked except (2,6) and (4,6). Later orders unlock more cells and towers
                // without relocking, so the openings add up across steps.
                GameAttributeManager.towersAttributes.lockAllTowerUnless(0);
                GameAttributeManager.mapDescription.blockAllTowerLocation();
                GameAttributeManager.mapDescription.unlockTowerLocation(2, 6);
                GameAttributeManager.mapDescription.unlockTowerLocation(4, 6);
                break;
            }
            // Same two-board pattern as order 0, with one hand, the ballista label, and unlocking
            // cell (6,7) and tower 2.
            case 1: {
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(3), new CallBack() {
                    @Override
                    public void handle() {
                        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(2), new CallBack() {
                            @Override
                            public void handle() {
                                Flag.isShowingTutorial = false;
                            }
                        });
                        notiBoard.getImgBoard().setColor(1, 1, 1, 0.3f);
                        notiBoard.getImgDarkScreen().setColor(0, 0, 0, 0.3f);
                        TutorialHand tutorialHand = NotificationPusher.createTutorialHand(400 , 35, 312, 330, 1f);
                        notiBoard.addActor(tutorialHand);
                    }
                });
                notiBoard.getLbNoti().moveBy(0, -50);
                TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
                Image imgBasicTower = new Image(atlas.findRegion("ballista-tower-label"));
                imgBasicTower.resize(0.7f);
                imgBasicTower.setPosition(360, 280f);
                notiBoard.addActor(imgBasicTower);
                GameAttributeManager.mapDescription.unlockTowerLocation(6, 7);
                GameAttributeManager.towersAttributes.unlockTower(2);
                break;
            }
            // Opens cell (8,4) and tower 1, shown with the canon label on an enlarged board.
            case 3: {
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(4), new CallBack() {
                    @Override
                    public void handle() {
                        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(2), new CallBack() {
                            @Override
                            public void handle() {
                                Flag.isShowingTutorial = false;
                            }
                        });
                        notiBoard.getImgBoard().setColor(1, 1, 1, 0.3f);
                        notiBoard.getImgDarkScreen().setColor(0, 0, 0, 0.3f);
                        // One hand only; its arguments differ from the other steps, so each step
                        // points at its own spot.
                        TutorialHand tutorialHand = NotificationPusher.createTutorialHand(310 , 40, 410, 190, 1f);
                        notiBoard.addActor(tutorialHand);
                    }
                });
                // This text gets a wider area: shifted by (-70, -40), 100 wider, on a board scaled
                // by 1.35. The tower label therefore sits at y 340 rather than 280.
                Label label = notiBoard.getLbNoti();
                label.moveBy(-70, -40);
                label.setWidth(label.getWidth() + 100);
                notiBoard.getImgBoard().setScale(1.35f);
                TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
                Image imgBasicTower = new Image(atlas.findRegion("canon-tower-label"));
                imgBasicTower.resize(0.7f);
                imgBasicTower.setPosition(360, 340f);
                notiBoard.addActor(imgBasicTower);
                GameAttributeManager.mapDescription.unlockTowerLocation(8, 4);
                GameAttributeManager.towersAttributes.unlockTower(1);
                break;
            }
            // Uses the same widened text, 1.35 board scale and y 340 label as order 3, with the
            // magic label, cell (4,2) and tower 3.
            case 4: {
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(5), new CallBack() {
                    @Override
                    public void handle() {
                        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(2), new CallBack() {
                            @Override
                            public void handle() {
                                Flag.isShowingTutorial = false;
                            }
                        });
                        notiBoard.getImgBoard().setColor(1, 1, 1, 0.3f);
                        notiBoard.getImgDarkScreen().setColor(0, 0, 0, 0.3f);
                        TutorialHand tutorialHand = NotificationPusher.createTutorialHand(470 , 40, 220, 100, 1f);
                        notiBoard.addActor(tutorialHand);
                    }
                });
                // Same label adjustment as order 3: shifted (-70, -40) and 100 wider.
                Label label = notiBoard.getLbNoti();
                label.moveBy(-70, -40);
                label.setWidth(label.getWidth() + 100);
                notiBoard.getImgBoard().setScale(1.35f);
                TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
                Image imgBasicTower = new Image(atlas.findRegion("magic-tower-label"));
                imgBasicTower.resize(0.7f);
                imgBasicTower.setPosition(360, 340f);
                notiBoard.addActor(imgBasicTower);
                GameAttributeManager.mapDescription.unlockTowerLocation(4, 2);
                GameAttributeManager.towersAttributes.unlockTower(3);
                break;
            }
            // A single board with no follow-up or hands, so its own callback clears the flag; it
            // opens six cells and no new tower.
            case 5: {
                NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(6), new CallBack() {
                    @Override
                    public void handle() {
                        Flag.isShowingTutorial = false;
                    }
                });
                GameAttributeManager.mapDescription.unlockTowerLocation(2, 2);
                GameAttributeManager.mapDescription.unlockTowerLocation(12, 2);
                GameAttributeManager.mapDescription.unlockTowerLocation(12, 4);
                GameAttributeManager.mapDescription.unlockTowerLocation(14, 4);
                GameAttributeManager.mapDescription.unlockTowerLocation(12, 8);
                GameAttributeManager.mapDescription.unlockTowerLocation(10, 8);
                break;
            }
            // Single board whose hand is built directly rather than through createTutorialHand, so
            // it gets a hand-made blink instead.
            case 7: {
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(7), new CallBack() {
                    @Override
                    public void handle() {
                        Flag.isShowingTutorial = false;
                    }
                });
                TutorialHand tutorialHand = new TutorialHand();
                // Fades to 0 over 0.4 s then back to 1 over 0.4 s, an endless 0.8 s cycle that
                // lasts as long as the hand stays on the board.
                tutorialHand.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.4f),
                        Actions.alpha(1, 0.4f))));
                tutorialHand.setCenterXY(42, 195);
                notiBoard.addActor(tutorialHand);
                break;
            }
            // Text-only step: board 8 with no images and no tower or cell changes.
            case 8: {
                NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(8), new CallBack() {
                    @Override
                    public void handle() {
                        Flag.isShowingTutorial = false;
                    }
                });
                break;
            }
            // Uses the same widened layout as order 3, with the soul label, cell (8,6) and tower
            // 4.
            case 12: {
                NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(9), new CallBack() {
                    @Override
                    public void handle() {
                        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(2), new CallBack() {
                            @Override
                            public void handle() {
                                Flag.isShowingTutorial = false;
                            }
                        });
                        notiBoard.getImgBoard().setColor(1, 1, 1, 0.3f);
                        notiBoard.getImgDarkScreen().setColor(0, 0, 0, 0.3f);
                        TutorialHand tutorialHand = NotificationPusher.createTutorialHand(570 , 25, 425, 275, 1f);
                        notiBoard.addActor(tutorialHand);
                    }
                });
                Label label = notiBoard.getLbNoti();
                label.moveBy(-70, -40);
                label.setWidth(label.getWidth() + 100);
                notiBoard.getImgBoard().setScale(1.35f);
                TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
                Image imgBasicTower = new Image(atlas.findRegion("soul-tower-label"));
                imgBasicTower.resize(0.7f);
                imgBasicTower.setPosition(360, 340f);
                notiBoard.addActor(imgBasicTower);
                GameAttributeManager.mapDescription.unlockTowerLocation(8, 6);
                GameAttributeManager.towersAttributes.unlockTower(4);
                break;
            }
            // Last handled step; a single board, and the tower unlock happens at push time, not
            // when the board is closed.
            case 14: {
                NotificationPusher.pushNotiBoard(GameString.getTutorialInPlayScreen(10), new CallBack() {
                    @Override
                    public void handle() {
                        Flag.isShowingTutorial = false;
                    }
                });
                GameAttributeManager.towersAttributes.unlockAllTowerInLevel2();
                break;
            }
        }
    }
}
