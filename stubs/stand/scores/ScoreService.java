// Stand-in for the game's score server, which the campaign asks for the friends' ranks on a stage
// and the leaderboard for the ranked players. Each campaign call sends the player's score on the
// stage (a negative one is no score yet: it is not kept) and answers the stage's scores ranked, best
// first. Each leaderboard call sends the player's score, level and stage and answers the players
// ranked by one of the three. It keeps the last score each player sent for each stage, and the last
// score, level and stage each player sent, in the file named by the setting stand.scores (a -D
// property; by default stand-scores.txt in the system's temporary folder), one "stage id name score"
// or "player id name score level stage" line each, tab-separated, so several runs of the game share
// it as players share a server.
package stand.scores;

import com.ng92.games.tank90hd.model.ScoreEntry;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreService
{
    public static final String STORE_SETTING = "stand.scores";
    private static final String PLAYER = "player";

    /**
     * Keeps the player's score on the stage, when it has one, and answers everyone's scores on that
     * stage, best first, each with its rank from 1.
     */
    public ArrayList<ScoreEntry> loadScores(String id, String firstName, String lastName, int stage, int score)
    {
        synchronized (ScoreService.class)
        {
            Map<String, String[]> scores = read();
            if (score >= 0)
            {
                scores.put(stage + "\t" + id, new String[] { "" + stage, id, firstName, "" + score });
                write(scores);
            }
            List<String[]> ranked = new ArrayList<String[]>();
            for (String[] entry : scores.values())
            {
                if (entry[0].equals("" + stage))
                {
                    ranked.add(entry);
                }
            }
            ranked.sort((first, second) -> Integer.parseInt(second[3]) - Integer.parseInt(first[3]));
            ArrayList<ScoreEntry> answer = new ArrayList<ScoreEntry>();
            for (String[] entry : ranked)
            {
                answer.add(new ScoreEntry(answer.size() + 1, Integer.parseInt(entry[3]), entry[1], entry[2]));
            }
            return answer;
        }
    }

    /**
     * Keeps the player's score, level and stage and answers the players ranked by one of them, best
     * first, each with its rank from 0 and that value: rankBy 0 ranks by score, 1 by level, 2 by
     * stage. Tab 1 ranks the player and the friends named (social ids), tab 2 everyone; range 1 keeps
     * the ten best only, 2 all.
     */
    public ArrayList<ScoreEntry> loadScores(List<String> friends, int tab, int range, int rankBy, String id,
            String firstName, String lastName, int score, int level, int stage)
    {
        synchronized (ScoreService.class)
        {
            Map<String, String[]> scores = read();
            scores.put(PLAYER + "\t" + id,
                    new String[] { PLAYER, id, firstName + " " + lastName, "" + score, "" + level, "" + stage });
            write(scores);
            List<String[]> ranked = new ArrayList<String[]>();
            for (String[] entry : scores.values())
            {
                if (entry[0].equals(PLAYER) && (tab == 2 || entry[1].equals(id) || friends != null && friends.contains(entry[1])))
                {
                    ranked.add(entry);
                }
            }
            ranked.sort((first, second) -> Integer.parseInt(second[3 + rankBy]) - Integer.parseInt(first[3 + rankBy]));
            ArrayList<ScoreEntry> answer = new ArrayList<ScoreEntry>();
            for (String[] entry : ranked.subList(0, range == 1 ? Math.min(10, ranked.size()) : ranked.size()))
            {
                answer.add(new ScoreEntry(answer.size(), Integer.parseInt(entry[3 + rankBy]), entry[1], entry[2]));
            }
            return answer;
        }
    }

    private static File store()
    {
        return new File(System.getProperty(STORE_SETTING,
                new File(System.getProperty("java.io.tmpdir"), "stand-scores.txt").getPath()));
    }

    /**
     * The kept scores by stage and player id.
     */
    private static Map<String, String[]> read()
    {
        Map<String, String[]> scores = new LinkedHashMap<String, String[]>();
        try
        {
            if (store().exists())
            {
                for (String line : Files.readAllLines(store().toPath(), StandardCharsets.UTF_8))
                {
                    String[] entry = line.split("\t");
                    scores.put(entry[0] + "\t" + entry[1], entry);
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return scores;
    }

    private static void write(Map<String, String[]> scores)
    {
        List<String> lines = new ArrayList<String>();
        for (String[] entry : scores.values())
        {
            lines.add(String.join("\t", entry));
        }
        try
        {
            Files.write(store().toPath(), lines, StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
