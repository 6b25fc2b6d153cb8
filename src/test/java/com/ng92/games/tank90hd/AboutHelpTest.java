/*
 * Drives the about and help screens through a GameDriver that taps screen points, advances time
 * and prints the scene tree as text, then checks that text, the activity's started intents and the
 * help pages' children. Each test gets a fresh driver from @Before. openAbout waits 1500 ms so the
 * about screen has finished revealing before anything is tapped, and openHelp builds on it. The
 * helpers at the end read the help screen's layer tree directly, and turnPage asserts every page
 * turn as it makes it.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.c.c_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class AboutHelpTest
{
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    @Test
    public void aboutRevealsItsTextsOneByOneThenItsButtons()
    {
        // The version name is set on the shadow package info before the screen opens, so the
        // revealed text can be checked for "2.5".
        shadowOf(game.activity.getPackageManager())
                .getInternalMutablePackageInfo(game.activity.getPackageName()).versionName = "2.5";
        // A baseline taken before opening, so the last assertion counts only plays made after it:
        // exactly ten more.
        int typed = game.activity.soundManager.typewriterSound.getPlayCount();
        game.tap(649, 574);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 16\n"));
        // Right after opening only two texts exist; the rest appear over time, 3 after 100 ms, 9
        // after 600 ms and 11 after 1000 ms.
        assertEquals(screen, 2, texts(screen));

        game.waitMs(100);
        screen = game.show();
        assertEquals(screen, 3, texts(screen));
        assertTrue(screen, screen.contains("\"2.5\""));
        game.waitMs(500);
        assertEquals(9, texts(game.show()));
        game.waitMs(400);
        screen = game.show();
        assertEquals(screen, 11, texts(screen));
        assertFalse(screen, screen.contains("StartGameButton5"));
        // A tap where the help button will be, made before the buttons appear, must leave the
        // screen on 16.
        game.tap(1220, 660);
        assertTrue(game.show().startsWith("screen 16\n"));

        game.waitMs(400);
        screen = game.show();
        assertTrue(screen, screen.contains("MenuButton 30 629 79x79 [touch]"));
        assertTrue(screen, screen.contains("StartGameButton5 1189 629 79x79 [touch]"));
        assertEquals(typed + 10, game.activity.soundManager.typewriterSound.getPlayCount());
    }

    @Test
    public void versionFallsBackToItsStringWhenThePackageIsUnknown()
    {
        // With the package removed from the shadow package manager there is no version name to
        // read, so the ticker text must carry the about_version_info string.
        shadowOf(game.activity.getPackageManager()).removePackage(game.activity.getPackageName());
        game.tap(649, 574);
        game.waitMs(100);
        String screen = game.show();
        assertTrue(screen, screen.contains("TickerText 656.5 180 52.8x38 \""
                + game.activity.getString(R.string.about_version_info) + "\""));
    }

    @Test
    public void popupRatesShowsMoreGamesAndSharesThenBackClosesItAndLeaves()
    {
        openAbout();
        // This tap opens a popup over the about screen; the about title leaves the dump while the
        // popup shows.
        game.tap(60, 660);
        String screen = game.show();
        assertFalse(screen, screen.contains("\"About\""));
        assertTrue(screen, screen.contains("VoteButton2 440 203 343x84 [touch]"));

        // Each tap must start exactly one activity: assertIntent takes the next started intent and
        // asserts no other is queued.
        game.tap(600, 240);
        assertIntent(Intent.ACTION_VIEW, game.activity.getString(R.string.url_vote_game), null);
        game.tap(600, 360);
        assertIntent(Intent.ACTION_VIEW, game.activity.getString(R.string.url_more_game), null);
        game.tap(600, 490);
        assertIntent(Intent.ACTION_SEND, null, game.activity.getString(R.string.url_share_game));

        // The first back only closes the popup and keeps screen 16; the second leaves for screen
        // 1.
        game.back();
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 16\n") && screen.contains("\"About\""));
        assertFalse(screen, screen.contains("VoteButton2"));
        game.back();
        assertTrue(game.show().startsWith("screen 1\n"));
    }

    @Test
    public void helpPagesCycleFlipAndWrapThenBackReturnsToAbout()
    {
        openHelp();
        game.waitMs(600);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 17\n"));
        assertTrue(screen, screen.contains("CycleTouchListener 1189 629 79x79 [touch]"));
        // turnPage returns the page shown before its tap, so 0, 1, 2 followed by page 0 shown
        // proves the three pages wrap around.
        assertEquals(3, pages().getChildCount());
        assertEquals(0, turnPage());
        assertEquals(1, turnPage());
        assertEquals(2, turnPage());
        assertEquals(0, shownPage());

        // The tab at (520, 50) switches to a two-page section whose page button is a
        // ToggleTouchListener; 600 ms lets it finish before turning.
        game.tap(520, 50);
        game.waitMs(600);
        assertTrue(game.show().contains("ToggleTouchListener 1189 629 79x79 [touch]"));
        assertEquals(2, pages().getChildCount());
        assertEquals(0, turnPage());
        assertEquals(1, turnPage());

        // The tab at (1020, 50) opens a one-page section, which has no page button at all.
        game.tap(1020, 50);
        game.waitMs(800);
        screen = game.show();
        assertEquals(1, pages().getChildCount());
        assertFalse(screen, screen.contains("TouchListener 1189"));

        game.back();
        assertTrue(game.show().startsWith("screen 16\n"));
    }

    @Test
    public void aSectionBlinksInBeforeItsPagesTurnAndIgnoresTabsMeanwhile()
    {
        openHelp();
        game.waitMs(100);
        // 100 ms after opening, the first page has not reached full alpha and the page button is
        // not there yet.
        assertTrue(pages().a(0).getAlpha() < 1f);
        assertFalse(game.show().contains("CycleTouchListener"));
        // Tapped while the section is still fading in, the tab is ignored and the three pages
        // stay.
        game.tap(520, 50);
        assertEquals(3, pages().getChildCount());

        game.waitMs(500);
        assertEquals(1f, pages().a(0).getAlpha(), 0f);
        game.tap(520, 50);
        assertEquals(2, pages().getChildCount());
    }

    private void openAbout()
    {
        game.tap(649, 574);
        game.waitMs(1500);
    }

    private void openHelp()
    {
        openAbout();
        game.tap(1220, 660);
    }

    private static int texts(String screen)
    {
        // The limit -1 keeps trailing empty parts, so the count is the number of "Text "
        // occurrences, names such as TickerText included; "a Text b Text " splits into 3 parts,
        // giving 2.
        return screen.split("Text ", -1).length - 1;
    }

    private void assertIntent(String action, String data, String text)
    {
        // Robolectric hands out started intents in order, so a second call returning null proves
        // the tap started exactly one activity.
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(game.activity).getNextStartedActivity());
    }

    /** The help screen's pages: layer 1 of the screen's layer. */
    private c_2 pages()
    {
        return game.activity.scene.a(1).a(1);
    }

    private int shownPage()
    {
        for (int i = 0; i < pages().getChildCount(); i++)
        {
            if (pages().a(i).k() == 0f)
            {
                return i;
            }
        }
        // -1 when no child matches; turnPage then expects page 0 next, since (-1 + 1) mod the
        // count is 0.
        return -1;
    }

    /** Taps the page button; returns the page that was shown before. */
    private int turnPage()
    {
        int shown = shownPage();
        game.tap(1220, 660);
        game.waitMs(400);
        // The next page must follow the one before it, wrapping at the child count: with 3 pages,
        // page 2 is followed by page 0.
        assertEquals((shown + 1) % pages().getChildCount(), shownPage());
        return shown;
    }
}
