/*
 * Enum with two constants, News (ordinal 0) and Coupon (ordinal 1).
 */
package unnamed;

public enum NewsCategory {
	
	News, Coupon
	
	
}
