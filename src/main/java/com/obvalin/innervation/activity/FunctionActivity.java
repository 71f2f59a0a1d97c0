/*
 * Lists functions in one of three modes taken from the "type" extra. Modes 1 and 2 load the
 * children of "parentid" from the local data repository into a selectable list. Mode 3 shows the
 * caller's current selection in a list meant for removing entries. The selection arrives as
 * "selectdata", is shared with the adapter in modes 1 and 2, and goes back to the caller as
 * "resultdata" with RESULT_OK when the back key closes the screen.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.FunctionArrayAdapter;
import com.obvalin.innervation.adapter.JobSearchFunctionAdapter;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.FunctionsDeleteListView;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FunctionActivity extends BaseActivity {

    List<FunctionInfo> items;

    private ListView listView;
    private FunctionArrayAdapter deleteAdapter;

    JobSearchFunctionAdapter adapter;
    private TitleBar titleBar;

    /**
     * The selection passed between this screen, its adapter and the caller. It is replaced by
     * whatever a screen started from here returns.
     */
    ArrayList<FunctionInfo> selectedItems;
    FunctionsDeleteListView deleteListView;
    int type;

    private int themeIndex;

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the returned list as the current selection, so the next returnResult passes it on.
        selectedItems = data.getParcelableArrayListExtra("resultdata");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        listView = (ListView) findViewById(R.id.functions_listview_lv);
        deleteListView = (FunctionsDeleteListView) findViewById(R.id.functions_listview_deletelv);

        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        type = getIntent().getIntExtra("type", 1);
        String parentId = getIntent().getStringExtra("parentid");
        selectedItems = new ArrayList<FunctionInfo>();

        selectedItems = getIntent().getParcelableArrayListExtra("selectdata");
        // Modes 1 and 2 load the same data here; they differ only in the type value passed to
        // JobSearchFunctionAdapter.
        switch (type) {
        case 1:
            items = new LocalDataRepository(currentActivity).getFunctionsByParent(parentId);
            break;
        case 2:
            items = new LocalDataRepository(currentActivity).getFunctionsByParent(parentId);
            break;
        case 3:
            items = selectedItems;
            break;
        }
        // Only one list is visible: the selectable list for modes 1 and 2, or the delete list for
        // mode 3.
        if (type != 3) {
            deleteListView.setVisibility(View.GONE);
            adapter = new JobSearchFunctionAdapter(FunctionActivity.this, items, type);
            adapter.setSelectedFunctions(selectedItems);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            deleteAdapter = new FunctionArrayAdapter(currentActivity, selectedItems);
            deleteListView.setAdapter(deleteAdapter);
        }

        themeIndex = new PreferenceStore(currentActivity).getTheme();
        titleBar.setLeftClickListener(new FunctionBackListener(this));
        if (type == 1 || type == 2)
            listView.setOnItemClickListener(new FunctionItemClickListener(this));

        if (deleteAdapter != null) {
            deleteAdapter.setRemoveListener(new FunctionRemoveListener(this));
        }

    }

    /**
     * Hands the current selection back under "resultdata" with RESULT_OK and closes the screen.
     */
    final void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("resultdata",
                selectedItems);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the caller receives the selection with RESULT_OK instead of the
        // default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
