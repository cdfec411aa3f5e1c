/*
 * The two directions, UP and DOWN, an ad slot's show call accepts.
 */
package pro.bradafen.app285261;

/**
 * Which way an ad slot slides out of sight.
 */
public enum SlideDirection
{
	UP,
	DOWN;
}
