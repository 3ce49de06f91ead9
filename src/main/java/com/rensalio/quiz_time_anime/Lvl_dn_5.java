package com.rensalio.quiz_time_anime;

/**
 * 20-second level that uses the lvl_dn_5 layout and hint; its instruction, points and answer are
 * those of Lvl_dn_4.
 */
public class Lvl_dn_5 extends Lvl_dn_4 {
    @Override
    int getContentView() {
        return R.layout.lvl_dn_5;
    }

    @Override
    int getHintId() {
        return R.string.hint_dn_5;
    }
}
