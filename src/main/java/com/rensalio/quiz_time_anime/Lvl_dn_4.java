package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 20-second level whose winning answer is option4; the other five options share the losing
 * listener.
 */
public class Lvl_dn_4 extends Act7_20seg_level
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    /**
     * The six ids are looked up and cast to TextView. An id absent from lvl_dn_4 yields null,
     * and the first setTypeface call on it throws.
     */
    @Override
    public void prepareLevel()
    {
        TextView tv1, tv2, tv3, tv4, tv5, tv6;

        tv1 = (TextView) findViewById(R.id.option1);
        tv2 = (TextView) findViewById(R.id.option2);
        tv3 = (TextView) findViewById(R.id.option3);
        tv4 = (TextView) findViewById(R.id.option4);
        tv5 = (TextView) findViewById(R.id.option5);
        tv6 = (TextView) findViewById(R.id.option6);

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
        // The only winning listener. Any other option here costs points.
        tv4.setOnClickListener(onclickWinLevel);
        tv5.setOnClickListener(onclickLosePoints);
        tv6.setOnClickListener(onclickLosePoints);
    }


    int getContentView()
    {
        return R.layout.lvl_dn_4;
    }

    @Override
    float getPointsLevel()
    {
        return 10f;
    }

    @Override
    int getInstructionId() {
        return R.string.mean;
    }

    @Override
    int getHintId()
    {
        return R.string.hint_dn_4;
    }

}
