package com.rensalio.quiz_time_anime;

/**
 * Level that uses the lvl_cg_4 layout and hint; its instruction, points and answer are those of
 * Lvl_hs_4.
 */
public class Lvl_cg_4 extends Lvl_hs_4 {
    @Override
    int getContentView() {
        return R.layout.lvl_cg_4;
    }

    @Override
    int getHintId() {
        return R.string.hint_cg_4;
    }
}
