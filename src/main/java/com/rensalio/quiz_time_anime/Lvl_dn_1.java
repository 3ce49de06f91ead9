package com.rensalio.quiz_time_anime;

/**
 * Level that uses the lvl_dn_1 layout and hint; its instruction, points and answer are those of
 * Lvl_hs_1.
 */
public class Lvl_dn_1 extends Lvl_hs_1 {
    @Override
    int getContentView() {
        return R.layout.lvl_dn_1;
    }

    @Override
    int getHintId() {
        return R.string.hint_dn_1;
    }
}
