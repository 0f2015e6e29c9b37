/*
 * Click handler for the confirm button of NameInputDialog: reads the typed name, checks it and
 * creates a folder of that name under currentPath. Each rejection hides the title and shows a
 * message in its place, leaving the dialog open for editing; only an actual creation attempt
 * reaches the callback, with whether FileUtils.createFolder succeeded.
 */
package gov.lorrivel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mymedia.file.manager.R;

import java.io.File;

class CreateItemClickListener implements View.OnClickListener {
	final Activity activity;
	final NameInputDialog dialog;
	final String currentPath;
	final InputDialogCallback listener;
	
	CreateItemClickListener(NameInputDialog dialog,Activity context,String currentPath,InputDialogCallback listener){
		this.dialog = dialog;
		this.activity = context;
		this.currentPath = currentPath;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		
		if (null != dialog.inputView) {
			String value = dialog.inputView.getText().toString();
			if (TextUtils.isEmpty(value)) {// 判断值是否为空
				if (null != dialog.titleView) {
					dialog.titleView.setVisibility(View.GONE);
				}
				if (null != dialog.messageView) {
					dialog.messageView.setVisibility(View.VISIBLE);
					dialog.messageView.setText(R.string.ed);
				}
			} else {
				// Check filename
				// 我们不允许我们创建文件名，如$＃！％和。..
				String regEx = "^[^~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{\\}【】‘；：”“’。，、？]{1,}";
				// matches() must cover the whole string, so the name passes only if every
				// character lies outside the listed ASCII and full-width punctuation, the dot
				// included; "my.docs" fails on its dot.
				if (!value.matches(regEx)) {
					String match = "";
					for (int i = 0; i < value.length(); i++) {
						String ch = String.valueOf(value.charAt(i));// 逐个返回i位置的字符

						// Each character is tested alone against the same pattern, collecting
						// every rejected one once, comma-joined: "a#b#c!" gives "#,!".
						if (!ch.matches(regEx) && !match.contains(ch)) {
							if (match.length() > 0) {
								match += ",";
							}
							match += ch;
						}
					}
					if (null != dialog.titleView) {
						dialog.titleView.setVisibility(View.GONE);
					}
					if (null != dialog.messageView) {
						dialog.messageView.setVisibility(View.VISIBLE);
						dialog.messageView.setText(activity.getString(R.string.ee,
								match));
					}
				} else {
					// With an empty currentPath nothing is created and the dialog stays unchanged.
					if (!TextUtils.isEmpty(currentPath)) {
						File folder = new File(currentPath + File.separator
								+ value);
						if (folder.exists()) {
							if (null != dialog.titleView) {
								dialog.titleView.setVisibility(View.GONE);
							}
							if (null != dialog.messageView) {
								dialog.messageView.setVisibility(View.VISIBLE);
								dialog.messageView.setText(R.string.eg);
							}
						} else {
							boolean done = FileUtils.createFolder(currentPath
									+ File.separator + value);
							if (null != listener) {
								listener.onResult(dialog, done);
							}
						}
					}
				}
			}
		}
	}
}
