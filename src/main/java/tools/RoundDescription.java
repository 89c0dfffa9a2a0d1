/*
 * Holds one round as a list of Wave objects; StageDescription keeps these in roundList.
 */
package tools;

import data.Wave;

import java.util.ArrayList;

public class RoundDescription {
    public ArrayList<Wave> waveList = new ArrayList<>();

    public RoundDescription() {
    }

    public RoundDescription(ArrayList<Wave> waveList) {
        this.waveList = waveList;
    }

}
