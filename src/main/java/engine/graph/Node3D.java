/*
 * Grid node for the 3D pathfinder. It holds its indices, a blocked flag, the search distance and
 * predecessor, and two ordered lists of direction codes for where it can be entered from and where
 * it can be left towards. Nodes compare by distance, so a priority queue returns the nearest
 * first. A stair is recognised by exact, ordered direction lists, and the graph allows a change of
 * layer only through stairs.
 */
package engine.graph;

import java.util.ArrayList;

public class Node3D implements Comparable<Node3D> {
    /**
     * The byte maximum, 127, marks a node the search has not reached.
     */
    public static byte INFINITIVE = Byte.MAX_VALUE;

    private int        i;
    private int        j;
    private int        k;
    /**
     * Checked only in isPassableFrom, so a blocked node cannot be entered, but its outgoing list
     * is still used.
     */
    boolean isBlocked;
    byte         distance = INFINITIVE;
    public Node3D previousNode = null;
    private ArrayList<Integer> passableFromDirections = new ArrayList<>();
    private ArrayList<Integer> passableToDirections = new ArrayList<>();

    public Node3D() {
        isBlocked = false;
        reset();
    }

    /**
     * Takes the representation's lists by reference, so later edits to the representation show up
     * in this node; the indices stay at zero until setIJK is called.
     */
    public Node3D(Node3DRepresentation node3dRepresentation) {
        setAttributes(node3dRepresentation);
    }

    /**
     * Clears the direction lists along with the search state, so after a reset the node allows no
     * direction.
     */
    public void reset(){
        isBlocked = false;
        previousNode = null;
        distance = INFINITIVE;
        passableFromDirections.clear();
        passableToDirections.clear();
    }

    public void setAttributes(Node3DRepresentation node3dRepresentation) {
        setPassableFromDirections(node3dRepresentation.getPassableFromDirections());
        setPassableToDirections(node3dRepresentation.getPassableToDirections());
    }

    private void setPassableToDirections(ArrayList<Integer> passableToDirections) {
        this.passableToDirections = passableToDirections;
    }

    private void setPassableFromDirections(ArrayList<Integer> passableFromDirections) {
        this.passableFromDirections = passableFromDirections;
    }

    /**
     * Orders by distance alone; equal distances compare as 0, so ties come out of the queue in no
     * fixed order.
     */
    @Override
    public int compareTo(Node3D node) {
        if(distance < node.distance){
            return -1;
        }else if(distance > node.distance){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Appends to the existing list instead of replacing it, and a null array clears the list.
     */
    public void setPassableFromDirections(Integer... passableFromDirections) {
        if(passableFromDirections == null) {
            this.passableFromDirections.clear();
            return;
        }
        for (Integer direction : passableFromDirections) {
            this.passableFromDirections.add(direction);
        }
    }

    public void setPassableToDirections(Integer... passableToDirections) {
        for (Integer direction : passableToDirections) {
            this.passableToDirections.add(direction);
        }
    }

    public void setIJK(int i, int j, int k) {
        this.i = i;
        this.j = j;
        this.k = k;
    }

    public void setBlock(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    /**
     * Unboxing compares the integer values of the codes, not the Integer objects.
     */
    public boolean isPassableFrom(int directionCode) {
        if (isBlocked)
            return false;
        for (Integer direction : passableFromDirections) {
            if(direction == directionCode)
                return true;
        }
        return false;
    }

    public boolean isPassableTo(int directionCode) {
        for (Integer direction : passableToDirections) {
            if(direction == directionCode)
                return true;
        }
        return false;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public int getK() {
        return k;
    }

    public String getIJK(){
        return " i : " + i + " j " + j + " k " + k;
    }

    public String getDirectionString(ArrayList<Integer> passList){
        String str = " ";
        for (int i = 0; i < passList.size() ; i++)
            str += " - " + passList.get(i) ;
        return str;
    }

    public ArrayList<Integer> getPassableFromDirections() {
        return passableFromDirections;
    }
    public ArrayList<Integer> getPassableToDirections() {
        return passableToDirections;
    }

    //list phai sort theo thu tu trong param
    public boolean isPassableDirectionEqualWith(ArrayList<Integer> passList,int... integers){
        // Matches only when the sizes are equal and each element equals the argument at the same
        // position, so a list of 16, 24 does not match 24, 16.
        if(passList.size() == integers.length){
            for (int i = 0; i < passList.size(); i++) {
                if(passList.get(i) != integers[i])
                    return false;
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * True for four exact pairs of lists, such as entry from 24 then 16 with exit towards 16 then
     * 24, in exactly that order.
     */
    public boolean isStair() {
        return isPassableDirectionEqualWith(passableFromDirections, 24, 16) && isPassableDirectionEqualWith(passableToDirections, 16, 24)
                || isPassableDirectionEqualWith(passableFromDirections, 14, 26) && isPassableDirectionEqualWith(passableToDirections, 26, 14)
                || isPassableDirectionEqualWith(passableFromDirections, 18, 22) && isPassableDirectionEqualWith(passableToDirections, 22, 18)
                || isPassableDirectionEqualWith(passableFromDirections, 12, 28) && isPassableDirectionEqualWith(passableToDirections, 28, 12);
    }

    /**
     * True when the from list is empty, meaning the node cannot be entered from any direction.
     */
    public boolean isBlockFromAllFromDirection(){
        return passableFromDirections.size() == 0;
    }

    /**
     * True only when both lists hold all twelve codes in ascending order.
     */
    public boolean isDefault() {
        return isPassableDirectionEqualWith(getPassableFromDirections(), 2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28) && isPassableDirectionEqualWith(getPassableToDirections(), 2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28);
    }

}
