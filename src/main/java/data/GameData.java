/*
 * Declares no fields or methods, so its instances carry no data.
 */
package data;

public class GameData {
}
