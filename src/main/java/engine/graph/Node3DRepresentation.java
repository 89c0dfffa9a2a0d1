/*
 * Holds direction data for building nodes: callers fill the from and to lists with direction
 * codes, then getNode3D creates a node that uses these same list objects. The lists are shared and
 * not copied, so changing a representation afterwards changes the nodes built from it, and nodes
 * built from one representation share their lists.
 */
package engine.graph;

import java.util.ArrayList;

public class Node3DRepresentation {
    private ArrayList<Integer> passableFromDirections = new ArrayList<>();
    private ArrayList<Integer> passableToDirections = new ArrayList<>();

    /**
     * Appends each code to the list, and a null array clears the list.
     */
    public void setPassableFromDirections(int... passableFromDirections) {
        if (passableFromDirections == null) {
            this.passableFromDirections.clear();
            return;
        }
        for (int direction : passableFromDirections) {
            this.passableFromDirections.add(direction);
        }
    }

    public void setPassableToDirections(int... passableToDirections) {
        for (int direction : passableToDirections) {
            this.passableToDirections.add(direction);
        }
    }

    public ArrayList<Integer> getPassableFromDirections() {
        return passableFromDirections;
    }

    public ArrayList<Integer> getPassableToDirections() {
        return passableToDirections;
    }

    //list phai sort theo thu tu trong param
    public boolean isPassableDirectionEqualWith(ArrayList<Integer> passList,int... integers){
        // The order matters and the sizes must match exactly.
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
     * Each call returns a new node, but all such nodes share this object's two lists.
     */
    public Node3D getNode3D(){
        return new Node3D(this);
    }

}
