package com.rensalio.quiz_time_anime;

/**
 * 20-second level that uses the lvl_eva_4 layout and hint; its instruction, points and answer are
 * those of Lvl_dn_4.
 */
public class Lvl_eva_4 extends Lvl_dn_4 {
    @Override
    int getContentView() {
        return R.layout.lvl_eva_4;
    }

    @Override
    int getHintId() {
        return R.string.hint_eva_4;
    }
}
