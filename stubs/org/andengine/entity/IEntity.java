package org.andengine.entity;

/** Stand-in for AndEngine's IEntity: the type that modifier listeners receive; Entity implements it. */
public interface IEntity {
}
