/*
 * Supplies per-level data to Act7_15seg_level: layout lvl_nar_1, 10f points, the name instruction
 * string and the hint_nar_1 hint. prepareLevel styles the six option views with one asset font.
 * Only option4 gets onclickWinLevel while options 1, 2, 3, 5 and 6 share onclickLosePoints, so
 * changing the winning option means moving that one listener.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_nar_1 extends Act7_15seg_level
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void prepareLevel()
    {
        // A missing option id returns null, and the matching setTypeface call would then throw
        // NullPointerException.
        TextView tv1, tv2, tv3, tv4, tv5, tv6;

        tv1 = (TextView) findViewById(R.id.option1);
        tv2 = (TextView) findViewById(R.id.option2);
        tv3 = (TextView) findViewById(R.id.option3);
        tv4 = (TextView) findViewById(R.id.option4);
        tv5 = (TextView) findViewById(R.id.option5);
        tv6 = (TextView) findViewById(R.id.option6);

        // One Typeface read from assets is shared by all six views below.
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
        // The fourth view alone gets onclickWinLevel, breaking the otherwise uniform bindings.
        tv4.setOnClickListener(onclickWinLevel);
        tv5.setOnClickListener(onclickLosePoints);
        tv6.setOnClickListener(onclickLosePoints);
    }

    @Override
    int getContentView()
    {
        return R.layout.lvl_nar_1;
    }

    @Override
    float getPointsLevel()
    {
        return 10f;
    }

    @Override
    int getInstructionId()
    {
        return R.string.name;
    }

    @Override
    int getHintId()
    {
        return R.string.hint_nar_1;
    }

}
