package com.rensalio.quiz_time_anime;

/**
 * 20-second level that uses the lvl_fma_4 layout and hint; its instruction, points and answer are
 * those of Lvl_dn_4.
 */
public class Lvl_fma_4 extends Lvl_dn_4 {
    @Override
    int getContentView() {
        return R.layout.lvl_fma_4;
    }

    @Override
    int getHintId() {
        return R.string.hint_fma_4;
    }
}
