/*
 * Describes one quiz level for Act7_15seg_level: layout lvl_hs_4, a 10f points value, the show
 * instruction id and the hint_hs_4 hint id. prepareLevel finds option1 to option6, sets a shared
 * Impact font from assets on each, and wires the second view, option2, to onclickWinLevel. Each of
 * the other five views gets onclickLosePoints.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_hs_4 extends Act7_15seg_level
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void prepareLevel()
    {
        // Each cast needs the layout's view to be a TextView or subclass, or a ClassCastException
        // is thrown here.
        TextView tv1, tv2, tv3, tv4, tv5, tv6;

        tv1 = (TextView) findViewById(R.id.option1);
        tv2 = (TextView) findViewById(R.id.option2);
        tv3 = (TextView) findViewById(R.id.option3);
        tv4 = (TextView) findViewById(R.id.option4);
        tv5 = (TextView) findViewById(R.id.option5);
        tv6 = (TextView) findViewById(R.id.option6);

        // The font is loaded before styling so one instance serves all six views.
        Typeface font=Typeface.createFromAsset(getAssets(),"fonts/impact.ttf");

        tv1.setTypeface(font );
        tv2.setTypeface(font );
        tv3.setTypeface(font );
        tv4.setTypeface(font );
        tv5.setTypeface(font );
        tv6.setTypeface(font );

        tv1.setOnClickListener(onclickLosePoints);
        // option2 is the only view bound to a listener other than onclickLosePoints.
        tv2.setOnClickListener(onclickWinLevel);
        tv3.setOnClickListener(onclickLosePoints);
        tv4.setOnClickListener(onclickLosePoints);
        tv5.setOnClickListener(onclickLosePoints);
        tv6.setOnClickListener(onclickLosePoints);
    }

    @Override
    int getContentView()
    {
        return R.layout.lvl_hs_4;
    }

    @Override
    float getPointsLevel()
    {
        return 10f;
    }

    @Override
    int getInstructionId() {
        return R.string.show;
    }

    @Override
    int getHintId()
    {
        return R.string.hint_hs_4;
    }
}
