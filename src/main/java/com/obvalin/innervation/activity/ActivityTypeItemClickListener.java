/*
 * Routes a tap in AddPracticeActivity's practice-type list to the matching add screen and then
 * closes the list screen. Positions 0 to 4 map, in order, to the student union, mass, class,
 * certificate and award screens. Any other position does nothing.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ActivityTypeItemClickListener implements AdapterView.OnItemClickListener
{
    final AddPracticeActivity activity;
    
    ActivityTypeItemClickListener(AddPracticeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        // With FORWARD_RESULT, the add screen replies directly to whoever started
        // AddPracticeActivity, which is why the list can finish right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The position is the row index, so the case order must stay in step with the order of the
        // list's rows.
        switch (position){
        case 0:
            intent.setClass(activity, AddStudentUnionActivity.class);
            activity.startActivity(intent);
            activity.finish();
            break;
        case 1:
            intent.setClass(activity, AddMassActivity.class);
            activity.startActivity(intent);
            activity.finish();
            break;
            case 2:

                intent.setClass(activity, AddClasssActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                intent.setClass(activity, AddCertificateActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 4:
                intent.setClass(activity, AddAwardActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
        default:
            break;
        }
    }
    
}
