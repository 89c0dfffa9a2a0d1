/*
 * Finds shortest paths on a 3D grid of nodes with Dijkstra's method, using a priority queue
 * ordered by node distance and a cost of one per step. Each search resets every node's distance
 * and predecessor, so the graph holds the state of one search at a time, and getListNode reads the
 * result afterwards. Neighbours come from twelve even direction codes, whose ones digit picks the
 * horizontal move and whose tens digit picks the layer. A step needs both the node left and the
 * node entered to allow it, and a change of layer also needs one of the two to be a stair.
 */
package engine.graph;

import engine.utils.D;

import java.util.ArrayList;
import java.util.PriorityQueue;

public class Graph3D {
    /**
     * Shared between calls and cleared at the start of every search.
     */
    private PriorityQueue<Node3D> queue    = new PriorityQueue<Node3D>();
    /**
     * Holds the result of the last search: on success the path from destination back to source, on
     * failure every node the source reached.
     */
    private ArrayList<Node3D>     listNode = new ArrayList<>();

    private int                   cols, rows, layers;

    private Node3D[][][]          nodeArray;

    public Graph3D(int cols, int rows, int layers) {
        initNodeArray(cols, rows, layers);
    }

    public Graph3D(Node3D[][][] nodeArray, int cols, int rows, int layers) {
        setNodeArray(nodeArray, cols, rows, layers);
    }

