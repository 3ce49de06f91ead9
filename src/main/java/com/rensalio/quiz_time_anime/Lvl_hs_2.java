/*
 * Provides one quiz level's settings to Act7_15seg_level: layout lvl_hs_2, 10f points, the show
 * instruction string and the hint_hs_2 hint. prepareLevel sets one asset-loaded font on option1 to
 * option6. It hooks the two inherited listeners so that option6 alone gets onclickWinLevel and the
 * other five get onclickLosePoints.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_hs_2 extends Act7_15seg_level
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void prepareLevel()
    {
        TextView tv1, tv2, tv3, tv4, tv5, tv6;

        // findViewById returns null for an id the current layout lacks, and setTypeface would then
        // throw NullPointerException.
        tv1 = (TextView) findViewById(R.id.option1);
        tv2 = (TextView) findViewById(R.id.option2);
        tv3 = (TextView) findViewById(R.id.option3);
        tv4 = (TextView) findViewById(R.id.option4);
        tv5 = (TextView) findViewById(R.id.option5);
        tv6 = (TextView) findViewById(R.id.option6);

        // The six views share this single Typeface instead of each loading its own.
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
        // Only the final binding, for option6, differs from the other five.
        tv6.setOnClickListener(onclickWinLevel);
    }

    @Override
    int getContentView()
    {
        return R.layout.lvl_hs_2;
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
        return R.string.hint_hs_2;
    }
}
