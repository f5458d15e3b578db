/*
 * Fixed set of release edition kinds; each ordinal follows declaration order.
 */
package unnamed;

/**
 * 发布版本类型
 */
public enum EditionType {
	Free, Demo, Trial, Enhance, Full, Shareware, Upgrade, Retail, Plus, Preview, Standard, Professional, Mini, Express, Deluxe;
}
