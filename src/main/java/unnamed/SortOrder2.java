/*
 * Sort directions whose ordinals, DESC as 0 and ASC as 1, are the int values stored in
 * PushFilter.sortOrder.
 */
package unnamed;

public enum SortOrder2 {
	DESC, ASC
}
