/*
 * Handles the server's reply to an action log upload. The XML text is parsed with a PlanPaser, and
 * only a response code of "1" deletes every row of the local actionlog table and then closes the
 * database.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.PlanPaser;

final class ActionLogClearCallback extends TextCallback {

	private final LocalDataRepository actionLogDatabase;
    ActionLogClearCallback(ActionLogService service,
                           LocalDataRepository actionLogDatabase) {
		this.service = service;
		this.actionLogDatabase = actionLogDatabase;
	}

	@Override
	public void onResult(String text) {
		PlanPaser parser = new PlanPaser();
		ResponseObject object = ResponseParser.parseXmlText(text, parser);
		if (object.code != null && object.code.equals("1")) {
			// 上传成功后清空本地行为日志
			actionLogDatabase.database = actionLogDatabase.dbHelper.getWritableDatabase();
			actionLogDatabase.database.execSQL("delete from actionlog", new String[0]);
			if (actionLogDatabase.database != null) {
				actionLogDatabase.database.close();
			}
		}
	}

	final ActionLogService service;
}
