/*
 * Configures a quiz level through overrides of Act7_15seg_level: layout lvl_nar_2, a points value
 * of 10f, the show instruction string and the hint_nar_2 hint. prepareLevel applies one Impact
 * font from assets to option1 to option6. It binds the first view, option1, to onclickWinLevel and
 * all five others to onclickLosePoints.
 */
package com.rensalio.quiz_time_anime;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class Lvl_nar_2 extends Act7_15seg_level
{
    /**
     * Nothing is added to the inherited onCreate beyond forwarding the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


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

        // The font is created once per prepareLevel call and shared by the six setTypeface calls.
        Typeface font=Typeface.createFromAsset(getAssets(),"fonts/impact.ttf");

        tv1.setTypeface(font );
        tv2.setTypeface(font );
        tv3.setTypeface(font );
        tv4.setTypeface(font );
        tv5.setTypeface(font );
        tv6.setTypeface(font );

        // This first binding is the only one using onclickWinLevel, and each later view uses
        // onclickLosePoints.
        tv1.setOnClickListener(onclickWinLevel);
        tv2.setOnClickListener(onclickLosePoints);
        tv3.setOnClickListener(onclickLosePoints);
        tv4.setOnClickListener(onclickLosePoints);
        tv5.setOnClickListener(onclickLosePoints);
        tv6.setOnClickListener(onclickLosePoints);
    }

    @Override
    int getContentView()
    {
        return R.layout.lvl_nar_2;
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
        return R.string.hint_nar_2;
    }

}
