/*
 * The three view states of the quick-point search screen: the Main history list, stored keywords
 * and input tips, each of which the click listeners handle differently.
 */
package unnamed;

public enum SearchMode2 {
	Main,
	ShowKeyWord,
	ShowInputTips
}
