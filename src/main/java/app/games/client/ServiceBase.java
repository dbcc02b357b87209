/*
 * Declares an abstract subclass of base.AbstractBase that adds no members.
 */
package app.games.client;

public abstract class ServiceBase extends base.AbstractBase {}
