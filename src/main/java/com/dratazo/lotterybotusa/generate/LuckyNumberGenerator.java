/*
 * Builds lottery rows that mix the user's saved lucky numbers with random fill and marks the lucky
 * ones in green HTML. The constructor loads the saved numbers once into one candidate list per
 * set. Each generateSet1 or generateSet2 call returns a plain two-digit string, appends matching
 * HTML pieces to a buffer and records its lucky picks; takeSet1Html or takeSet2Html must follow to
 * read and clear that buffer, and getSet1Numbers or getSet2Numbers return the picks of the latest
 * call.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratazo.lotterybotusa.games.Game;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LuckyNumberGenerator {
    /**
     * Pads to two digits, e.g. 7 becomes "07"; shared by every instance and used for both plain
     * and HTML output.
     */
    static NumberFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Saved lucky numbers kept as strings, one list per set; null when none are saved, and the set
     * 2 list also when the game has no second set.
     */
    private ArrayList luckyNumbersSet1, luckyNumbersSet2;
    /**
     * Lucky numbers picked by the latest generateSet1/generateSet2 call, without the random fill.
     */
    private ArrayList chosenSet1, chosenSet2;
    /**
     * Row HTML being built; filled by generateSet1/generateSet2 and emptied by
     * takeSet1Html/takeSet2Html, so a take must follow each generate or pieces from two rows would
     * join.
     */
    private ArrayList set1Html = new ArrayList(),
            set2Html = new ArrayList();
    private Context context;
    private Game game;
    public LuckyNumberGenerator(Context context, Game game) {
        this.context = context;
        this.game = game;
        loadLuckyNumbers();
    }

    /**
     * Reads the count from the "myluckynumbers" preferences, then each value as a string under
     * "number" + index; a count of 0 leaves both lists null.
     */
    private void loadLuckyNumbers() {
        final SharedPreferences prefs = context
                .getSharedPreferences("myluckynumbers", Context.MODE_PRIVATE);
        int luckyNumberSize = prefs.getInt("LuckyNumberALSize", 0);
        if (luckyNumberSize != 0) {
            luckyNumbersSet1 = new ArrayList();
            int number;
            if (game.hasSet2) {
                luckyNumbersSet2 = new ArrayList();
            }
            for (int i = 0; i < luckyNumberSize; i++) {
                number = Integer.valueOf(prefs.getString("number" + i, "0"));
                // Each number goes to every set whose range it fits: with a set 1 maximum of 69
                // and a set 2 maximum of 26, a saved 30 joins only set 1 while 5 joins both.
                if (number <= game.set1MaxNumber) {
                    luckyNumbersSet1.add(String.valueOf(number));
                }
                if (luckyNumbersSet2 != null) {
                    if (number <= game.set2MaxNumber) {
                        luckyNumbersSet2.add(String.valueOf(number));
                    }
                }
            }
        }
    }

    public int getLuckyCountSet1() {
        return (luckyNumbersSet1 != null) ? luckyNumbersSet1.size() : 0;
    }

    public int getLuckyCountSet2() {
        return (luckyNumbersSet2 != null) ? luckyNumbersSet2.size() : 0;
    }

    /**
     * luckyCount must not exceed getLuckyCountSet1(), since the first luckyCount entries of the
     * shuffled candidates are taken; amount is used only when game.selectableAmount is set.
     */
    public String generateSet1(int luckyCount, int amount) {
        ArrayList luckyValues = new ArrayList();
        // A seed of its own for each row, so rows made within the same millisecond differ.
        long seed1 = new Random().nextLong();
        Collections.shuffle(luckyNumbersSet1, new Random(seed1));
        for (int n = 0; n < luckyCount; n++) {
            luckyValues.add(Integer.valueOf((String) luckyNumbersSet1.get(n)));
            set1Html.add("<font color='#007F00'>"
                    + twoDigitFormat.format(luckyValues.get(n))
                    + "</font>");
        }
        chosenSet1 = new ArrayList();
        for (int i = 0; i < luckyValues.size(); i++) {
            chosenSet1.add(luckyValues.get(i));
        }
        // Fill size is the draw size minus the lucky picks; e.g. set1Count 5 with 2 lucky picks
        // leaves 3 random numbers.
        int remainingNumbers;
        if (game.selectableAmount) {
            remainingNumbers = amount - luckyValues.size();
        } else {
            remainingNumbers = game.set1Count - luckyValues.size();
        }
        if (remainingNumbers <= game.set1Count) {
            ArrayList remainingNumbersList = new ArrayList();
            // Random fill comes from 1..set1MaxNumber minus the lucky picks, so no fill number
            // equals a lucky pick; e.g. a maximum of 69 with picks 7 and 21 leaves 67 candidates.
            for (int i = 0; i < game.set1MaxNumber; i++) {
                if (!luckyValues.contains(i + 1)) {
                    remainingNumbersList.add(i + 1);
                }
            }
            seed1 = new Random().nextLong();
            Collections.shuffle(remainingNumbersList, new Random(seed1));
            // Fill numbers go into both lists, as plain two-digit text in the HTML list, so the
            // two lists keep equal length and matching order before the final shuffle.
            for (int i = 0; i < remainingNumbers; i++) {
                luckyValues.add(remainingNumbersList.get(i));
                set1Html.add(twoDigitFormat.format(remainingNumbersList
                        .get(i)));
            }
        }
        // Same seed keeps the HTML list and the number list in the same order
        Collections.shuffle(set1Html, new Random(seed1));
        Collections.shuffle(luckyValues, new Random(seed1));
        // Returns the values as two-digit numbers each followed by two spaces, e.g. "07  21  33
        // 48  60  ".
        String numbers1 = "";
        for (int n = 0; n < luckyValues.size(); n++) {
            numbers1 += twoDigitFormat.format(luckyValues.get(n))
                    + "  ";
        }
        return numbers1;
    }

    /**
     * Joins the pieces with two non-breaking spaces and clears the buffer, so it returns the HTML
     * of one row only when called once after each generateSet1.
     */
    public String takeSet1Html() {
        String numbers = "";
        for (int i = 0; i < set1Html.size(); i++) {
            numbers += (String) set1Html.get(i) + "&nbsp;&nbsp;";
        }
        set1Html.clear();
        return numbers;
    }

    /**
     * Lists only the lucky picks of the last generateSet1, in picked order, e.g. "07  21  ".
     */
    public String getSet1Numbers() {
        String numbers = "";
        for (int i = 0; i < chosenSet1.size(); i++) {
            numbers += twoDigitFormat.format(chosenSet1.get(i)) + "  ";
        }
        return numbers;
    }

    /**
     * Same steps as generateSet1 for the second set, with the fill size always game.set2Count
     * minus the lucky picks; luckyCount must not exceed getLuckyCountSet2().
     */
    public String generateSet2(int luckyCount) {
        ArrayList luckyValues = new ArrayList();
        long seed1 = System.currentTimeMillis();
        seed1 = new Random().nextLong();
        Collections.shuffle(luckyNumbersSet2, new Random(seed1));
        for (int n = 0; n < luckyCount; n++) {
            luckyValues.add(Integer.valueOf((String) luckyNumbersSet2
                    .get(n)));
            set2Html.add("<font color='#007F00'>"
                    + twoDigitFormat.format(luckyValues.get(n))
                    + "</font>");
        }
        chosenSet2 = new ArrayList();
        for (int i = 0; i < luckyValues.size(); i++) {
            chosenSet2.add(luckyValues.get(i));
        }
        int remainingNumbers = game.set2Count - luckyValues.size();
        if (remainingNumbers <= game.set2Count) {
            ArrayList remainingNumbersList = new ArrayList();
            for (int i = 0; i < game.set2MaxNumber; i++) {
                if (!luckyValues.contains(i + 1)) {
                    remainingNumbersList.add(i + 1);
                }
            }
            seed1 = new Random().nextLong();
            Collections.shuffle(remainingNumbersList, new Random(seed1));
            for (int i = 0; i < remainingNumbers; i++) {
                luckyValues.add(remainingNumbersList.get(i));
                set2Html.add(twoDigitFormat.format(remainingNumbersList
                        .get(i)));
            }
        }
        Collections.shuffle(set2Html, new Random(seed1));
        Collections.shuffle(luckyValues, new Random(seed1));
        String numbers2 = "";
        for (int n = 0; n < luckyValues.size(); n++) {
            numbers2 += twoDigitFormat.format(luckyValues.get(n))
                    + "  ";
        }
        return numbers2;
    }

    /**
     * Second-set counterpart of takeSet1Html, clearing set2Html.
     */
    public String takeSet2Html() {
        String numbers = "";
        for (int i = 0; i < set2Html.size(); i++) {
            numbers += (String) set2Html.get(i) + "&nbsp;&nbsp;";
        }
        set2Html.clear();
        return numbers;
    }

    /**
     * Lucky picks of the last generateSet2 only.
     */
    public String getSet2Numbers() {
        String numbers = "";
        for (int i = 0; i < chosenSet2.size(); i++) {
            numbers += twoDigitFormat.format(chosenSet2.get(i)) + "  ";
        }
        return numbers;
    }
}
