package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's RectangleParticleEmitter: the type alone, since no scene builds one. */
public class RectangleParticleEmitter {
	private RectangleParticleEmitter() {
	}
}
