/*
 * Checkpoint screen with the check_1 layout and number 1, leading next to Lvl_gits_2.
 */
package com.rensalio.quiz_time_anime;

public class Check_6 extends Act3_checkpoint {
    @Override
    int getContentView() {
        return R.layout.check_1;
    }

    @Override
    Class<?> getNextLevelClass() {
        return Lvl_gits_2.class;
    }

    @Override
    int getCheckPointNumber() {
        return 1;
    }
}
