package com.rensalio.quiz_time_anime;

/**
 * Level that uses the lvl_sel_1 layout and hint; its instruction, points and answer are those of
 * Lvl_hs_1.
 */
public class Lvl_sel_1 extends Lvl_hs_1 {
    @Override
    int getContentView() {
        return R.layout.lvl_sel_1;
    }

    @Override
    int getHintId() {
        return R.string.hint_sel_1;
    }
}
