/*
 * Runs a game under Robolectric and replays a text script against a GameDriver, one command per
 * line, printing a screen dump on each show. With no script property set, it prints the first
 * screen and stops. Each command maps onto one driver call, or onto system properties read by
 * SignIn and ImageServer. Blank lines and lines starting with # are skipped, and any other word
 * stops the run with an exception.
 */
package com.ng92.games.tank90hd;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stand.signin.SignIn;
import stand.web.ImageServer;

/**
 * The start command: runs the game and drives it from the script named by -Dplay=FILE, one command
 * a line (see README.md). Not run by a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class Play
{
    @Test
    public void play() throws Exception
    {
        String file = System.getProperty("play");
        GameDriver game = new GameDriver().start();
        if (file == null)
        {
            System.out.print(game.show());
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file)))
        {
            // Split at most once into the command and the rest, so the text for type keeps its
            // inner spaces: "type hello world" passes "hello world".
            String[] words = line.trim().split("\\s+", 2);
            // A command with no argument sees an empty string.
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0])
            {
            case "tap":
                game.tap(x(arg), y(arg));
                break;
            case "down":
                game.down(x(arg), y(arg));
                break;
            case "move":
                game.move(x(arg), y(arg));
                break;
            case "up":
                game.up(x(arg), y(arg));
                break;
            case "wait":
                game.waitMs(Long.parseLong(arg));
                break;
            case "sleep":
                game.sleepMs(Long.parseLong(arg));
                break;
            case "back":
                game.back();
                break;
            case "type":
                game.type(arg);
                break;
            case "pick":
                game.pick(Integer.parseInt(arg));
                break;
            case "setting":
                // setting needs a name and a value; the value is everything after the first run of
                // whitespace following the name.
                game.setting(arg.split("\\s+", 2)[0], arg.split("\\s+", 2)[1]);
                break;
            case "network":
                game.network(arg.equals("on"));
                break;
            case "server":
                if (arg.equals("on"))
                {
                    game.server.start();
                }
                else
                {
                    game.server.stop();
                }
                break;
            case "destroy":
                game.destroyEnemies();
                break;
            case "signin":
                System.setProperty(SignIn.USER_SETTING, arg.split("\\s+")[0]);
                // signin takes a user and an optional friends word, and friends is set empty when
                // the argument has no space.
                System.setProperty(SignIn.FRIENDS_SETTING, arg.contains(" ") ? arg.split("\\s+")[1] : "");
                break;
            case "news":
                System.setProperty(ImageServer.NEWS_SETTING, arg);
                break;
            case "restart":
                game.restart();
                break;
            case "show":
                System.out.print(game.show());
                break;
            // A blank or whitespace-only line trims and splits to a single empty word.
            case "":
                break;
            default:
                if (!words[0].startsWith("#"))
                {
                    throw new IllegalArgumentException("unknown command: " + line);
                }
            }
        }
    }

    private static float x(String arg)
    {
        // Coordinates are the first two whitespace-separated words: "tap 100 200" gives x 100 and
        // y 200.
        return Float.parseFloat(arg.split("\\s+")[0]);
    }

    private static float y(String arg)
    {
        return Float.parseFloat(arg.split("\\s+")[1]);
    }
}
