/*
 * Enum of six release stage constants, ordered from Alphal to SR.
 */
package unnamed;

public enum ReleaseStage {
    Alphal ,
    Beta,
    Gamma,
    RC,
    Final,
    SR
}
