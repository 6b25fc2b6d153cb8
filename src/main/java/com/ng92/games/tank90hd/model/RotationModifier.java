/*
 * In b(), turns the particle's pParticle.c() a()/b() pair into an angle in degrees and passes it
 * to pParticle.a().d; a() does nothing.
 */
package com.ng92.games.tank90hd.model;

class RotationModifier implements org.andengine.c.b.c.d<org.andengine.c.f.e> {
	
	final ExplosionEmitter emitter;
	
	RotationModifier(ExplosionEmitter emitter) {
		this.emitter = emitter;
	}
	
	@Override
	public void a(
			org.andengine.c.b.d<org.andengine.c.f.e> pParticle) {
		
	}
	
	@Override
	public void b(
			org.andengine.c.b.d<org.andengine.c.f.e> pParticle) {
		double dX = pParticle.c().a();
		double dY = pParticle.c().b();
		double theta_rad = (float) Math.atan2(dY, dX);
        
        // atan2 gives -180 to 180 degrees, so the result lies in 180 to 540; dX 0, dY 40 gives 90
        // + 360 = 450.
        final float angle = 360 + (float)Math.toDegrees(theta_rad);
        pParticle.a().d(angle);
	}
}
