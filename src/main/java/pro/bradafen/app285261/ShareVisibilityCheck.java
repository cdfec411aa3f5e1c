/*
 * A single question: whether any app can take the share.
 */
package pro.bradafen.app285261;

/**
 * Whether the share item has an app to share with.
 */
interface ShareVisibilityCheck
{
	boolean hasShareTarget();
}
