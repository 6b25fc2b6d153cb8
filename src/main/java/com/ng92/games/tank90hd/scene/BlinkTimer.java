/*
 * Timer callback that runs one menu blink each time blinkActive is set: the first tick calls
 * startBlink and arms a countdown, later ticks count it down, and the end clears blinkActive and
 * calls onBlinkEnd.
 */
package com.ng92.games.tank90hd.scene;

class BlinkTimer implements org.andengine.b.b.c.a {
	boolean waiting;
	int count;
	MenuScene menu;
	
	BlinkTimer(MenuScene tmenu) {
		this.menu    = tmenu;
		this.count   = 0;
		this.waiting = false;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
        if (menu.blinkActive) {
        	if (!waiting) {
        		// Variant 3 runs for 13 further ticks and any other variant for 8.
        		if (menu.variant == 3) {
            		count = 13;
            	}else {
            		count = 8;
            	}
    			menu.startBlink();
    			waiting = true;
    		} else {
    			count--;
    			
    			if (count <= 0) {
    				count = 0;
    				waiting = false;
    				menu.blinkActive = false;
    				menu.onBlinkEnd();
    			}
    		}
        }
	}
	
}
