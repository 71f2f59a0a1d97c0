/*
 * Shows the introduction for one of six exam kinds chosen by the string extra "type". When the
 * start button is tapped, it opens the matching exam activity and closes itself. onCreate parses
 * the type to an int and uses it to pick both the title text and the intro fragment. onClick
 * switches on the same stored value, so the two switch statements must keep the same numbering,
 * for example 3 for the interest exam in both.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.CompressionIntroFragment;
import com.obvalin.innervation.fragment.CreateIntroFragment;
import com.obvalin.innervation.fragment.EqIntroFragment;
import com.obvalin.innervation.fragment.InterestIntroFragment;
import com.obvalin.innervation.fragment.OptimismIntroFragment;
import com.obvalin.innervation.fragment.SkillIntroFragment;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.TitleBar;

/**
 * 职业能力测评-测评说明
 * 
 */
public class JobExamIntroActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private Button   startButton;
    /**
     * Exam kind 0 to 5. It stays 0 when the extra is absent or not a number, because a failed
     * parse is caught before any assignment.
     */
    private int      examType;

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        
        ButtonStyleUtil.applyStyle(this, startButton,  ButtonStyleUtil.Style.ONE);

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // A value outside 0 to 5 starts no activity but still reaches finish().
            case R.id.btn_start_exam:
                switch (examType) {
                    case 0:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamSkillActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamEqActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamCreateActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamInterestActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamOptimismActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(JobExamIntroActivity.this, JobExamCompressionActivity.class));
                        break;
                }
                // Finishing here means leaving the exam does not come back to this introduction.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_job_exam_intro);
        titleBar = new TitleBar(this, findViewById(R.id.titleBar_act_job_exam_intro), (byte) 0);
        startButton = (Button) findViewById(R.id.btn_start_exam);
        startButton.setOnClickListener(this);

        if (getIntent().hasExtra("type")) {
            try {
                // Read with getStringExtra, so the type must be passed as a string such as "3". An
                // int extra would come back null, fail to parse and leave the default 0.
                examType = Integer.parseInt(getIntent().getStringExtra("type"));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A value outside 0 to 5 sets no title here and adds no fragment to the container.
        switch (examType) {
            case 0:
                titleBar.setTitle("职业技能测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new SkillIntroFragment())//
                                .commit();//
                break;
            case 1:
                titleBar.setTitle("情商测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new EqIntroFragment())//
                                .commit();//
                break;
            case 2:
                titleBar.setTitle("创造力测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new CreateIntroFragment())//
                                .commit();//
                break;
            case 3:
                titleBar.setTitle("职业兴趣测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new InterestIntroFragment())//
                                .commit();//
                break;
            case 4:
                titleBar.setTitle("乐观归因测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new OptimismIntroFragment())//
                                .commit();//
                break;
            case 5:
                titleBar.setTitle("心理抗压测评");
                getSupportFragmentManager().beginTransaction()//
                                .replace(R.id.fragment, new CompressionIntroFragment())//
                                .commit();//
                break;
        }

    }
}
