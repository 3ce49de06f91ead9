/*
 * Defines a quiz level on top of Act7_15seg_level. prepareLevel gives the six option texts a font
 * from the assets, makes option 4 the right answer, and gives the other five the wrong-answer
 * penalty. The level uses the lvl_ab_2 layout, is worth 10 points, and takes its question and hint
 * from string resources.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_ab_2 extends Act7_15seg_level {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void prepareLevel() {

        final TextView tView1 = (TextView) findViewById(R.id.option1);
        final TextView tView2 = (TextView) findViewById(R.id.option2);
        final TextView tView3 = (TextView) findViewById(R.id.option3);
        final TextView tView4 = (TextView) findViewById(R.id.option4);
        final TextView tView5 = (TextView) findViewById(R.id.option5);
        final TextView tView6 = (TextView) findViewById(R.id.option6);

        // The font file must exist under assets, or createFromAsset throws.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");
        tView1.setTypeface(font);
        tView2.setTypeface(font);
        tView3.setTypeface(font);
        tView4.setTypeface(font);
        tView5.setTypeface(font);
        tView6.setTypeface(font);


        tView1.setOnClickListener(onclickLosePoints);
        tView2.setOnClickListener(onclickLosePoints);
        tView3.setOnClickListener(onclickLosePoints);
        // The only winning option; every other option costs time.
        tView4.setOnClickListener(onclickWinLevel);
        tView5.setOnClickListener(onclickLosePoints);
        tView6.setOnClickListener(onclickLosePoints);

    }
    @Override
    int getContentView() {
        return R.layout.lvl_ab_2;
    }

    @Override
    float getPointsLevel() {
        return 10f;
    }

    @Override
    int getInstructionId() {
        return R.string.show;
    }

    @Override
    int getHintId() {
        return R.string.hint_ab_2;
    }
}
