package tools;

import java.util.ArrayList;

public class StageDescription {
    public ArrayList<RoundDescription> roundList = new ArrayList<>();

    /**
     * Replaces {@link #roundList} with the given list.
     * @param roundList - The list of {@code RoundDescription}
     */
    public void setRoundList(ArrayList<RoundDescription> roundList) {
        // Keeps the caller's list itself, not a copy, so later changes to it show here; null is
        // stored.
        this.roundList = roundList;
    }
}
