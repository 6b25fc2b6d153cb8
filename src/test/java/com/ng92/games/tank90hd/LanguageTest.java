/*
 * Plays through the language menu, the language-pack download and the start-up offer of a pack,
 * and checks the update and promo news on the main menu against the local image server. Each test
 * starts a fresh GameDriver. announce() points the image server at a temp news file, and the
 * @After clears that property. Screen checks match lines of GameDriver.show(), and taps hit button
 * centres: Russian at 344,462 is the centre of Slot2Button at 272,390 sized 144, since 272+72 =
 * 344 and 390+72 = 462.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.GameTextures;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stand.web.ImageServer;

/**
 * The language menu (screen 24), the pack download (screen 23) from the stand-in server, the
 * first-start offer and the news on the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class LanguageTest
{
    /**
     * Before its pack is downloaded, the Russian slot is drawn at alpha 0.4; afterwards alpha is
     * 1, so no alpha appears in the line.
     */
    private static final String RUSSIAN_DIMMED = "Slot2Button 272 390 144x144 tile=1 alpha=0.4 [touch]";
    private static final String RUSSIAN_BRIGHT = "Slot2Button 272 390 144x144 tile=1 [touch]";

    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    @After
    public void noNews()
    {
        // Clears the news setting made by announce() so it does not carry over to later tests in
        // the same JVM.
        System.clearProperty(ImageServer.NEWS_SETTING);
    }

    /** The news server answers text from now on; the game asks it at its next start. */
    private void announce(String text) throws IOException
    {
        // The file is deleted when the JVM exits; only its path goes into the system property.
        File news = File.createTempFile("news", ".json");
        news.deleteOnExit();
        Files.write(news.toPath(), text.getBytes("UTF-8"));
        System.setProperty(ImageServer.NEWS_SETTING, news.getPath());
    }

    private void openLanguageMenu()
    {
        // 1185,43 is the centre of the OptionsButton at 1157,15 sized 56. 697,646 then opens the
        // language menu, and 500 ms lets it finish coming in.
        game.tap(1185, 43);
        game.tap(697, 646);
        game.waitMs(500);
    }

    private void tapRussian()
    {
        game.tap(344, 462);
        game.waitMs(500);
    }

    private void tapDownload()
    {
        game.tap(499, 476);
        game.waitMs(1000);
    }

    private void assertShows(String... lines)
    {
        String screen = game.show();
        for (String line : lines)
        {
            assertTrue(line + " in\n" + screen, screen.contains(line));
        }
    }

    private int packFiles()
    {
        String[] files = GameUtils.languagePack(2).list();
        // list() gives null when the pack's directory does not exist, which counts as 0 files.
        return files == null ? 0 : files.length;
    }

    @Test
    public void downloadsRussianChoosesItAndKeepsItAfterRestart()
    {
        openLanguageMenu();
        assertShows("screen 24\n", "StartGameButton4 272 100 144x144 tile=0 [touch]", RUSSIAN_DIMMED);

        tapRussian();
        // The first tap on a missing pack only opens the download screen (23).
        assertShows("screen 23\n", "\"Downloading language pack\nLanguage : Russian\"");
        tapDownload();
        assertShows("screen 24\n", RUSSIAN_BRIGHT, "Slot3Button 882 390 144x144 tile=2 alpha=0.4");
        // The download brings 20 files but leaves the language at 1. Only the next tap on Russian
        // chooses it (language 2) and switches the textures to the ru folder.
        assertEquals(20, packFiles());
        assertEquals(1, GameSettings.language);

        tapRussian();
        assertEquals(2, GameSettings.language);
        assertTrue(GameTextures.menuButtonsTexture.toString().contains(".tank1990hd/ru/btn_mainmenu.png"));
        assertTrue(GameTextures.modeButtonTexture.toString().contains(".tank1990hd/ru/btn_multi_menu.png")
                && GameTextures.shareAtlas.toString().contains(".tank1990hd/ru/btn_share_manage.png"));
        // The choice is saved: after a restart the language and the ru textures come back without
        // another tap.
        game.restart();
        assertEquals(2, GameSettings.language);
        assertTrue(GameTextures.menuButtonsTexture.toString().contains(".tank1990hd/ru/btn_mainmenu.png"));
        game.tap(1185, 43);
        assertShows("StageSelectButton 577 566 240x160 tile=1 [touch]");
        assertTrue(GameTextures.titleTexture.toString().contains(".tank1990hd/ru/setting_logo.png"));

        game.tap(697, 646);
        tapRussian();
        // Tapping the language already chosen goes back to the main menu (screen 1).
        assertShows("screen 1\n");
        openLanguageMenu();
        // 344,172 is the centre of StartGameButton4 at 272,100. Choosing it sets language 1 and
        // the textures leave the pack folder; a second tap on the now current language returns to
        // screen 1.
        game.tap(344, 172);
        assertEquals(1, GameSettings.language);
        assertFalse(GameTextures.menuButtonsTexture.toString().contains(".tank1990hd"));
        game.tap(344, 172);
        assertShows("screen 1\n");
    }

    @Test
    public void failedDownloadShowsErrorAndKeepsNoFile()
    {
        // With the server stopped the download fails: a toast reports Error, Russian stays dimmed,
        // and no file is left behind.
        game.server.stop();
        openLanguageMenu();
        tapRussian();
        tapDownload();
        assertShows("screen 24\n", "toast: Error\n", RUSSIAN_DIMMED);
        assertEquals(0, packFiles());

        game.server.start();
        // the language menu, back after the failure, slides in first
        game.waitMs(500);
        tapRussian();
        tapDownload();
        assertShows(RUSSIAN_BRIGHT);
    }

    @Test
    public void withoutNetworkAMissingPackIsNotOffered()
    {
        openLanguageMenu();
        // The network goes off after the menu is open, so tapping a missing pack gives a toast
        // instead of the download screen.
        game.network(false);
        tapRussian();
        assertShows("screen 24\n", "toast: No internet connection\n", RUSSIAN_DIMMED);
    }

    /**
     * The ru locale qualifier makes the first start open the download offer (screen 23). Tapping
     * 799,476 leaves it for the main menu, and after a restart it is not offered again.
     */
    @Test
    @Config(qualifiers = "ru-w1298dp-h738dp-land")
    public void firstStartOnARussianDeviceOffersThePackOnce()
    {
        assertShows("screen 23\n", "\"Downloading language pack\nLanguage : Russian\"");
        game.tap(799, 476);
        assertShows("screen 1\n");
        game.restart();
        assertShows("screen 1\n");
    }

    @Test
    public void updateDialogShowsOnceAndOpensItsLink()
    {
        game.setting("updateInfo", "[\"2.0\",\"New stages\",\"\",\"market://details?id=tank^a^b\"]");
        assertShows("screen 1\n", "\"New version 2.0\"", "\"New stages\"");
        game.waitMs(500);
        game.tap(500, 526);
        assertShows("intent: android.intent.action.VIEW market://details?id=tank ", "ModeTwoButtonTouchHandler");

        // After leaving the main menu and coming back with the back key, the dialog is gone: it
        // shows only once.
        game.tap(1185, 43);
        game.back();
        String screen = game.show();
        assertFalse(screen, screen.contains("New version"));
    }

    @Test
    public void promoImageOpensItsLink()
    {
        // The fourth string is link^image^caption, and {server} makes the image come from the
        // local server. 76,674 is the centre of the VoteButton at 4,602 sized 144.
        game.setting("serverInfo", "[\"\",\"\",\"\",\"http://vote.example/tank^{server}promo.png^New maps\"]");
        game.waitMs(1000);
        assertShows("VoteButton 4 602 144x144 [touch]", "\"New maps\"");
        game.tap(76, 674);
        assertShows("intent: android.intent.action.VIEW http://vote.example/tank ");
    }

    @Test
    public void newsFetchedAtTheStartShowsTheDialogAndThePromoNextTime() throws IOException
    {
        announce("[[\"2.0\",\"New stages\",\"\",\"http://get.example/tank^^\"],"
                + "[\"\",\"\",\"\",\"http://vote.example/tank^{server}promo.png^New maps\"]]");
        // News is fetched at one start and shown at the next. The first restart shows no dialog;
        // the second shows it, and after its link is followed the promo appears too.
        game.restart();
        game.waitMs(500);
        assertFalse(game.show().contains("New version"));
        game.restart();
        assertShows("\"New version 2.0\"", "\"New stages\"");
        game.waitMs(500);
        game.tap(500, 526);
        game.waitMs(1000);
        assertShows("intent: android.intent.action.VIEW http://get.example/tank ", "VoteButton 4 602 144x144 [touch]",
                "\"New maps\"");
    }

    @Test
    public void malformedNewsOrNoNetworkKeepsTheNewsAndAnUnreadableSavedValueIsNone() throws IOException
    {
        game.setting("updateInfo", "[\"2.0\",\"New stages\",\"\",\"http://get.example/tank^^\"]");
        // A two-element answer, and later a fetch with the network off, both leave the saved 2.0
        // news in place.
        announce("[\"3.0\",\"Half an answer\"]");
        game.restart();
        game.waitMs(500);
        assertEquals("2.0", GameSettings.updateInfo[0]);

        announce("[[\"3.0\",\"Unheard\",\"\",\"x^^\"],[\"\",\"\",\"\",\"x^y^z\"]]");
        game.network(false);
        game.restart();
        game.waitMs(500);
        assertEquals("2.0", GameSettings.updateInfo[0]);

        // A saved value that is not a JSON list reads as no news (null), and the main menu still
        // comes up.
        game.setting("updateInfo", "not a list");
        assertShows("screen 1\n", "ModeTwoButtonTouchHandler");
        assertNull(GameSettings.updateInfo);
    }
}