    /**
     * Gives every cell a new node with its indices set; new nodes have empty direction lists, so
     * no move is possible until directions are assigned.
     */
    public void initNodeArray(int cols, int rows, int layers) {
        this.cols = cols;
        this.rows = rows;
        this.layers = layers;
        nodeArray = new Node3D[cols][rows][layers];
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                for (int k = 0; k < layers; k++) {
                    nodeArray[i][j][k] = new Node3D();
                    nodeArray[i][j][k].setIJK(i, j, k);
                }
            }
        }
    }

    /**
     * Adopts the caller's array as it is; searches and getNode use the given sizes as bounds, so
     * they must not exceed the array's dimensions.
     */
    public void setNodeArray(Node3D[][][] nodeArray, int cols, int rows, int layers) {
        this.nodeArray = nodeArray;
        this.cols = cols;
        this.rows = rows;
        this.layers = layers;
    }

    //listNode se tra ve list cac node dung de dinh duong
    //return false khi khong tim thay duong di giua 2 node
    public boolean getShortestPath(int i1, int j1, int k1, int i2, int j2, int k2) {
        Node3D nearestNode = null;
        ArrayList<Node3D> tempNodeList = new ArrayList<Node3D>();
        listNode.clear();
        // reset before calculating path
        resetArrayNode();
        resetQueue();
        resetListNode(listNode);

        // Indexes the array directly, so the coordinates must lie inside the grid or an array
        // index exception is thrown.
        Node3D src = nodeArray[i1][j1][k1];
        Node3D des = nodeArray[i2][j2][k2];

        src.distance = 0;
        queue.add(src);

        while (!queue.isEmpty()) {
            nearestNode = queue.poll();
            // Only nodes with a distance are ever queued, so this is a guard and not the normal
            // exit.
            if (nearestNode.distance == Node3D.INFINITIVE) {
                break;
            }
            // Dijkstra
            if (nearestNode != des) {
                tempNodeList.clear();
                tempNodeList = getPassableNearestNodesFrom(nearestNode);
                for (Node3D node : tempNodeList) {
                    if (node == null) continue;
                    // Every step costs one, so a node's distance equals its number of moves from
                    // the source.
                    byte cost = (byte) (nearestNode.distance + 1);
                    if (cost < node.distance) {
                        node.distance = cost;
                        node.previousNode = nearestNode;

                        if (!queue.contains(node)) queue.add(node);
                    }
                }
            } else {
                break;
            }
        }
        // Node khong thoa man la node khon ton tai duong
        if (nearestNode != des) {
            for (int i = 0; i < cols; i++) {
                for (int j = 0; j < rows; j++) {
                    for (int k = 0; k < layers; k++) {
                        Node3D node = nodeArray[i][j][k];
                        if (node.distance != Node3D.INFINITIVE) {
                            listNode.add(node);
                        }
                    }
                }
            }
            return false;
        }
        // Node trung
        Node3D currentNode = des;
        while (currentNode.previousNode != null) {
            listNode.add(currentNode);
            currentNode = currentNode.previousNode;
        }
        // Node dau
        listNode.add(src);

        return true;
    }

    /**
     * Logs and returns null for a null node; otherwise collects the neighbours that the two nodes'
     * direction lists allow.
     */
    public ArrayList<Node3D> getPassableNearestNodesFrom(Node3D node) {
        if (node == null) {
            D.out("null node3D");
            return null;
        } else {
            ArrayList<Node3D> list = new ArrayList<>();
            int i = node.getI();
            int j = node.getJ();
            int k = node.getK();
            // Steps by 2 from 2 to 28 and skips 10 and 20, which visits exactly the twelve codes
            // 2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26 and 28.
            for (int divisor = 2; divisor <= 28; divisor += 2) {
                if (divisor % 10 == 0) {
                    continue;
                }
                Node3D nearNode = getNode(i, j, k, divisor);
                if (isDirectionInCurrentLayer(divisor)) {
                    if (nearNode != null && nearNode.isPassableFrom(getReverseDirection(divisor)) && node.isPassableTo(divisor)) {
                        list.add(nearNode);
                    }
                } else {//Ngang nua tren -> duoi , va ngang nua duoi tren
                    if (nearNode != null && nearNode.isPassableFrom(getReverseDirection(divisor)) && node.isPassableTo(divisor)) {
                        //Hai ca cau thang phai cho phep di duoc het 4 hoac 6 huong phia duoi hoac tu tren xuong
                        //Khi di ngang cau thang k nhay thi cau phai chan huong di nay
                        if (node.isStair() || nearNode.isStair()) {
                            // A change of layer counts only when one end of the step is a stair.
                            list.add(nearNode);
                        }
                    }
                }
            }
            return list;
        }
    }

    /**
     * Mirrors both digits to give the code for the move back: 24 (i-1, one layer up) maps to 6
     * (i+1, one layer down), and 16 maps to 14.
     */
    public int getReverseDirection(int direction) {
        return 30 - direction;
    }

    public ArrayList<Node3D> getListNode() {
        return listNode;
    }

    public Node3D getNode(int i, int j, int k) {
        // Returns null outside the grid, and the neighbour lookup skips those steps.
        if (i < 0 || i >= cols || j < 0 || j >= rows || k < 0 || k >= layers) return null;
        return nodeArray[i][j][k];
    }

    /**
     * Ones digit 2 and 8 move j down or up, and 4 and 6 move i down or up; tens digit 0 means
     * layer k-1, 1 the same layer and 2 layer k+1. Any other code returns null.
     */
    public Node3D getNode(int i, int j, int k, int directionCode) {
        switch (directionCode) {
        case 2:
            return getNode(i, j - 1, k - 1);
        case 4:
            return getNode(i - 1, j, k - 1);
        case 6:
            return getNode(i + 1, j, k - 1);
        case 8:
            return getNode(i, j + 1, k - 1);
        case 12:
            return getNode(i, j - 1, k);
        case 14:
            return getNode(i - 1, j, k);
        case 16:
            return getNode(i + 1, j, k);
        case 18:
            return getNode(i, j + 1, k);
        case 22:
            return getNode(i, j - 1, k + 1);
        case 24:
            return getNode(i - 1, j, k + 1);
        case 26:
            return getNode(i + 1, j, k + 1);
        case 28:
            return getNode(i, j + 1, k + 1);
        default:
            return null;
        }
    }

    /**
     * Codes 12 to 18 leave k unchanged.
     */
    public static boolean isDirectionInCurrentLayer(int direction) {
        return (direction >= 12 && direction <= 18);
    }

    private void resetListNode(ArrayList<Node3D> listNode) {
        listNode.clear();
    }

    private void resetQueue() {
        queue.clear();
    }

    /**
     * Marks every node unreached with no predecessor; direction lists and the blocked flag are
     * left as they are.
     */
    private void resetArrayNode() {
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                for (int k = 0; k < layers; k++) {
                    Node3D node = nodeArray[i][j][k];
                    node.distance = Node3D.INFINITIVE;
                    node.previousNode = null;
                }
            }
        }
    }

    private void printNodeList(ArrayList<Node3D> nodeList) {
        for (Node3D node : nodeList) {
            D.out(" i : " + node.getI() + " j : " + node.getJ() + " k : " + node.getK() + " pass from : "
                    + node.getDirectionString(node.getPassableFromDirections()) + " pass to : "
                    + node.getDirectionString(node.getPassableToDirections()) + "is Stair ? " + node.isStair());
        }
    }
}
