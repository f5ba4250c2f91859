/*
 * Serializable base for entities, typed by an Identifiable, declaring no members.
 */
package app.model2;

import entity.Identifiable;

import java.io.Serializable;

public abstract class Entity<T extends Identifiable> implements Serializable {

}
