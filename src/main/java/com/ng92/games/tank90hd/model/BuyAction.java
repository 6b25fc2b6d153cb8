/*
 * Asks the scene's audio manager to buy the resource manager's product. Result 1 sets panel state
 * 1 and adds the product amount to the inventory, 2 only sets state 1, and any other result
 * changes nothing.
 */
package com.ng92.games.tank90hd.model;

class BuyAction implements Runnable {
	
	final MenuButton button;
	
	BuyAction(MenuButton button) {
		this.button = button;
	}
	
	@Override
	public void run() {
		int result = button.scene.audioManager.purchase(button.scene.activity, button.scene.resourceManager.getProductId());
		
		if (result == 1)
		{
			button.scene.panel.setState(1);
			button.scene.inventory.add(button.scene.resourceManager.getAmount());
		}
		else if (result == 2)
		{
			button.scene.panel.setState(1);
		}
	}
}
