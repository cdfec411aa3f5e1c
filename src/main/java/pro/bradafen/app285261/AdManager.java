package pro.bradafen.app285261;

/**
 * The manager an AdSlot may belong to.
 */
final class AdManager {}
