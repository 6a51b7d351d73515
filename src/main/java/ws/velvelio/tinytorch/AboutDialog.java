/*
 * Shows a fixed information dialog with the app icon, a title, the inflated about layout and one
 * OK button; nothing is read or saved.
 */
package ws.velvelio.tinytorch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class AboutDialog extends AlertDialog implements DialogInterface {
	/**
	 * ダイアログの「決定」ボタンが押されたときに実行される処理
	 */
	private OnClickListener onClickListener =
		new OnClickListener() {
			// Any press just closes the dialog; there is no second button, so which is never
			// checked.
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

	public AboutDialog(Context context) {
		super(context);

		setIcon(R.drawable.icon);	// ダイアログアイコンの設定
		setTitle(R.string.about_title);	// ダイアログタイトルの設定
		setButton(context.getString(android.R.string.ok), onClickListener);	// 「決定」ボタンを設定
		View dialogView = LayoutInflater.from(getContext()).inflate(
			R.layout.about, null);	// ダイアログに表示するlayoutを読み込み
		setView(dialogView);	// layoutをダイアログに設定
	}
}
