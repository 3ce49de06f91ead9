/*
 * Supplies the per-level data of a quiz screen run by Act7_15seg_level: layout lvl_gto_1, 10f
 * points, the name instruction string and hint_gto_1. prepareLevel fetches the six option views,
 * shares one asset font across them, and wires option6, the last view, to onclickWinLevel. The
 * other five are wired to onclickLosePoints.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_gto_1 extends Act7_15seg_level
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void prepareLevel()
    {
        // The six views are locals, so nothing found here is kept for later calls.
        TextView tv1, tv2, tv3, tv4, tv5, tv6;

        tv1 = (TextView) findViewById(R.id.option1);
        tv2 = (TextView) findViewById(R.id.option2);
        tv3 = (TextView) findViewById(R.id.option3);
        tv4 = (TextView) findViewById(R.id.option4);
        tv5 = (TextView) findViewById(R.id.option5);
        tv6 = (TextView) findViewById(R.id.option6);

        // Loading the Typeface before the views are styled lets one instance serve all six.
        Typeface font=Typeface.createFromAsset(getAssets(),"fonts/impact.ttf");

        tv1.setTypeface(font );
        tv2.setTypeface(font );
        tv3.setTypeface(font );
        tv4.setTypeface(font );
        tv5.setTypeface(font );
        tv6.setTypeface(font );

        tv1.setOnClickListener(onclickLosePoints);
        tv2.setOnClickListener(onclickLosePoints);
        tv3.setOnClickListener(onclickLosePoints);
        tv4.setOnClickListener(onclickLosePoints);
        tv5.setOnClickListener(onclickLosePoints);
        // The last assignment is the only one that differs: option6 is the sole view given
        // onclickWinLevel.
        tv6.setOnClickListener(onclickWinLevel);
    }

    int getContentView()
    {
        return R.layout.lvl_gto_1;
    }

    @Override
    float getPointsLevel()
    {
        return 10f;
    }

    @Override
    int getInstructionId() {
        return R.string.name;
    }

    @Override
    int getHintId()
    {
        return R.string.hint_gto_1;
    }


}
