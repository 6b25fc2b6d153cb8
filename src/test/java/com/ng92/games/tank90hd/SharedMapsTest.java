package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map editor's online maps (its view 2): sharing my maps, listing and searching the shared
 * maps, downloading one and voting, against the stand-in shared-maps server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class SharedMapsTest
{
    // The side menu's button and its online-maps and my-maps items; SHARE on the left, right and
    // single card of my maps; the dialog's OK; the online list's sort, key and search buttons and
    // arrows; DOWNLOAD and VOTE on the left, right and single shared card
    private static final float[] MENU = { 59, 679 }, ONLINE = { 175, 689 }, MY_MAPS = { 58, 583 },
            SHARE_LEFT = { 330, 362 }, SHARE_RIGHT = { 967, 362 }, SHARE_SINGLE = { 649, 362 }, OK = { 499, 486 },
            SORT = { 154, 62 }, KEY = { 1144, 62 }, FIND = { 898, 58 }, NEXT = { 1228, 680 }, PREVIOUS = { 70, 680 },
            DOWNLOAD_SINGLE = { 649, 362 }, VOTE_RIGHT = { 1067, 437 };

    /**
     * A fresh driver for each test.
     */
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        // The pause lets the main menu settle before the editor button is tapped.
        game.waitMs(500);
    }

    @Test
    public void sharedMapsAreListedNewestFirst()
    {
        // Bob's map is shared second, so newest-first puts Fortress on the left card (x 30) and
        // Castle on the right one (x 667). Card texts are centred: 220.8 + 158.4 / 2 = 300. Two
        // maps fill one page, so there is no page arrow.
        share("Ann", "Castle", "Bob", "Fortress");
        String screen = online();
        assertTrue(screen, screen.contains("SortModeButton 20 20 268x84 tile=0 [touch]"));
        assertTrue(screen, screen.contains("Sprite 30 142 601x354\n      Text 220.8 40 158.4x43 \"Fortress\"\n"
                + "      Text 270.3 120 59.4x43 \"Bob\""));
        assertTrue(screen, screen.contains("Sprite 667 142 601x354\n      Text 240.6 40 118.8x43 \"Castle\"\n"
                + "      Text 270.3 120 59.4x43 \"Ann\""));
        assertFalse(screen, screen.contains("PageRightButton"));
    }

    @Test
    public void theSearchShowsOnlyTheMapsWhoseNameOrAuthorHoldsTheText()
    {
        share("Ann", "Castle", "Bob", "Fortress");
        online();
        // Two sort taps lead to the search field, which must start empty.
        tap(SORT);
        game.waitMs(1500);
        tap(SORT);
        game.waitMs(500);
        assertTrue(game.show().contains("text field: \"\""));
        // "CAS" finds "Castle", so the search ignores case.
        game.type("CAS");
        tap(KEY);
        search();
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Castle\""));
        assertFalse(screen, screen.contains("\"Fortress\""));

        // "bo" matches only the author Bob, so the search covers authors as well as names.
        game.type("bo");
        tap(KEY);
        search();
        screen = game.show();
        assertTrue(screen, screen.contains("\"Fortress\""));
        assertFalse(screen, screen.contains("\"Castle\""));

        // Without a key tap the search still runs, and no match gives the empty-list text.
        game.type("Cecil");
        search();
        assertTrue(game.show().contains("\"The list is empty\""));

        // Leaving search mode brings the full list back and removes the search field and its key
        // button.
        tap(KEY);
        tap(SORT);
        game.waitMs(1500);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Castle\""));
        assertFalse(screen, screen.contains("text field"));
        assertFalse(screen, screen.contains("SortKeyButton"));

        // Search mode can be entered again and works as before.
        tap(SORT);
        game.waitMs(1500);
        tap(SORT);
        game.waitMs(500);
        game.type("CAS");
        search();
        assertTrue(game.show().contains("\"Castle\""));
    }

    @Test
    public void aDownloadedMapJoinsMyMapsAndStays()
    {
        // The one shared map appears on a single centred card.
        share("Ann", "Castle");
        online();
        tap(DOWNLOAD_SINGLE);
        assertTrue(game.show().contains("toast: Map added to my maps"));
        // Two entries: the map seeded by share() plus the downloaded copy, which keeps its data
        // and author across the restart.
        assertEquals(2, GameSettings.savedMaps.size());

        game.restart();
        assertEquals(2, GameSettings.savedMaps.size());
        assertEquals(board(1), GameSettings.savedMaps.get(1).getData());
        assertEquals("Ann", GameSettings.savedMaps.get(1).getAuthor());
    }

    @Test
    public void aMapCountsOneVoteFromThisDevice()
    {
        share("Ann", "Castle", "Bob", "Fortress");
        online();
        // The right card is the older map, Castle. A counted vote turns its button to tile 1 with
        // the count "1".
        tap(VOTE_RIGHT);
        game.waitMs(500);
        String voted = "CardButton 330 270 140x51 tile=1 [touch]\n        Text 150 0 19.8x43 \"1\"";
        assertTrue(game.show().contains(voted));

        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        // A second vote from the same device only plays the error click.
        tap(VOTE_RIGHT);
        game.waitMs(500);
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());

        // After re-sorting, Castle comes before Fortress and still has exactly one vote.
        tap(SORT);
        game.waitMs(1500);
        String screen = game.show();
        assertTrue(screen, screen.indexOf("\"Castle\"") < screen.indexOf("\"Fortress\""));
        assertTrue(screen, screen.contains(voted));
        assertFalse(screen, screen.contains("\"2\""));
    }

    @Test
    public void aVoteTheServerDoesNotAnswerIsNotCounted()
    {
        share("Ann", "Castle", "Bob", "Fortress");
        online();
        // The address is changed after the list has loaded, so only the vote reaches the dead
        // port.
        GameSettings.mapServerUrl = "http://127.0.0.1:1/";
        tap(VOTE_RIGHT);
        game.waitMs(500);
        String screen = game.show();
        assertTrue(screen, screen.contains("toast: Error"));
        assertFalse(screen, screen.contains("tile=1"));
        assertFalse(screen, screen.contains("\"1\""));
    }

    @Test
    public void withoutANetworkTheOnlineMapsStayShut()
    {
        // With the network off, the online item shows a toast and the editor's own view stays.
        game.network(false);
        openEditor();
        sideMenu(ONLINE);
        String screen = game.show();
        assertTrue(screen, screen.contains("toast: No internet connection"));
        assertTrue(screen, screen.contains("UpperLeftButton"));
        assertFalse(screen, screen.contains("SortModeButton"));
    }

    @Test
    public void moreThanTwoSharedMapsComeInPagesOfTwoThatWrapRound()
    {
        // Newest first means Three and Two are on page 1. One is alone on page 2, centred at (1298
        // − 601) / 2 ≈ 349.
        share("Ann", "One", "Ann", "Two", "Ann", "Three");
        online();
        // The arrows come with the controls' next tick
        game.waitMs(500);
        assertTrue(game.show().contains("PageRightButton 1178 630 100x100 alpha=0.7 [touch]"));
        tap(NEXT);
        String screen = game.show();
        assertTrue(screen, screen.contains("Sprite 349 142 601x354\n      Text 270.3 40 59.4x43 \"One\""));
        // From the last page NEXT wraps round to the first, and PREVIOUS from there wraps back to
        // the last.
        tap(NEXT);
        assertTrue(game.show().contains("\"Three\""));
        tap(PREVIOUS);
        assertTrue(game.show().contains("\"One\""));
    }

    @Test
    public void aServerThatDoesNotAnswerLeavesTheListEmpty()
    {
        // Set through the driver before the editor opens, so the first list download fails.
        game.setting("mapServerUrl", "http://127.0.0.1:1/");
        game.waitMs(500);
        openEditor();
        String screen = online();
        assertTrue(screen, screen.contains("toast: Download failed"));
        assertTrue(screen, screen.contains("\"The list is empty\""));
    }

    /**
     * My maps by the given authors are shared under the given names (author, name pairs), in
     * order, from their cards; then the editor's grid is shown.
     */
    private void share(String... authorsAndNames)
    {
        // Arguments come in author-then-name pairs, numbered from 1. A trailing unpaired value is
        // ignored by the integer division.
        int count = authorsAndNames.length / 2;
        for (int map = 1; map <= count; map++)
        {
            // The map is stored by its author, and the shared name is typed later in the dialog.
            GameSettings.savedMaps.add(new MapEntry(board(map), authorsAndNames[2 * map - 2]));
        }
        openEditor();
        sideMenu(MY_MAPS);
        game.waitMs(500);
        for (int map = 1; map <= count; map++)
        {
            // My maps show two cards a page. Before each odd map after the first, the view turns
            // to the next page.
            if (map > 1 && map % 2 == 1)
            {
                tap(NEXT);
                game.waitMs(1000);
            }
            // Even maps sit on the right card, and an odd map sits on the left unless it is the
            // last one, which sits alone in the centre. For three maps this gives left, right,
            // then NEXT and single.
            tap(map % 2 == 0 ? SHARE_RIGHT : map == count ? SHARE_SINGLE : SHARE_LEFT);
            game.waitMs(500);
            // The share dialog's title carries the map's number, which checks that the intended
            // card was hit.
            assertTrue(game.show().contains("\"Share my map " + map + "\""));
            game.type(authorsAndNames[2 * map - 1]);
            tap(OK);
            game.waitMs(1000);
        }
        game.back();
        game.waitMs(500);
    }

    /** The online maps, opened from the side menu and loaded; the screen. */
    private String online()
    {
        sideMenu(ONLINE);
        game.waitMs(1500);
        return game.show();
    }

    private void search()
    {
        tap(FIND);
        game.waitMs(1500);
    }

    private void openEditor()
    {
        // The main menu's map-editor button.
        game.tap(649, 490);
        game.waitMs(500);
    }

    private void sideMenu(float[] item)
    {
        // The side menu opens first, and its items are only hit after it has shown.
        tap(MENU);
        game.waitMs(500);
        tap(item);
        game.waitMs(500);
    }

    private void tap(float[] point)
    {
        game.tap(point[0], point[1]);
    }

    private static String board(int map)
    {
        // 675 zeros plus one digit gives 676 = 26 × 26 cells for maps 1 to 9. A map number of 10
        // or more would give a longer string.
        return "0".repeat(675) + map;
    }
}
