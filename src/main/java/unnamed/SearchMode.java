package unnamed;

/**
 * Search Mode for display behavior
 *
 */

public enum SearchMode {
    /**
     * The modes are Main for history, ShowKeyWord for saved keywords, and ShowInputTips for live
     * suggestions.
     */
    Main,
    ShowKeyWord,
    ShowInputTips
}
