/*
 * A step counter, advanced once per call, that drives the staged reveal of the result screen.
 * Steps 6, 11 and 16 reveal rank icons 1 to 3, each with a sound, a j modifier and a star burst
 * added to resultPanel. The second icon needs rankLevel of at least 2 and the third needs exactly
 * 3, and each later step calls a(false) on the previous burst. Step 21 adds the time and score
 * texts. Step 22 then repeats, counting scoreTarget down to finalScore, before it stores the
 * results in the activity and shows the share button.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;
import org.andengine.c.a.j;
import org.andengine.c.d.d;

class StageIntroHandler implements a
{
	final GameScene game;
    /**
     * Calls between the listed steps only advance the counter, so steps 1 to 5 are a silent pause.
     */
    private int stage;

    StageIntroHandler(final GameScene game) {
        this.game = game;
        this.stage = 0;
    }

    @Override
    public void a(final b timerHandler) {
        ++this.stage;
        if (this.stage == 6) {
            if (GameSettings.soundEnabled) {
                this.game.resourceManager.starSound1.d();
            }
            this.game.rankIcon1.b(1);
            this.game.rankIcon1.a(new j(0.75f, 1.5f, 1.0f));
            this.game.resultPanel.b(this.game.starBurst1);
        }
        else if (this.stage == 11) {
            this.game.starBurst1.a(false);
            // Rank 2 needs rankLevel ≥ 2 and rank 3 needs exactly 3. The previous burst's
            // a(false) runs either way.
            if (this.game.levelConfig.rankLevel >= 2) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.starSound2.d();
                }
                this.game.rankIcon2.b(1);
                this.game.rankIcon2.a(new j(0.75f, 1.5f, 1.0f));
                this.game.resultPanel.b(this.game.starBurst2);
            }
        }
        else if (this.stage == 16) {
            this.game.starBurst2.a(false);
            if (this.game.levelConfig.rankLevel == 3) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.starSound3.d();
                }
                this.game.rankIcon3.b(1);
                this.game.rankIcon3.a(new j(0.75f, 1.5f, 1.0f));
                this.game.resultPanel.b(this.game.starBurst3);
            }
        }
        else if (this.stage == 21) {
            this.game.starBurst3.a(false);
            this.game.resultPanel.b(this.game.screenshotText);
            this.game.resultPanel.b(this.game.scoreLabel);
        }
        else if (this.stage == 22) {
            // stay on this step until the score has been counted up
            --this.stage;
            // Each call moves one unit: going from a scoreTarget of 120 down to a finalScore of
            // 100 takes 20 calls and adds 200 to each score.
            if (this.game.scoreTarget > this.game.finalScore) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.clockSound.d();
                }
                --this.game.scoreTarget;
                this.game.score1 += 10;
                this.game.score2 += 10;
                // Level-ups are applied only on the device whose playerNumber is 1.
                if (this.game.playerNumber == 1) {
                	// The check uses score minus 21, the same value scoreLabel shows; a tank below
                	// level 9 gains a level each time that value reaches a multiple of 25000, e.g.
                	// 25000 or 50000.
                	if ((this.game.score1 - 21) % 25000 == 0 && this.game.playerTanks[0] != null && this.game.playerTanks[0].getLevel() < 9) {
                		if (GameSettings.soundEnabled) {
                			this.game.resourceManager.lifeSound.d();
                		}
                		this.game.playerTanks[0].setLevel(this.game.playerTanks[0].getLevel() + 1);
                	}
                	if ((this.game.score2 - 21) % 25000 == 0 && this.game.playerTanks[1] != null && this.game.playerTanks[1].getLevel() < 9) {
                		if (GameSettings.soundEnabled) {
                			this.game.resourceManager.lifeSound.d();
                		}
                		this.game.playerTanks[1].setLevel(this.game.playerTanks[1].getLevel() + 1);
                	}
                }
                // screenshotText shows the remaining scoreTarget through GameUtils.formatTime,
                // followed by titleText.
                this.game.screenshotText.a(String.valueOf(GameUtils.formatTime(this.game.scoreTarget)) + this.game.titleText);
                if (this.game.playerNumber == 1) {
                    this.game.scoreLabel.a(String.valueOf(this.game.scorePrefix) + (this.game.score1 - 21));
                }
                else {
                    this.game.scoreLabel.a(String.valueOf(this.game.scorePrefix) + (this.game.score2 - 21));
                }
            }
            else {
                // After the count ends, the totals and tank levels are stored in
                // activity.resultData, with level 0 for a missing tank.
                this.game.activity.resultData.score1 = this.game.score1;
                this.game.activity.resultData.score2 = this.game.score2;
                this.game.activity.resultData.tankLevel1 = ((this.game.playerTanks[0] != null) ? this.game.playerTanks[0].getLevel() : 0);
                this.game.activity.resultData.tankLevel2 = ((this.game.playerTanks[1] != null) ? this.game.playerTanks[1].getLevel() : 0);
                // This undoes the earlier decrement, so stage stays at 22 and the next call moves
                // it to 23, which matches no branch; this block therefore runs once.
                ++this.stage;
                this.game.resultPanel.b(this.game.shareButton);
                // shareButton goes to resultPanel.b and is also passed to scene.a, cast to d.
                this.game.scene.a((d)this.game.shareButton);
            }
        }
    }
}
