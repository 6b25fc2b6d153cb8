package com.ng92.games.tank90hd.scene;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
		final PlayerNameDialog owner;

		MenuItemClickListener(final PlayerNameDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(final AdapterView<?> adapterView, final View view,
				final int itemIndex, final long id) {
			// Items must be Strings or the cast throws. The chosen text is passed to setInputText.
			final String item = (String) this.owner.suggestionList
					.getItemAtPosition(itemIndex);
			this.owner.setInputText(item);
		}
	}
