package org.andengine.entity.particle;

import org.andengine.entity.Entity;

/** Stand-in for AndEngine's SpriteParticleSystem: the type alone, since no scene builds one. */
public class SpriteParticleSystem extends Entity {
	private SpriteParticleSystem() {
		super(0, 0);
	}
}
