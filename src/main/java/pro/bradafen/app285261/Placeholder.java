/*
 * Final class with no members, fields or behaviour.
 */
package pro.bradafen.app285261;

public final class Placeholder {}
