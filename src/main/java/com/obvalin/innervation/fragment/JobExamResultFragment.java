/*
 * Fragment that lists the current user's finished exam reports and opens a result screen for a
 * tapped row. loadResults starts LoadResultsTask, whose background step requests the report list,
 * keeps only entries flagged as having a report and turns each into a map with jobType and
 * itemTitle. onPostExecute then sends the optional handler an empty message and either shows an
 * error toast or refills resultItems and refreshes the adapter. onCreateView must have run before
 * a load finishes, since onPostExecute uses the adapter and context it sets.
 */
package com.obvalin.innervation.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.JobExamResultParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JobExamResultFragment extends BaseFragment
{

	/**
	 * resultItems is created here, before any view exists, so the adapter and
	 * ResultItemClickListener share this one list object, which loads clear and refill instead of
	 * replacing.
	 */
	public JobExamResultFragment()
	{
		resultItems = new ArrayList();
	}

    /**
     * Adapter over maps keyed jobType and itemTitle; it holds the caller's list by reference, so
     * changes to resultItems appear after notifyDataSetChanged.
     */
    public final class ResultAdapter extends BaseAdapter
    {
        @Override
        public final int getCount()
        {
            return items.size();
        }

        @Override
        public final Object getItem(int i)
        {
            return items.get(i);
        }

        @Override
        public final long getItemId(int i)
        {
            // Every row reports id 0, so ids cannot tell rows apart; clicks are resolved by
            // position instead.
            return 0L;
        }


        @Override
        public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
        {
            ResultViewHolder holder;
            // A row is inflated only when no recycled view is offered; a recycled row has its icon
            // and title cleared first, so an item lacking a type or title does not show values
            // left over from the row's previous item.
            if (paramView == null)
            {
                paramView = this.inflater.inflate(R.layout.item_job_exam_result, null);
                holder = new ResultViewHolder();
                holder.icon = (ImageView)paramView.findViewById(R.id.iv_item_icon);
                holder.title = (TextView)paramView.findViewById(R.id.tv_exam_resutl_title);
                paramView.setTag(holder);
            }
            else
            {
                holder = (ResultViewHolder)paramView.getTag();
                holder.icon.setImageDrawable(null);
                holder.title.setText(null);
            }
            Map<String, Object> localMap = this.items.get(paramInt);
            String str1 = (String)localMap.get("jobType");
            // jobType "1" to "6" each select one icon; any other value, or an empty one, leaves
            // the icon blank.
            if (!TextUtils.isEmpty(str1))
            {
                if ("1".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_skill);
                else if ("2".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_create);
                else if ("3".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_eq);
                else if ("4".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_interest);
                else if ("5".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_attribution);
                else if ("6".equals(str1))
                    holder.icon.setImageResource(R.drawable.exam_mental);
            }
            String str2 = (String)localMap.get("itemTitle");
            if (!TextUtils.isEmpty(str2))
                holder.title.setText(str2);
            return paramView;
        }
        
    	private Context context;
        private LayoutInflater inflater;

		private List<Map<String, Object>> items;

        public ResultAdapter(Context paramContext, List<Map<String, Object>> paramList)
        {
          this.context = paramContext;
          this.items = paramList;
          this.inflater = LayoutInflater.from(this.context);
        }



        private final class ResultViewHolder
        {
          ImageView icon;
          TextView title;
        }

    }

    /**
     * Background load whose private fields carry results to onPostExecute: message holds an error
     * text, with empty meaning no error, and loaded holds the filtered rows, staying null when
     * none were built.
     */
    private final class LoadResultsTask extends AsyncTask
    {

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.tec.user.report.list";
            requestObject.map.put("userid", AppConstants.currentUserId);
            String request = RequestBuilder.build(requestObject);
            
            ResponseObject responseObject;
    		parser = new JobExamResultParser();
    		
            try
            {
                responseObject = ResponseParser.fetchXml(request, parser);
                // When isUnique is true for the current activity the task returns early and builds
                // nothing; the same check is repeated in the catch block and in onPostExecute.
                if(ActivityStack.getInstance().isUnique((BaseActivity)getActivity())) {
                    String s = (new StringBuilder("zwz--")).append(getClass()).toString();
                     return null;
                 }
                // A null code is treated as a network error, a code other than "1" surfaces the
                // server's msg, and code "1" with null data or an empty list leaves loaded null so
                // the shown rows are not touched.
                if(responseObject.code != null) {
                	if(!responseObject.code.equals("1")) {
                		message = responseObject.msg;
                	}else if(responseObject.data != null && responseObject.dataList.size() > 0) {
                		loaded = new ArrayList<Map<String, Object>>();
                		for(int i = 0;i < responseObject.dataList.size();i++) {
                    		// Only entries whose hasReport is exactly the string "true" become
                    		// rows, so a list of three entries with one flagged yields a single
                    		// row.
                    		if("true".equals(((JobExamResultParser.JobExamResultInfo) responseObject.dataList.get(i)).hasReport)) {
                    			Map map = new HashMap();
                    			map.put("jobType", ((JobExamResultParser.JobExamResultInfo) responseObject.dataList.get(i)).type);
                    			map.put("itemTitle", ((JobExamResultParser.JobExamResultInfo) responseObject.dataList.get(i)).title);
                    			loaded.add(map);
                    		}
                    	}
                	}
                }else {
                    message = getActivity().getResources().getString(R.string.network_error);
                }
             } catch(Exception exception) {
                 // This check runs before getActivity() is used; when getActivity() is null, message stays "" and no
                 // toast appears.
                 if(ActivityStack.getInstance().isUnique((BaseActivity)getActivity())) {
                     return null;
                 }
                 exception.printStackTrace();
                 if(getActivity() != null)
                     message = getActivity().getResources().getString(R.string.network_error);
             }
             return null;
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            super.onPostExecute((Void) obj);
            if(ActivityStack.getInstance().isUnique((BaseActivity)getActivity())) {
                String s = (new StringBuilder("zwz--")).append(getClass()).toString();
                return;
            }
            // The handler, when one was set, receives an empty message after every load that
            // passes the check above, whether it succeeded or failed.
            if(handler != null) {
                Message message = new Message();
                handler.sendMessage(message);
            }
            // Here message is the String field again; the Message local exists only inside the
            // block above.
            if(!message.equals(""))
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            else
            if(loaded != null) {
                // Clearing and refilling in place keeps the adapter pointed at resultItems; a
                // successful load with no rows leaves the previous rows on screen.
                resultItems.clear();
                resultItems.addAll(loaded);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
            message = "";
        }


		@Override
		protected final void onProgressUpdate(Object aobj[])
        {
            super.onProgressUpdate((Void[]) aobj);
        }

        private String message;
        private JobExamResultParser parser;
        private List<Map<String, Object>> loaded;

		LoadResultsTask()
        {
            message = "";
        }
    }

    /**
     * Set only through setHandler; while null, onPostExecute skips the notification.
     */
    private Handler handler;
    private ListView listView;
    private ResultAdapter adapter;
    /**
     * Assigned from getActivity in onCreateView; used for the toast and by ResultItemClickListener
     * to build its intent.
     */
    Context context;
    List<Map<String, Object>> resultItems;
	@Override
	public  final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		  // Binds the list view to resultItems through a new adapter and routes taps to
		  // ResultItemClickListener, which reads resultItems and context from this fragment.
		  View view = layoutinflater.inflate(R.layout.frag_job_exam_result, viewgroup, false);
	      context = getActivity();
	      listView = (ListView)view.findViewById(R.id.lv_exam_result);
	      adapter = new ResultAdapter(context, resultItems);
	      listView.setAdapter(adapter);
	      listView.setOnItemClickListener(new ResultItemClickListener(this));
	      return view;
	}

	public  final void setHandler(Handler handler)
	{
		this.handler = handler;
	}
	
    /**
     * Each call runs a new task; if two loads overlap, whichever finishes last decides the rows
     * shown.
     */
    public final void loadResults()
    {
        (new LoadResultsTask()).execute(new Void[0]);
    }

	@Override
	public final void applyTheme() {
	}

}
