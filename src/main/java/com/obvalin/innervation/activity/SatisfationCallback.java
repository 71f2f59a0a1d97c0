/*
 * Turns the survey-submission reply into user feedback. onResult parses the XML text with
 * QuestionParser through ResponseParser and picks a message. Code "1" shows thanks and finishes
 * SatisfationActivity, another code shows the server msg, and a null code shows a network error.
 * onMessage shows the given error text, and both methods dismiss progress.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.QuestionParser;
import com.obvalin.innervation.util.TextCallback;

final class SatisfationCallback extends TextCallback
{
    final SatisfationActivity activity;

    SatisfationCallback( SatisfationActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onResult( String result )
    {
        String message = "";
        ResponseObject response = ResponseParser.parseXmlText( result,
                new QuestionParser() );
        // A null code is treated as a failed request; the parsed response itself must be non-null.
        if ( response.code != null )
        {
            if ( !response.code.equals( "1" ) )
            {
                message = response.msg;
            }
        }
        else
        {
            message = "网络异常";
        }

        // Only the message text decides the outcome, so a non-1 code with an empty server msg ends
        // in the thanks branch.
        if ( !TextUtils.isEmpty( message ) )
        {
            this.activity.showMessage( message );
        }
        else
        {
            this.activity.showMessage( "感谢你的参与，我们会认真考虑你的建议！" );
            this.activity.finish();
        }
        this.activity.dismissProgress();
    }

    @Override
    public final void onMessage( String e )
    {
        this.activity.showMessage( e );
        this.activity.dismissProgress();
    }
}
