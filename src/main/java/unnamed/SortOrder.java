/*
 * The two sort directions; DESC is ordinal 0 and ASC is ordinal 1, and those ints are what gets
 * stored.
 */
package unnamed;

public enum SortOrder {
	DESC, ASC;
}
