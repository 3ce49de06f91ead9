package com.rensalio.quiz_time_anime;

/**
 * Level that uses the lvl_sel_3 layout and hint; its instruction, points and answer are those of
 * Lvl_hs_3.
 */
public class Lvl_sel_3 extends Lvl_hs_3 {
    @Override
    int getContentView() {
        return R.layout.lvl_sel_3;
    }

    @Override
    int getHintId() {
        return R.string.hint_sel_3;
    }
}
