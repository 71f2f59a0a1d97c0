/*
 * Shows the job-posting screen: a close button handled by ReleaseJobCloseListener, a fixed title,
 * and a proceed text turned into an underlined, orange, tappable link to the site's login page.
 */
package com.obvalin.innervation.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvalin.innervation.R;

public class ReleaseJobActivity extends BaseActivity
{
    @Override
    public final void onLoadData()
    {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_job);
        ImageButton btnClose = (ImageButton) findViewById(R.id.btnLeft_titlelayout);
        btnClose.setOnClickListener(new ReleaseJobCloseListener(this)); 
        TextView titleText = (TextView) findViewById(R.id.tvTitle_titlelayout);
        titleText.setText("发布职位");
        TextView proceedText = (TextView) findViewById(R.id.tvProceed_releasejob);
        // OR keeps the paint's existing flags and adds only the underline.
        proceedText.getPaint().setFlags(proceedText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String text = proceedText.getText().toString();
        SpannableString span = new SpannableString(text);
        URLSpan s = new URLSpan("http://mjob.example/user/login?type=giye");
        // The link span and the colour span below both cover the whole text, from 0 to its length.
        span.setSpan(s, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = getResources().getColor(R.color.light_orange);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        proceedText.setText(span);
        // Without LinkMovementMethod the URLSpan would not react to taps.
        proceedText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
