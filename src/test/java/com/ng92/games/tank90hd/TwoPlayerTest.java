/*
 * Drives the running game through its two-player link, mode, stage-picker, map-exchange and battle
 * screens, with a NetworkSession in the test playing the other device over a local link. Each test
 * starts on the screen the tap in start() opens, and reads what the game sends through received()
 * or lastState(). The peer speaks through send(). Screens are checked through the text dump from
 * GameDriver.show(). The helpers build on each other: hostAndLink leads to toModeScreenAsPlayer1
 * and then toBattleAsPlayer1, and the peer's hosting leads to toModeScreenAsPlayer2 and then
 * toBattleAsPlayer2.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.db.NetworkSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.EnemyTank;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.PlayerTank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The two-player screens: the link menu, the mode, the stage picker and the map exchange, with a
 * scripted peer on the other end of a link on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class TwoPlayerTest
{
    /**
     * A 676-character map, 26 × 26 cells: 662 zeros, then the last 14 characters of the literal
     * ("99100000000000"), so its only non-zero cells are row 25, columns 12 to 14.
     */
    private static final String MAP = "0".repeat(662) + "00000000000199100000000000".substring(12);

    private GameDriver game;
    /**
     * Stays null until a test links, and is set back to null after a test closes it, so stop()
     * closes it at most once.
     */
    private NetworkSession peer;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        // Set before any session is made, so the host's waiting text names port 5197 and the peer
        // connects on it.
        GameSettings.peerPort = 5197;
        game.waitMs(500);
        // Opens the screen that every test's own taps start from.
        game.tap(649, 406);
        game.waitMs(500);
    }

    @After
    public void stop()
    {
        // Stops the game first, then closes the peer if one is still open, so the next test starts
        // with no session left.
        game.controller.pause().stop().destroy();
        if (peer != null)
        {
            peer.close();
        }
    }

    /** Real time and game time pass until the condition holds (at most 5 s). */
    private void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Each failed check costs 20 ms of real sleep, so socket threads can deliver, and 20 ms of
        // game time, so the game can act. At most 250 checks give the 5 s limit before the
        // assertion fails.
        for (int i = 0; !condition.getAsBoolean(); i++)
        {
            assertTrue(i < 250);
            game.sleepMs(20);
            game.waitMs(20);
        }
    }

    /** The next message from the game other than its MENU calls and its battle's state. */
    private String received() throws InterruptedException
    {
        // A one-element array, so the lambda can hand the last polled message back out.
        String[] message = { "" };
        waitFor(() -> {
            message[0] = peer.pollMessage();
            // pollMessage keeps returning the same message until the slot is cleared, so clearing
            // it is what lets the next poll see a new one.
            peer.setMessage("");
            return !message[0].isEmpty() && !message[0].equals("MENU") && !message[0].startsWith("G\n");
        });
        return message[0];
    }

    /** The peer sends; the game gets it and acts. */
    private void send(String message) throws InterruptedException
    {
        // The 200 ms of real sleep lets the socket deliver, and the 200 ms of game time lets the
        // game react before the caller checks the screen.
        peer.send(message);
        game.sleepMs(200);
        game.waitMs(200);
    }

    /** The game hosts and the peer, named Peer, joins. */
    private void hostAndLink() throws InterruptedException
    {
        game.tap(547, 369);
        game.waitMs(500);
        game.tap(649, 369);
        // Set before the session is made, because each session reports the name in deviceName to
        // the other side, as theLinkKeepsMessagesInOrderAndWhole checks.
        GameSettings.deviceName = "Peer";
        // Mode 1 connects to a waiting host; mode 0 plus startSession() waits for one.
        peer = new NetworkSession(null, 1);
        waitFor(() -> peer.isConnected() && game.activity.connection.isConnected());
        game.waitMs(500);
    }

    /** Linked as host, the game starts and is player 1 on the mode screen. */
    private void toModeScreenAsPlayer1() throws InterruptedException
    {
        hostAndLink();
        // The first tap on the start button sends "p2", and the second sends "start", as
        // theHostLinksWithAPeerAndStartsTheGame checks one at a time.
        game.tap(751, 369);
        game.tap(751, 369);
        assertEquals("p2", received());
        assertEquals("start", received());
        game.waitMs(1000);
        assertTrue(game.show().startsWith("screen 10\n"));
    }

    /** The game joins the peer, which starts: the game is player 2 on the mode screen. */
    private void toModeScreenAsPlayer2() throws InterruptedException
    {
        GameSettings.deviceName = "Peer";
        // Here the peer hosts, so the game's tap on the join button at 751,369 makes it the
        // connecting side.
        peer = new NetworkSession(null, 0);
        peer.startSession();
        game.tap(751, 369);
        waitFor(() -> peer.isConnected() && game.activity.connection.isConnected());
        send("p2");
        send("start");
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 10\n"));
    }

    @Test
    public void theHostLinksWithAPeerAndStartsTheGame() throws InterruptedException
    {
        game.tap(547, 369);
        game.waitMs(500);
        game.tap(751, 369);
        game.tap(649, 369);
        game.waitMs(300);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Waiting for a player on port 5197\""));
        // While no one has joined, the start button is not offered at all.
        assertFalse(screen, screen.contains("StartGameButton"));

        GameSettings.deviceName = "Peer";
        peer = new NetworkSession(null, 1);
        waitFor(() -> game.show().contains("\"Connected to Peer\""));
        assertEquals("Connected to " + game.activity.connection.getDeviceName(), peer.getStatusText());
        game.waitMs(500);
        // The start button appears only after the link is made, with tile 0.
        assertTrue(game.show().contains("StartGameButton 674 292 154x154 tile=0 [touch]"));

        game.tap(751, 369);
        assertEquals("p2", received());
        game.tap(751, 369);
        assertEquals("start", received());
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 10\n"));
        // The hosting side plays as player 1.
        assertEquals(1, game.activity.playerCount);
    }

    @Test
    public void theJoiningSideFollowsThePeersStartAsPlayer2() throws InterruptedException
    {
        GameSettings.deviceName = "Peer";
        peer = new NetworkSession(null, 0);
        peer.startSession();
        game.tap(751, 369);
        waitFor(() -> game.show().contains("StartGameButton2 572 292 154x154 tile=0 [touch]"));
        send("p2");
        // The peer's "p2" switches the joining side's start button from tile 0 to tile 1.
        assertTrue(game.show().contains("StartGameButton2 572 292 154x154 tile=1 [touch]"));
        send("start");
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 10\n"));
        assertEquals(2, game.activity.playerCount);
    }

    @Test
    public void player1ChoosesANewGameAndBothPickTheStage() throws InterruptedException
    {
        toModeScreenAsPlayer1();
        game.waitMs(1000);
        // Choosing a new game only asks the peer with "C"; the screen stays on 10 until the peer
        // answers "OKOR".
        game.tap(649, 322);
        assertEquals("C", received());
        assertTrue(game.show().startsWith("screen 10\n"));
        send("OKOR");
        game.waitMs(100);
        assertTrue(game.show().startsWith("screen 11\n"));
        // Once on the stage picker, the game sends its whole selection: stage number, a flag, a
        // three-digit field and a time.
        assertEquals("C\n1\nU\n000\n00:00", received());

        game.tap(1198, 369);
        // Moving to stage 2 sends only the stage number and "L", with no further fields.
        assertEquals("C\n2\nL", received());
        int clicks = game.activity.soundManager.clickSound.getPlayCount();
        // Starting on stage 2 only plays the click and sends nothing, so the next message received
        // comes from the tap back to stage 1.
        game.tap(649, 600);
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());
        game.tap(100, 369);
        assertEquals("C\n1\nU\n000\n00:00", received());
        game.tap(649, 600);
        assertEquals("S\n" + GameSettings.difficulty, received());
        // The peer's "MENU" sends the picker back to the mode screen.
        send("MENU");
        assertTrue(game.show().startsWith("screen 10\n"));
    }

    @Test
    public void player2MirrorsTheStagePickerAndStartsOnTheHostsStart() throws InterruptedException
    {
        toModeScreenAsPlayer2();
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        game.tap(649, 322);
        game.tap(649, 406);
        game.tap(649, 490);
        // On player 2's side, each of the three mode buttons only plays the error click.
        assertEquals(errors + 3, game.activity.soundManager.clickErrorSound.getPlayCount());
        game.waitMs(1000);
        send("C");
        // The game, as player 2, accepts the peer's new-game request with "OKOR".
        assertEquals("OKOR", received());
        game.waitMs(100);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 11\n"));
        assertTrue(screen, screen.contains("\"Player 1 : Peer\""));

        send("C\n3\nU\n110\n01:05");
        screen = game.show();
        // A full selection from the peer sets the stage, the two tiles and the time shown.
        assertTrue(screen, screen.contains("\"Stage   3\""));
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=1"));
        assertTrue(screen, screen.contains("AnimatedSprite 673 420 40x40 tile=0"));
        assertTrue(screen, screen.contains("\"01:05\""));
        send("C\n5");
        // A message with only a stage number and nothing after it leaves stage 3 shown.
        assertTrue(game.show().contains("\"Stage   3\""));
        send("C\n6\nU\n11\n00:10");
        screen = game.show();
        assertTrue(screen, screen.contains("\"Stage   6\""));
        // With a two-digit third field, the stage still changes to 6, but the time stays at 01:05.
        assertTrue(screen, screen.contains("\"01:05\""));
        send("C\n4\nL");
        screen = game.show();
        assertTrue(screen, screen.contains("\"Stage   4\""));
        // An "L" selection shows a 60x60 sprite in place of the two tiles.
        assertTrue(screen, screen.contains("Sprite 619 410 60x60"));

        send("S\n2");
        // The peer's start with difficulty 2 is answered with "OK" and gives 4 coins and 2 lives.
        assertEquals("OK", received());
        assertEquals(4, game.activity.playerData.coins);
        assertEquals(2, game.activity.playerData.lives);
    }

    @Test
    public void myMapWithNoMapsIsRefusedAndALostLinkReturnsToTheMainMenu() throws InterruptedException
    {
        toModeScreenAsPlayer1();
        // With no saved maps, "My map" only shows a toast and stays linked.
        GameSettings.savedMaps.clear();
        game.tap(649, 406);
        assertTrue(game.show().contains("toast: You have no maps yet"));
        peer.close();
        peer = null;
        game.sleepMs(200);
        game.waitMs(1000);
        // A closed link takes the game back to the main menu and drops its connection.
        assertTrue(game.show().startsWith("screen 1\n"));
        assertNull(game.activity.connection);
        assertTrue(game.show().contains("NewGameButton3 15 15 56x56 tile=0 [touch]"));
    }

    @Test
    public void mapsAreSentAndReceivedOnceEach() throws InterruptedException
    {
        // Added before linking, so the exchange screen lists it as "My map 1".
        GameSettings.savedMaps.add(new MapEntry(MAP, "Me"));
        toModeScreenAsPlayer2();
        game.waitMs(1000);
        send("S");
        // The peer's "S" is answered with "OKSH" and opens the exchange screen 14.
        assertEquals("OKSH", received());
        game.waitMs(100);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 14\n"));
        assertTrue(screen, screen.contains("\"My map   1\""));

        game.tap(828, 550);
        // Sharing sends the map data and its author, each on its own line.
        assertEquals("SH\n" + MAP + "\nMe", received());

        // A different map, made by replacing every '0' with '3'.
        String theirs = MAP.replace('0', '3');
        send("SH\n" + theirs + "\nPeer");
        game.waitMs(600);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Peer shares a map with you\""));
        game.tap(828, 550);
        assertEquals(2, GameSettings.savedMaps.size());
        assertEquals(theirs, GameSettings.savedMaps.get(1).getData());
        assertEquals("Peer", GameSettings.savedMaps.get(1).getAuthor());

        // The same map again is refused with a toast when accepted, and the list stays at 2.
        send("SH\n" + theirs + "\nPeer");
        game.waitMs(600);
        game.tap(828, 550);
        assertTrue(game.show().contains("toast: You already have this map"));
        assertEquals(2, GameSettings.savedMaps.size());

        send("SH\n" + MAP.replace('0', '4') + "\nPeer");
        game.waitMs(600);
        // A third, different map is declined with the button at 470,550, so it is not saved.
        game.tap(470, 550);
        assertEquals(2, GameSettings.savedMaps.size());

        // After the restart the list still holds both maps, so accepted maps are kept across
        // restarts.
        game.restart();
        assertEquals(2, GameSettings.savedMaps.size());
        assertEquals(theirs, GameSettings.savedMaps.get(1).getData());
    }

    @Test
    public void theLinkKeepsMessagesInOrderAndWhole() throws InterruptedException
    {
        GameSettings.deviceName = "Host";
        // Both ends are sessions in the test here, with no game screen, so only the link itself is
        // checked.
        NetworkSession host = new NetworkSession(null, 0);
        host.startSession();
        GameSettings.deviceName = "Guest";
        peer = new NetworkSession(null, 1);
        waitFor(() -> host.isConnected() && peer.isConnected());
        assertEquals("Host", peer.getRemoteName());
        assertEquals("Guest", host.getRemoteName());
        // The host reports busy while a peer is linked, and stops once the link closes.
        assertTrue(host.isBusy());

        peer.send("C\n2\nU\n110\n00:42");
        peer.send("OK");
        waitFor(() -> host.pollMessage().startsWith("C"));
        // Polling again returns the same first message, so pollMessage does not consume it.
        assertEquals("C\n2\nU\n110\n00:42", host.pollMessage());
        host.setMessage("");
        // "OK" becomes visible only after the slot is cleared, which shows the two messages arrive
        // in order and whole.
        waitFor(() -> host.pollMessage().equals("OK"));

        peer.close();
        waitFor(() -> !host.isConnected());
        // Closing one end leaves the other disconnected with the status text "Connection closed".
        assertEquals("Connection closed", host.getStatusText());
        assertFalse(host.isBusy());
        host.close();
    }

    /** As player 1, the game starts the battle on stage 1 with the peer. */
    private void toBattleAsPlayer1() throws InterruptedException
    {
        toModeScreenAsPlayer1();
        game.waitMs(1000);
        game.tap(649, 322);
        assertEquals("C", received());
        send("OKOR");
        assertEquals("C\n1\nU\n000\n00:00", received());
        game.tap(649, 600);
        assertEquals("S\n" + GameSettings.difficulty, received());
        send("OK");
        assertEquals(1, game.activity.playerData.coins);
        assertEquals(GameSettings.currentPlayer, game.activity.playerData.name);
        assertTrue(game.show().startsWith("screen 12\n"));
    }

    /** As player 2, the game follows the peer into the battle on stage 1. */
    private void toBattleAsPlayer2() throws InterruptedException
    {
        toModeScreenAsPlayer2();
        game.waitMs(1000);
        send("C");
        assertEquals("OKOR", received());
        send("S\n0");
        assertEquals("OK", received());
        assertTrue(game.show().startsWith("screen 12\n"));
    }

    /** The sprites shown on the board, by class, place and size (frames go on while paused). */
    private static List<String> board(String screen)
    {
        List<String> sprites = new ArrayList<>();
        // Captures the class, both coordinates and the size, but not the tile, so frames that
        // change while paused do not make two dumps differ.
        Matcher sprite = Pattern.compile("(?m)^\\s*((?:Animated)?Sprite (\\d+(?:\\.\\d+)?) (\\d+(?:\\.\\d+)?) \\d+x\\d+)").matcher(screen);
        while (sprite.find())
        {
            float x = Float.parseFloat(sprite.group(2)), y = Float.parseFloat(sprite.group(3));
            // Keeps only sprites with x from 350 up to 1088 and y under 733; anything left of,
            // right of or below that is dropped.
            if (x >= 350 && x < 1088 && y < 733)
            {
                sprites.add(sprite.group(1));
            }
        }
        // Sorted, so the order of entries in the dump does not matter when two boards are
        // compared.
        Collections.sort(sprites);
        return sprites;
    }

    /** The last state message the game sent, taking the others. */
    private String lastState() throws InterruptedException
    {
        // Sleeps first so the game's queued messages reach the peer. The loop then drains them and
        // returns null if none was a state message.
        game.sleepMs(300);
        String last = null;
        for (String message = peer.pollMessage(); !message.isEmpty(); message = peer.pollMessage())
        {
            peer.setMessage("");
            last = message.startsWith("G\n") ? message : last;
        }
        return last;
    }

    @Test
    public void theStateMessageGivesPlayer2TheBoardOfPlayer1() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(3500);
        // Player 2's tank drives left to the wall by the base and shoots a brick in half
        send("I\n3");
        game.waitMs(500);
        send("I\nN");
        send("F");
        game.waitMs(1000);
        // Pauses the game, so the next state matches the board captured right after it.
        game.tap(45, 45);
        game.waitMs(200);
        String state = lastState();
        String host = game.show();
        // The third line of the state message holds the cells as one 26-wide string.
        String cells = state.split("\n")[2];
        // Index 24 × 26 + 14 = 638 is row 24, column 14, and 25 × 26 + 14 = 664 is the cell below
        // it; both must show the damaged brick.
        assertEquals('=', cells.charAt(24 * 26 + 14));
        assertEquals('=', cells.charAt(25 * 26 + 14));

        peer.close();
        // The game restarts as player 2, so the same host state can be applied on the joining
        // side.
        game.restart();
        game.waitMs(500);
        game.tap(649, 406);
        game.waitMs(500);
        toBattleAsPlayer2();
        game.waitMs(1500);
        send(state);
        // After the state message, player 2's board must hold the same sprites as player 1's board
        // did.
        assertEquals(board(host), board(game.show()));
    }

    private Object battle()
    {
        // The scene object is read through GameDriver, so its private fields can be checked.
        return GameDriver.read(game.activity, "currentScene");
    }

    @Test
    public void player2sPadAndFireDriveTheSecondTank() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(3500);
        PlayerTank second = ((PlayerTank[]) GameDriver.read(battle(), "playerTanks"))[1];
        // The second tank's sprite k() value starts at 808.
        assertEquals(808, second.getSprite().k(), 0);
        // "I\n1" starts the second tank moving and "I\nN" stops it, so its m() value stays put
        // over the next 300 ms.
        send("I\n1");
        send("I\nN");
        float y = second.getSprite().m();
        assertTrue(y < 677);
        game.waitMs(300);
        assertEquals(y, second.getSprite().m(), 0);
        assertEquals(808, second.getSprite().k(), 0);
        assertTrue(second.bullets.isEmpty());
        send("F");
        // Each "F" from the peer adds one bullet to the second tank.
        assertEquals(1, second.bullets.size());
        // Player 1's pad does not drive it
        game.down(148, 590 - 100);
        game.waitMs(300);
        game.up(148, 590 - 100);
        assertEquals(y, second.getSprite().m(), 0);
        // Player 1's pad moved only the first tank, whose m() value fell below 677.
        assertTrue(((PlayerTank[]) GameDriver.read(battle(), "playerTanks"))[0].getSprite().m() < 677);
    }

    @Test
    public void aPauseOnEitherSidePausesBothUntilItsSideResumes() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(2500);
        game.tap(45, 45);
        // A local pause is also sent to the peer as "PAUSE".
        assertEquals("PAUSE", received());
        String screen = game.show();
        assertTrue(screen, screen.contains("ConfirmButton 484 289 160x160 [touch]"));
        assertTrue(screen, screen.contains("PauseMenuButton 664 289 160x160 [touch]"));
        // The battle clock is read before and after 2 s to show the clock is frozen while paused.
        String clock = clock(screen);
        game.waitMs(2000);
        assertEquals(clock, clock(game.show()));
        // The confirm button resumes and sends "RESUME".
        game.tap(564, 369);
        assertEquals("RESUME", received());
        assertFalse(game.show().contains("ConfirmButton"));

        send("PAUSE");
        assertTrue(game.show().contains("ConfirmButton 484 289 160x160 [touch]"));
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        // A side cannot resume a pause the peer made: the tap only plays the error click.
        game.tap(564, 369);
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
        clock = clock(game.show());
        game.waitMs(2000);
        assertEquals(clock, clock(game.show()));
        send("RESUME");
        assertFalse(game.show().contains("ConfirmButton"));
        game.waitMs(2000);
        // Only the peer's "RESUME" restarts the clock.
        assertFalse(clock.equals(clock(game.show())));
    }

    @Test
    public void exitOnEitherSideEndsTheBattleOnBoth() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(2500);
        send("PAUSE");
        // The pause-menu button (664..824 by 289..449) exits, even though the peer made the pause,
        // and sends "EXIT".
        game.tap(744, 369);
        assertEquals("EXIT", received());
        game.waitMs(100);
        assertTrue(game.show().startsWith("screen 10\n"));

        game.waitMs(1000);
        game.tap(649, 322);
        assertEquals("C", received());
        send("OKOR");
        // The selection and start messages are consumed without being checked, only to reach a
        // second battle.
        received();
        game.tap(649, 600);
        received();
        send("OK");
        game.waitMs(2000);
        send("EXIT");
        assertTrue(game.show().startsWith("screen 10\n"));
        // The peer's "EXIT" ends the battle, but the link stays up.
        assertTrue(game.activity.connection.isConnected());
    }

    @Test
    public void aLostLinkEndsTheBattleForTheMainMenu() throws InterruptedException
    {
        toBattleAsPlayer2();
        game.waitMs(2000);
        peer.close();
        peer = null;
        game.sleepMs(200);
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 1\n"));
        // A lost link during battle also drops the connection.
        assertNull(game.activity.connection);
    }

    private static String clock(String screen)
    {
        // Finds the mm:ss text drawn at 185,17 and fails the test if it is missing.
        Matcher clock = Pattern.compile("Text 185 17 \\S+ \"(\\d\\d:\\d\\d)\"").matcher(screen);
        assertTrue(screen, clock.find());
        return clock.group(1);
    }

    @Test
    public void aShotIntoTheBaseEndsTheStageAndPlayer1PlaysItAgain() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(3500);
        send("I\n3");
        game.waitMs(500);
        send("I\nN");
        // Three shots, half a second apart, after the tank drove left toward the base.
        for (int shot = 0; shot < 3; shot++)
        {
            send("F");
            game.waitMs(500);
        }
        game.waitMs(1500);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"GAME OVER\""));
        assertTrue(screen, screen.contains("AnimatedSprite 38 23 40x40 tile=0"));
        assertTrue(screen, screen.contains("\"Score :  0\""));
        assertTrue(screen, screen.contains("TwoPlayerButton2 199.5 280 201x51 tile=0 [touch]"));
        // Drains the state messages queued before the tap.
        lastState();
        game.tap(649, 496);
        // Playing again from game over tells the peer "GO\n12".
        assertEquals("GO\n12", received());
        game.waitMs(100);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 12\n"));
        assertTrue(screen, screen.contains("\"Stage   1\""));
    }

    @Test
    public void clearingTheStageRanksCountsUpAndGoesOnToTheNextStage() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(3000);
        ((List<?>) GameDriver.read(battle(), "remainingEnemyIcons")).clear();
        for (EnemyTank enemy : (EnemyTank[]) GameDriver.read(battle(), "enemyTanks"))
        {
            if (enemy != null)
            {
                enemy.killedByBonus = true;
                enemy.setState(3);
            }
        }
        game.waitMs(4000);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"STAGE CLEAR\""));
        // The time bonus: ten points to each player for each second under 80
        int points = (80 - Integer.parseInt(clock(screen).substring(3))) * 10;
        game.waitMs(10000);
        screen = game.show();
        assertTrue(screen, screen.contains("AnimatedSprite 124 23 40x40 tile=1"));
        assertTrue(screen, screen.contains("\"Score :  " + points + "\""));
        assertTrue(screen, screen.contains("PlayModeButton 199.5 280 201x51 tile=0 [touch]"));
        // Player 2's stored score is 21 plus the time bonus.
        assertEquals(21 + points, game.activity.resultData.score2);

        lastState();
        game.tap(649, 496);
        // Going on from a cleared stage sends "GO\n13" and opens stage 2.
        assertEquals("GO\n13", received());
        game.waitMs(100);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 12\n"));
        assertTrue(screen, screen.contains("\"Stage   2\""));
        game.waitMs(1500);
        screen = game.show();
        // The next stage shows the same bonus in both texts, at y 205 and y 295.
        assertTrue(screen, screen.contains("Text 90 205 59.4x43 \"" + points + "\""));
        assertTrue(screen, screen.contains("Text 90 295 59.4x43 \"" + points + "\""));
    }

    @Test
    public void player2ShowsTheResultPlayer1SendsAndFollowsItOn() throws InterruptedException
    {
        toBattleAsPlayer2();
        game.waitMs(1500);
        // A full state message ending in the stage 1 cells makes player 2 show game over with
        // score 200.
        send("G\n3 121 221 30 40 0 0 0 3 0 0 0 3 1\n" + GameSettings.stages.get(0).getData());
        String screen = game.show();
        assertTrue(screen, screen.contains("\"GAME OVER\""));
        game.waitMs(1000);
        assertTrue(game.show().contains("\"Score :  200\""));
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        game.tap(649, 496);
        // Player 2 cannot go on by itself: the tap only plays the error click.
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
        send("GO\n12");
        // Only the host's "GO\n12" moves player 2 on to stage 1.
        assertTrue(game.show().contains("\"Stage   1\""));
    }

    @Test
    public void aScreenshotPausesBothUntilItsDialogCloses() throws InterruptedException
    {
        toBattleAsPlayer1();
        game.waitMs(4000);
        // The screenshot button pauses the game and tells the peer.
        game.tap(120, 45);
        assertEquals("PAUSE", received());
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Screenshot\""));
        game.tap(500, 486);
        // Sharing the screenshot raises an ACTION_SEND intent.
        assertTrue(game.show().contains("intent: android.intent.action.SEND"));
        game.tap(800, 486);
        // Closing the dialog resumes the game on both sides.
        assertEquals("RESUME", received());
        // The back key pauses, and plays on again
        game.back();
        assertEquals("PAUSE", received());
        // A second back press resumes and sends "RESUME".
        game.back();
        assertEquals("RESUME", received());
    }
}
