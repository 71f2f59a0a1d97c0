/*
 * Shows a titled list dialog built from layout and id resources looked up by name. Item clicks go
 * to the caller's listener. The created dialog is kept in a static field so that dismissDialog and
 * CancelClickListener can close it later.
 */
package com.android.qqxd.p2psmalloan.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.adapter.StringListAdapter;

public final class DialogUtil
{
  /**
   * Holds only the most recently shown dialog; each showListDialog call replaces it.
   */
  static AlertDialog dialog;

  public final class ExtraOptions
  {
    public ExtraOptions()
    {
    }
  }

  public static void dismissDialog()
  {
    // Does nothing when no dialog has been shown yet or it is already closed.
    if (dialog != null && dialog.isShowing()) {
      dialog.cancel();
    }
  }

  public static void showListDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener Listener)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Resource ids are looked up by name, so the dialog_listview layout and its
    // textview_dialog_title, listview_dialog_listview and button_cancel ids must exist in the app.
    View layout = factory.inflate(ResourceUtil.getResourceId(context.getApplicationContext(), "layout", "dialog_listview"), null);
    TextView textview_dialog_title = (TextView)layout.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "textview_dialog_title"));
    ListView listview_dialog_listview = (ListView)layout.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "listview_dialog_listview"));
    layout.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "button_ok"));
    Button button_cancel = (Button)layout.findViewById(ResourceUtil.getResourceId(context.getApplicationContext(), "id", "button_cancel"));
    textview_dialog_title.setText(title);
    {
      // Each item string becomes one row through StringListAdapter.
      StringListAdapter listdapter = new StringListAdapter(context, items);
      listview_dialog_listview.setAdapter(listdapter);
    }

    listview_dialog_listview.setOnItemClickListener(Listener);
    button_cancel.setVisibility(View.VISIBLE);
    button_cancel.setOnClickListener(new CancelClickListener());
    builder.setView(layout);

    dialog = builder.create();
    // Zero spacing on all sides makes the inflated layout fill the dialog frame.
    dialog.setView(layout, 0, 0, 0, 0);
    dialog.show();
  }
}
