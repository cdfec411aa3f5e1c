/*
 * Single yes-or-no check for whether something can currently be used.
 */
package pro.bradafen.app285261;

public interface Availability
{
	boolean isAvailable();
}
