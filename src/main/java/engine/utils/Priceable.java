/*
 * One method giving an int price.
 */
package engine.utils;

public interface Priceable {
	int getPrice();
}
