/*
 * Lets the user pick a screen brightness level with a seek bar and keeps it as an integer in the
 * default shared preferences under a fixed key. The constructor loads the stored level, inflates
 * the layout and wires the bar, whose listener keeps the static brightnessValue and the label in
 * step. OK commits that value; Cancel leaves the stored level untouched. getBrightnessValue reads
 * the same key from any context and divides it by 100.
 */
package ws.velvelio.tinytorch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class BrightnessDialog extends AlertDialog implements DialogInterface {
	/**
	 * Static, so each new dialog overwrites the views and the value left by the previous one.
	 */
	private static TextView brightnessLabel;		// ラベル表示領域
	private static SeekBar bar;					// シークバーオブジェクト
	private static SharedPreferences sp;		// SharedPreferencesオブジェクト
	private static final int OPT_SEEKBAR_DEFAULT_VALUE = 100;	// シークバーの初期値
	private static final String OPT_SEEKBAR_KEY = "brightnessbar";// シークバーのキー名
	private static int brightnessValue;		// 明るさの設定値

	/**
	 * ダイアログのボタンが押されたときに実行される処理
	 */
	private OnClickListener onClickListener =
		new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case BUTTON1:	// 決定ボタン
					int brightness = bar.getProgress();
					setValue(brightness);
					break;

				case BUTTON2:	// キャンセルボタン
					dialog.cancel();
					break;
				}
				dialog.dismiss();
			}
		};

	public BrightnessDialog(Context context) {
		super(context);

		sp = PreferenceManager.getDefaultSharedPreferences(context);
		brightnessValue = sp.getInt(OPT_SEEKBAR_KEY, OPT_SEEKBAR_DEFAULT_VALUE);
	
		setTitle(R.string.brightness_title);	// ダイアログタイトルの設定
		setButton(context.getString(android.R.string.ok), onClickListener);	// 「決定」ボタンを設定
		setButton2(context.getString(android.R.string.cancel), onClickListener);	// 「キャンセル」ボタンを設定

		// ダイアログに表示するlayoutを読み込み、レイアウトに設定
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.brightness_dialog, null);
		setView(dialogView);

		brightnessLabel = (TextView)dialogView.findViewById(R.id.brightness_label);
		setLabel();

		bar =(SeekBar)dialogView.findViewById(R.id.seekbar_brightness);
		bar.setProgress(brightnessValue);

		bar.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener(){
				// Setting a value below 10 back to 10 fires this listener again with 10, which
				// then takes the else branch; e.g. dragging to 3 leaves the bar, the label and
				// brightnessValue at 10.
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// 明るさは10未満にしない
					if (progress < 10) {
						bar.setProgress(10);
						brightnessValue = 10;
					} else
						brightnessValue = progress;
					setLabel();
				}
		
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
		
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
		    }
		);
	}

	/*
	 * 明るさの設定値を取得
	 */
	public static float getBrightnessValue(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Float division: a stored 50 gives 0.5, and with nothing stored the default 100 gives
		// 1.0.
		return (float)sp.getInt(OPT_SEEKBAR_KEY, OPT_SEEKBAR_DEFAULT_VALUE) / 100;
	}

	/*
	 * 明るさの設定値を保存
	 */
	private void setValue(int brightness) {
		// Writes brightnessValue, which the bar listener keeps equal to the bar's progress; commit
		// writes synchronously, before onClick dismisses the dialog.
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(OPT_SEEKBAR_KEY, brightnessValue);
		ed.commit();
	}

	/**
	 * ラベルに明るさの値を表示
	 */
	private void setLabel() {
		brightnessLabel.setText(String.valueOf(brightnessValue / 100.0f));
	}
}
