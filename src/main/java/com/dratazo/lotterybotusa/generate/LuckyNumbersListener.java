/*
 * Receives the chosen lucky-number count for each set, plus the planned main-set amount in the
 * second form.
 */
package com.dratazo.lotterybotusa.generate;

public interface LuckyNumbersListener {

    void onLuckyNumbersSet(int set1Numbers, int set2Numbers);

    void onLuckyNumbersSetWithAmount(int set1Numbers, int set2Numbers, int set1Amount);
}
